/*
 * Shows progress while a registered mail account is analysed, and polls the server until a final
 * status arrives. startPolling schedules CreaditVerifyCountdownTask on a Timer, and queryStatus
 * sends the account id, wealth id, extra and cookie. Results come back through onAccountStatus and
 * onWealthResult, which store status, cookie, email and errorMsg and post message codes to
 * handler. onHandleMessage turns those codes into text changes, a message dialog, a code dialog or
 * leaving the screen. Polling stops on certain results and in onDestroy.
 */
package cn.torvarex.wealths.creadit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.AppConfig;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.PushAlertDialog;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.modal.KPCreaditAccount;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.UMTitleBar;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class CreaditCardVerifyFragment extends BaseFragmentActivity {
    /**
     * Read from the "type" extra, defaulting to 1000.
     */
    public int type = 1000;
    String extra; //		扩展信息
    String email;
    /**
     * Stays unset until onWealthResult stores the cookie from a status-4 response. queryStatus and
     * the code dialog both send it.
     */
    private String cookie;
    private String errorMsg;
    private String accountId;
    private String wealthId;
    private String resultJson;
    /**
     * The last status taken from onAccountStatus. It starts at 0, which is below 4, so onResume
     * starts polling.
     */
    private int status;
    /**
     * startPolling creates the timer and task, and stopPolling sets both to null. A cancelled
     * Timer cannot schedule again, so the null reset is what lets a later startPolling build a new
     * one.
     */
    private Timer pollTimer;
    private TimerTask pollTask;
    private ImageView findIcon;
    private AnimatorSet pulseAnimator;
    private TextView analysisText;
    private TextView findText;
    PushAlertDialog messageDialog;
    VerifyCodeDialog verifyCodeDialog;

    /**
     * A timer and task are only created when absent, so repeated onResume calls start no second
     * poll. The first run is after 10 ms, then every 2000 ms. After stopPolling a call starts a
     * new poll.
     */
    final void startPolling() {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }

        if (pollTask == null) {
            // 轮询,直到成功获取到信息.
            pollTask = new CreaditVerifyCountdownTask(this);
            pollTimer.schedule(pollTask, 10, 2 * 1000);
        }

    }

    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        pollTask = null;
    }

    private void openNoBillPage() {
        // Opens the web page at h5Base plus "email_failure.php" with the no-fund title, then calls
        // exitUnlocked.
        Navigator.openWebPage(this, UrlBuilder.buildUrl(AppConfig.h5Base + "email_failure.php"), getString(R.string.title_creaditcard_no_fund));
        exitUnlocked();
    }

    private void startPulse(ImageView view) {
        // A new AnimatorSet is built on each call. Both scales go 1.0 to 1.1 and back over the
        // 2000 ms set on the AnimatorSet, reversing and repeating until onStop cancels the set.
        pulseAnimator = new AnimatorSet();

        ObjectAnimator findAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1f);
        ObjectAnimator findAnimY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1f);

        findAnim.setRepeatMode(ValueAnimator.REVERSE);
        findAnim.setRepeatCount(ValueAnimator.INFINITE);
        findAnimY.setRepeatMode(ValueAnimator.REVERSE);
        findAnimY.setRepeatCount(ValueAnimator.INFINITE);

        pulseAnimator.playTogether(findAnim, findAnimY);
        pulseAnimator.setDuration(2000);
        pulseAnimator.start();
    }

    // 根据当前状态刷新页面.
    private void updateResultState(final int result) {
        // status comes from the last account result. result is a card count for status 6; for any
        // status other than 3 to 6 it is sent to the handler as a message code.
        if (isFinishing()) {
            // Once the activity is finishing, no message or page opening follows.
            return;
        }

        // Example: status 6 with result 2 posts 334 and 335, marking both steps done, then posts
        // 333 with the formatted two-card message. Status 6 with result 0 opens the no-bill page
        // instead. Status 5 always takes the no-bill path. Status 4 only posts the error text.
        if (status == 3) {
            handler.sendEmptyMessage(334);
        } else if (status == 6) {
            handler.sendEmptyMessage(334);
            handler.sendEmptyMessage(335);
            if (result <= 0) {
                openNoBillPage();
            } else {
                Message msg = new Message();
                msg.what = 333;
                msg.obj = String.format("共解析到%d张信用卡账单", result);
                handler.sendMessage(msg);
            }
        } else if (status == 4) {
            final Message message = new Message();
            message.what = 333;
            message.obj = "解析出错,请稍后重试";
            handler.sendMessage(message);
        } else if (status == 5) {
            handler.sendEmptyMessage(334);
            handler.sendEmptyMessage(335);
            openNoBillPage();
        } else {
            handler.sendEmptyMessage(result);
        }
    }

    void loadCodeImage(final String cookie) {
        // The request only starts while verifyCodeDialog exists, which is why showLoadingDialog
        // creates the dialog first.
        if (verifyCodeDialog != null) {
            new Thread(new CreaditVerifyAuthCodeRequest(this, cookie)).start();
        }
    }

    public void queryStatus() {
        // A null cookie becomes "" before the service is built.
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        ApiService apiService = RetrofitFactory.createService(ApiService.class, cookie);
        // extra is the code typed in the verify dialog; handleExtras starts it as "".
        Call<ResponseBody> call = apiService.queryRegStatus(userState.getUid(), accountId, wealthId, extra);
        call.enqueue(new CreaditVerifyResponseCallback(this, this));
    }

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_creaditcardverify_nav);
        titleBar.setTitle("分析账单", getResources().getColor(R.color.color_white_def));
        titleBar.setTitleBarColor(getResources().getColor(R.color.color_new_green));
        titleBar.setLeftArrow(R.drawable.icon_title_back);
        titleBar.setLineShow(false);
        titleBar.setListener(new CreaditVerifyCallback(this));
    }

    @Override
    protected void handleArguments(final Bundle args) {
        super.handleArguments(args);
        setContentView(R.layout.frag_creaditcard_verify);
    }

    @Override
    protected void onHandleMessage(final Message msg) {
        super.onHandleMessage(msg);
        // 333 shows msg.obj in the single-button dialog, and 334 and 335 mark the find and
        // analysis steps as done. 202 opens the code dialog only when both email and cookie are
        // set. 201 shows errorMsg if there is one and goes back. Other codes are ignored here.
        switch (msg.what) {
            case 333:
                showMessageDialog("" + msg.obj);
                break;
            case 334:
                findText.setText("完成");
                break;
            case 335:
                analysisText.setText("完成");
                break;
            case (202):
                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(cookie)) {
                    showLoadingDialog(cookie);
                }
                break;
            case (201):
                if (!TextUtils.isEmpty(errorMsg)) {
                    UMApp.getInstance().showToast(errorMsg);
                }
                back();
                break;
        }
    }

    @Override
    protected void onResponse(final UMResponse response) {

    }

    @Override
    protected void initData() {
        findIcon = (ImageView) findViewById(R.id.frag_creaditcardverify_find_iv);
        analysisText = (TextView) findViewById(R.id.frag_creaditcardverify_email_analysis_text);
        findText = (TextView) findViewById(R.id.frag_creaditcardverify_email_find_text);
        TextView verify = (TextView) findViewById(R.id.frag_creaditcardverify_email_verify_text);

        verify.setText("完成");
    }

    @Override
    protected void handleExtras(final Bundle extras) {
        super.handleExtras(extras);
        type = extras.getInt("type", 1000);
        // Missing ids become "", and extra stays empty until the code dialog supplies a value.
        accountId = extras.getString("accountid", "");
        wealthId = extras.getString("wealthid", "");
        extra = "";
    }

    // 用于返回认证和解析结果.
    protected void onAccountStatus(UMResponse<JSONObject> data) {
        try {
            // A non-negative status is parsed into KPCreaditAccount. Statuses 5 and 6 open wealth
            // page 8 and stop polling, status 4 stops polling, and any other status leaves the
            // poll running. The card count then goes to updateResultState. A negative status stops
            // polling and posts 201 with the server message.
            if (data.getStatus() >= 0) {
                KPCreaditAccount account = new KPCreaditAccount();
                account.parseJson(data.getData());
                if (account != null) {
                    // Stored before updateResultState runs, because that method reads this field
                    // rather than the account.
                    status = account.status;
                    if (account.status == 6 || account.status == 5) {
                        super.openWealthPage(8);
                        stopPolling();
                    } else if (account.status == 4) {
                        stopPolling();
                    }

                    updateResultState(account.cardCount);
                }
            } else {
                stopPolling();
                errorMsg = data.getMsg();
                handler.sendEmptyMessage(201);
            }
        } catch (Exception e) {
            // Errors thrown while handling the result are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {

    }

    protected void onWealthResult(UMResponse<JSONObject> data) {
        try {
            // On success, polling stops and the raw data JSON is returned as the "result" extra
            // with RESULT_OK before exiting. Status 4 stops polling, keeps the response cookie and
            // the email from the nested data object, and posts 202 for the code dialog. A negative
            // status stops polling and posts 201. Any other status changes nothing, so polling
            // continues.
            if (data.isSuccessful()) {
                stopPolling();
                KPCreaditWealth wealth = new KPCreaditWealth();
                JSONObject json = data.getData();
                wealth.parseJson(json);
                if (json != null) {
                    resultJson = json.toString();
                }
                if (wealth != null) {
                    Intent data1 = new Intent();
                    data1.putExtra("result", resultJson);
                    setResult(Activity.RESULT_OK, data1);
                }
                exitUnlocked();
            } else if (data.getStatus() == 4) {
                stopPolling();
                cookie = data.getCooike();
                JSONObject json = data.getData();
                if (json != null) {
                    email = json.optJSONObject("data").optString("email", "");
                }
                handler.sendEmptyMessage(202);
            } else if (data.getStatus() < 0) {
                stopPolling();
                errorMsg = data.getMsg();
                handler.sendEmptyMessage(201);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onReload() {

    }

    public void showMessageDialog(final String msg) {
        if (!isFinishing()) {
            // One PushAlertDialog is reused. Each call replaces its message and listeners, centers
            // it and blocks dismissal by an outside touch, so confirm and cancel go through
            // CreaditVerifyConfirmListener and CreaditVerifyCancelListener.
            if (messageDialog == null) {
                messageDialog = new PushAlertDialog(this, R.style.MyDialog);
            }
            messageDialog.setMessage("" + msg);
            messageDialog.showSingleButton();
            messageDialog.getConfirmButton().setOnClickListener(new CreaditVerifyConfirmListener(this));

            // 强制dialog居中,并且显示
            WindowManager.LayoutParams lp = messageDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            messageDialog.getWindow().setAttributes(lp);
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.setOnCancelListener(new CreaditVerifyCancelListener(this));
            messageDialog.show();
        }
    }

    // 显示验证码输入Dialog
    public void showLoadingDialog(final String cookie) {
        if (!isFinishing()) {
            // This dialog, unlike the login screen's, closes on an outside touch. Each call starts
            // a new code request and installs a CreaditVerifyInputListener bound to the given
            // cookie.
            if (verifyCodeDialog == null) {
                verifyCodeDialog = new VerifyCodeDialog(this, R.style.MyDialog);
            }
            loadCodeImage(cookie);
            WindowManager.LayoutParams lp = verifyCodeDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = DensityUtil.scaleWidth(500.0F);
            lp.height = DensityUtil.scaleWidth(450.0F);
            verifyCodeDialog.getWindow().setAttributes(lp);
            verifyCodeDialog.setCanceledOnTouchOutside(true);
            verifyCodeDialog.setVerifyListener(new CreaditVerifyInputListener(this, cookie));
            verifyCodeDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the Timer so its thread does not outlive the activity.
        stopPolling();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (findIcon != null) {
            startPulse(findIcon);
        }
        // Each return to the screen restarts the pulse and, unless a final status arrived, makes
        // sure polling has been started.
        if (status < 4 || status > 6) {
            startPolling();
        }
    }

    @Override
    protected void onStop() {
        // Only the animation stops here; polling keeps running while the activity is stopped.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.onStop();
    }
}
