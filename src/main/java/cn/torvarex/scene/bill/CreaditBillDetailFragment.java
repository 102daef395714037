/*
 * Shows one month of a credit card bill: a title with month and bill date, a paid/unpaid switch
 * for recent cycles, and either a list of bill details or a help image when the bill has none.
 * handleExtras parses the "json" extra into bill and reads the "id" and "isPay" extras. initView
 * and initData build the screen from these values. Switch, mail and touch handling go through
 * listener classes built around this screen. requestAlarmUpdate sends the paid flag to
 * FinanceApi.payCredit, and DetailMarkCallback handles the reply.
 */
package cn.torvarex.scene.bill;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCreaditBillWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.ShSwitchView;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONObject;

/**
 * 信用卡账单详情
 */
public class CreaditBillDetailFragment extends BaseFragmentActivity {

    KPCreaditBillWealth.BillWealth bill;
    TextView repayText;
    ShSwitchView switchView;
    /**
     * Compared with 1 to set the switch on and pick the status text.
     */
    private int payState;
    private String billId;

    /**
     * 设置色彩
     *
     * @param iv           ImageView
     * @param alphaLevelBk 加到红、绿、蓝通道上的偏移量
     */
    private void applyColorMatrix(ImageView iv, int alphaLevelBk) {
        ColorMatrix cMatrix = new ColorMatrix();
        // With an offset of 40, a pixel whose red is 100 becomes 140 on that channel, and green
        // and blue shift the same way. The last row leaves alpha unchanged, and ColorMatrix clamps
        // results to 0..255.
        cMatrix.set(new float[]{1, 0, 0, 0, alphaLevelBk,
                0, 1, 0, 0, alphaLevelBk,
                0, 0, 1, 0, alphaLevelBk,
                0, 0, 0, 1, 0});

        iv.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    // 供帮助图片的触摸监听器调用
    static void applyColorFilter(CreaditBillDetailFragment fragment, ImageView iv, int alphaLevelBk) {
        // Forwards its arguments unchanged to applyColorMatrix on the given screen.
        fragment.applyColorMatrix(iv, alphaLevelBk);
    }

    @Override
    protected void initView() {
        // init title
        titleBar = (UMTitleBar) findViewById(R.id.frag_creaditbill_detial_nav);
        titleBar.setLeftArrow();
        // Uses the bill's month and bill date when a bill is held; otherwise it shows a generic
        // title with an empty subtitle.
        if (bill != null) {
            titleBar.setTitleText(bill.getMonth() + "月账单详情", bill.getBillsDate());
        } else {
            titleBar.setTitleText("信用卡账单详情", "");
        }
        titleBar.setListener(new DetailTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        setContentView(R.layout.frag_creaditbill_detail);
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    protected void requestAlarmUpdate(boolean isPaid) {
        // Nothing is sent while bill is null; otherwise bill.id and the billId extra are sent with
        // "1" for paid or "0" for unpaid.
        if (bill != null) {
            RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
                    .payCredit(userState.getUid(), bill.id, isPaid ? "1" : "0", billId)
                    .enqueue(new DetailMarkCallback(this, this));
        }
    }

    @Override
    protected void initData() {

        repayText = (TextView) findViewById(R.id.frag_creaditbill_detial_repay);
        switchView = (ShSwitchView) findViewById(R.id.frag_creaditbill_detial_switch);
        // The switch and status text appear only for a bill whose cycle DateUtils.isRecentMonth
        // accepts; older bills hide both.
        if (bill != null && DateUtils.isRecentMonth(bill.cycle)) {
            switchView.setVisibility(View.VISIBLE);
            switchView.setOn(payState == 1);
            repayText.setVisibility(View.VISIBLE);
            repayText.setText(payState == 1 ? "已还款" : "未还款");
        } else {
            switchView.setVisibility(View.GONE);
            repayText.setVisibility(View.GONE);
        }

        ListView listView = (ListView) findViewById(R.id.frag_creaditbill_detial_listview);
        ImageView helpView = (ImageView) findViewById(R.id.frag_creaditbill_detial_help);
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) helpView.getLayoutParams();
        float scale = 286;
        // The help image is sized from the fixed values 286 and 195 through appSettings' width and
        // height scaling.
        bgParams.width = appSettings.scaleWidth(scale);
        float scale1 = 195;
        bgParams.height = appSettings.scaleHeight(scale1);

        // A null bill, or one with details, shows the list, and the adapter gets null details when
        // bill is null; a bill with null details hides the list and shows the help image with its
        // touch listener.
        if (bill == null || bill.details != null) {
            helpView.setVisibility(View.GONE);
            helpView.setOnTouchListener(null);
            BillDetailAdapter adaper = new BillDetailAdapter(this);
            adaper.updateDetails(bill != null ? bill.details : null, false);
            listView.setAdapter(adaper);
        } else {
            listView.setVisibility(View.GONE);
            helpView.setVisibility(View.VISIBLE);
            helpView.setOnTouchListener(touchListener);
        }

        TextView checkEmail = (TextView) findViewById(R.id.frag_creaditbill_detial_checkemail);
        checkEmail.setOnClickListener(new DetailMailClickListener(this));
        // The switch listener is attached even when the switch is hidden.
        switchView.setOnSwitchStateChangeListener(new DetailSwitchListener(this));
    }

    @Override
    protected void handleExtras(Bundle args) {
        super.handleExtras(args);
        try {
            // bill is created before the extras are read, so a parse failure still leaves a
            // non-null bill with default values.
            bill = new KPCreaditBillWealth.BillWealth();
            String wi = args.getString("json");
            billId = args.getString("id");
            // A missing isPay extra reads as 0, which shows the unpaid state.
            payState = args.getInt("isPay", 0);
            if (TextUtils.isEmpty(wi)) {
                UMApp.getInstance().showToast("null");
            } else {
                bill.parseJson(new JSONObject(wi));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created with the instance, so it already exists when initData attaches it to the help image.
     */
    public View.OnTouchListener touchListener = new DetailTouchListener(this);

    @Override
    protected void onReload() {

    }

    @Override
    protected void onRefresh() {
    }


}
