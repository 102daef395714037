/*
 * Screen where the user sets a new unlock pattern by drawing it twice. initView sets up the title
 * bar, status text and pattern view and attaches the listener that moves through the stages. That
 * listener calls setStage to change the hint and the view mode, and calls savePattern once the
 * second drawing matches the first. The first accepted drawing is kept in savedPattern between the
 * two attempts, and a rejected drawing is wiped two seconds later by a delayed clear task.
 */
package cn.torvarex.locksceen;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import java.util.List;

/**
 * （1）初始化设置
 * （2）提示输入2遍。
 * - 如果相同，则返回设置成功。否则提换第一次。
 * - 如果第一次输入太短，则提示重设。
 *
 */
public class SetLockPasswordFragment extends BaseFragmentActivity {
    LockPatternView patternView;
    /**
     * Current step of the flow; the pattern listener reads it to decide how to handle each
     * drawing, and in this code it is assigned only inside setStage.
     */
    Stage stage;

    /**
     * First drawing, copied by the listener once it has at least four cells; it stays null until
     * then, and the confirm drawing is compared against it.
     */
    protected List<LockPatternView.Cell> savedPattern = null;
    /**
     * Kept as one shared instance so that removeCallbacks can find and cancel a pending clear by
     * identity.
     */
    Runnable clearPatternTask = new ClearPatternTask(this);
    protected LockPatternView.OnPatternListener patternListener = new SetPasswordPatternListener(this);
    protected TextView statusText;


    /**
     * Restarts the two-second clear. Removing first leaves at most one clear pending, so repeated
     * errors don't stack several clears.
     */
    private void scheduleClearPattern() {
        patternView.removeCallbacks(clearPatternTask);  /// 展示错误状态清除任务。
        patternView.postDelayed(clearPatternTask, 2000L);
    }


    /**
     * 保存确认后的密码，开启锁屏并返回。
     */
    final void savePattern() {
        // If no first drawing was recorded, nothing is stored and the screen stays open.
        if (savedPattern != null) {
            UMApp.getInstance().setLockPattern(savedPattern);
            UMApp.getInstance().showToast("密码设置成功");
            // The lock-screen flag is set and persisted only after the pattern has been handed to
            // the app, then the screen closes.
            AppSettings.getInstance(this).needLockScreen = true;
            AppSettings.getInstance(this).saveSettings();
            back();
        }
    }

    /**
     * Update the hint and the pattern view for the given stage.
     */
    void setStage(Stage stage) {
        this.stage = stage;

        // Each stage has one hint. FirstChoiceValid only changes the text; the switch below does
        // nothing to the view for it.
        if (stage == Stage.ChoiceTooShort) {
            statusText.setText("密码太短");
        } else if (stage == Stage.FirstChoiceValid) {
            statusText.setText("已记录");
        } else if (stage == Stage.Initial) {
            statusText.setText("请录入密码");
        } else if (stage == Stage.NeedToConfirm) {
            statusText.setText("请重复密码");
        } else if (stage == Stage.ConfirmWrong) {
            statusText.setText("2次密码不一致");
        } else if (stage == Stage.ResetPwd) {
            statusText.setText("2次密码不一致,重新录入密码");
        }
        // Initial and NeedToConfirm wipe the view for a fresh drawing. The three error stages
        // leave the rejected drawing shown in Wrong mode and schedule it to clear in two seconds.
        switch (this.stage) {
            case Initial:
                patternView.clearPattern();
                break;
            case NeedToConfirm:
                patternView.clearPattern();
                break;
            case ConfirmWrong:
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                scheduleClearPattern();
                break;
            case ChoiceTooShort:
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                scheduleClearPattern();
                break;
            case ResetPwd:
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                scheduleClearPattern();
                break;
        }

    }

    protected void initTitleBar() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_createlockscreen_nav);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setLeftArrow(R.drawable.icon_title_back);
        titleBar.setTitle(getString(R.string.title_lockpassword_desc), getResources().getColor(R.color.color_white_def));
        titleBar.setLineShow(false);
        titleBar.setListener(new TitleBarBackListener(this));
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // Inflates the layout whose ids initView looks up; findViewById finds none of them until
        // this has run.
        setContentView(R.layout.frag_createlockscreen);
    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    @Override
    protected void initView() {
        initTitleBar();
        statusText = (TextView) findViewById(R.id.frag_createlockstatus_text);
        patternView = (LockPatternView) findViewById(R.id.frag_createlock_lockview);
        patternView.setOnPatternListener(patternListener);
        // Turns off haptic feedback while cells are being drawn.
        patternView.setTactileFeedbackEnabled(false);
        // Starting at Initial shows the first prompt and clears any drawing.
        setStage(Stage.Initial);
        findViewById(R.id.frag_safe_img).setOnClickListener(new SafeOpenClickListener(this));
    }

    @Override
    protected void initData() {

    }

    protected void initListeners() {

    }


    @Override
    protected void onHandleMessage(Message msg) {

    }
}
