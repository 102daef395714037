/*
 * Shows one credit bill's repayment reminder: due date, minimum and full amounts, days until or
 * since the due date, and a paid/unpaid switch. handleExtras parses the "json" extra into wealth
 * and keeps the "id" extra as billId. initData fills the views from wealth and attaches switch and
 * button listeners, which are separate classes built around this screen. updateRepayState keeps
 * the ear animation, status text and background in step with the paid flag. requestAlarmUpdate
 * sends that flag to FinanceApi.payCredit, and AlarmMarkCallback handles the reply.
 */
package cn.torvarex.scene.bill;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.FrameAnimator;
import cn.torvarex.widget.ShSwitchView;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONObject;

public class CreaditBillAlarmFragment extends BaseFragmentActivity {

    private KPCreaditNewWealth wealth;
    private ImageView earView;
    private ImageView bgView;
    private String billId;
    private TextView repayText;
    private FrameAnimator earAnimation;
    /**
     * Thirty frames ordered from clock_show29 down to clock_show0; FrameAnimator plays them for
     * the paid and unpaid transitions in updateRepayState.
     */
    private int[] earFrames = {R.drawable.clock_show29, R.drawable.clock_show28, R.drawable.clock_show27, R.drawable.clock_show26,
            R.drawable.clock_show25, R.drawable.clock_show24, R.drawable.clock_show23, R.drawable.clock_show22,
            R.drawable.clock_show21, R.drawable.clock_show20, R.drawable.clock_show19, R.drawable.clock_show18,
            R.drawable.clock_show17, R.drawable.clock_show16, R.drawable.clock_show15, R.drawable.clock_show14,
            R.drawable.clock_show13, R.drawable.clock_show12, R.drawable.clock_show11, R.drawable.clock_show10,
            R.drawable.clock_show9, R.drawable.clock_show8, R.drawable.clock_show7, R.drawable.clock_show6,
            R.drawable.clock_show5, R.drawable.clock_show4, R.drawable.clock_show3, R.drawable.clock_show2,
            R.drawable.clock_show1, R.drawable.clock_show0};
    /**
     * Shows the stored paid state; initData turns it on when wealth.isPay is 1.
     */
    ShSwitchView switchView;

    @Override
    protected void initView() {
        // init title
        titleBar = (UMTitleBar) findViewById(R.id.frag_creaditbill_alarm_nav);
        // Made transparent so the layout behind the title bar shows through.
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setTitle("还款助手");
        titleBar.setLeftArrow();
        titleBar.setListener(new AlarmTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // The layout is set here, so initView and initData can find their views only after this
        // has run.
        setContentView(R.layout.frag_creaditbill_alarm);
    }

    @Override
    protected void onReload() {

    }

    @Override
    protected void onRefresh() {
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    protected void requestAlarmUpdate(boolean isPaid) {
        // Sends both wealth.billid and the billId extra, with the flag encoded as "1" for paid and
        // "0" for unpaid; AlarmMarkCallback gets this screen for both of its arguments.
        RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
                .payCredit(userState.getUid(), wealth.billid, isPaid ? "1" : "0", billId)
                .enqueue(new AlarmMarkCallback(this, this));
    }

    @Override
    protected void initData() {
        repayText = (TextView) findViewById(R.id.frag_creaditbill_alarm_repay);
        TextView date = (TextView) findViewById(R.id.frag_creaditbill_alarm_date);
        TextView payMin = (TextView) findViewById(R.id.frag_creaditbill_alarm_pay_min);
        TextView payMax = (TextView) findViewById(R.id.frag_creaditbill_alarm_pay_max);
        TextView day = (TextView) findViewById(R.id.frag_creaditbill_alarm_day);
        TextView dayTips = (TextView) findViewById(R.id.frag_creaditbill_alarm_day_tips);
        earView = (ImageView) findViewById(R.id.frag_creaditbill_alarm_ear);
        bgView = (ImageView) findViewById(R.id.frag_creaditbill_alarm_bg);
        // The animator is built before the try block, so updateRepayState has it even if reading
        // wealth fails.
        earAnimation = new FrameAnimator(earView, earFrames, 20);
        switchView = (ShSwitchView) findViewById(R.id.frag_creaditbill_alarm_switch);

        // Any exception in this block is printed and skips the remaining steps, including the
        // listener wiring at its end.
        try {
            switchView.setOn(wealth.isPay == 1);
            date.setText("到期还款日  " + DateUtils.toChineseDate(wealth.lastDate));
            payMin.setText(wealth.minPay + "元");
            // Minus signs are stripped, so "-1200.50" shows as "1200.50"; a null balance shows
            // only the currency unit.
            payMax.setText(wealth.balance != null ? wealth.balance.replace("-", "") : "元");
            // The tip depends on the sign of countDay and the number shows its magnitude, so -3
            // shows 3 next to the past-due tip.
            if (wealth.countDay == 0) {
                dayTips.setText("今天到期");
            } else if (wealth.countDay < 0) {
                dayTips.setText("天前到期");
            } else {
                dayTips.setText("天后到期");
            }
            day.setText(Math.abs(wealth.countDay) + "");
            // Applies the animation, text and background that match the stored state.
            updateRepayState(wealth.isPay == 1);

            Button shareMail = (Button) findViewById(R.id.frag_creaditbill_alarm_repay_btn);
            switchView.setOnSwitchStateChangeListener(new AlarmSwitchListener(this));
            shareMail.setOnClickListener(new AlarmShareClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleExtras(Bundle args) {
        super.handleExtras(args);
        String wi = args.getString("json");
        // billId comes from the "id" extra and is sent alongside wealth.billid in
        // requestAlarmUpdate.
        billId = args.getString("id");
        // wealth is created before parsing, so an empty or unparsable json extra leaves an object
        // with default values rather than null.
        wealth = new KPCreaditNewWealth();
        if (TextUtils.isEmpty(wi)) {
            UMApp.getInstance().showToast("null");
        } else {
            try {
                wealth.parseJson(new JSONObject(wi));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openApp(String pkg) {
        try {
            PackageManager pm = getPackageManager();
            Intent intent = null;
            try {
                // getLaunchIntentForPackage returns null for a package with no launch entry, and
                // this inner catch only logs, so both cases reach the null check below.
                intent = pm.getLaunchIntentForPackage(pkg);// 这是可以用包名运行程序的方法;

            } catch (Exception e) {
                Log.i("SAUSAGE", e.toString());

            }

            // Without a launch intent nothing happens; the toast below appears only when an
            // exception escapes to the outer catch, for example from navigation.
            if (intent != null) {
                // Lock checking is switched off before the other app is started.
                setLockCheckEnabled(false);
                Navigator.startActivity(this, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UMApp.getInstance().showToast("您未安装该应用");
        }

    }

    /**
     * Paid plays the animation forward with the gray background; unpaid plays it in reverse and
     * picks the background from countDay.
     */
    public void updateRepayState(boolean isPaid) {
        if (isPaid) {
            earAnimation.playForward();
            repayText.setText("已还款");
            bgView.setImageResource(R.drawable.icon_alram_gray);
        } else {
            earAnimation.playReverse();
            repayText.setText("未还款");
            // Unpaid bills due today or already past due get icon_alram_blue; bills still ahead
            // get icon_alram_read.
            if (wealth.countDay <= 0) {
                bgView.setImageResource(R.drawable.icon_alram_blue);
            } else {
                bgView.setImageResource(R.drawable.icon_alram_read);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // An open action sheet is closed first, so back leaves the screen only when no sheet is
        // showing.
        if (getActionSheet() != null && getActionSheet().isShowing()) {
            getActionSheet().dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
