/*
 * Runs the gesture-pattern screen in one of two modes, chosen once from the launching intent:
 * setting a new pattern or unlocking with the saved one. initView relies on the layout and the
 * autoSetLock flag that handleArguments sets beforehand, and installs the listener that matches
 * the mode. The listeners, click handlers and runnables all receive this activity and share its
 * fields (stage, savedPattern, failedAttempts, the views). Leaving goes through exitUnlocked,
 * resetLock or moveTaskToBack, and onDestroy stops any running lockout.
 */
package cn.torvarex.locksceen;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.SafeFragment;

import java.util.List;

/**
 * 手势密码锁屏。Opened by Navigator.showLockScreen over the screen being resumed: with extra
 * "autoSetLock" it asks a logged-in user without a gesture password to set one (two entries, as in
 * SetLockPasswordFragment); otherwise it checks the saved one, and five wrong patterns lock input
 * for 30 s.
 */
public class unLockProtectFragment extends BaseFragmentActivity {
    LockPatternView patternView;
    TextView statusText;
    /**
     * Current setup step; this class changes it only through setStage.
     */
    Stage stage;
    /**
     * Pattern held between the two setup entries; savePattern does nothing while it is null.
     */
    List<LockPatternView.Cell> savedPattern;
    /**
     * Count of wrong unlock patterns; onUnlockSuccess sets it back to 0.
     */
    int failedAttempts;
    Animation errorAnimation;
    /**
     * May still be null if no lockout has started, which is why onDestroy checks it before
     * cancelling.
     */
    CountDownTimer lockoutTimer;
    /**
     * Created once, so setStage can remove an earlier posting of the same task before posting it
     * again.
     */
    Runnable clearPatternTask = new ClearUnlockPatternTask(this);
    /**
     * Posted on the base class handler; onDestroy removes it so it cannot run after the activity
     * is gone.
     */
    Runnable lockoutTask = new LockoutRunnable(this);
    private boolean autoSetLock;

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        setContentView(R.layout.frag_unlockscreen);
        // A missing extra reads as false, which means unlock mode.
        autoSetLock = getIntent().getBooleanExtra("autoSetLock", false);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        statusText = (TextView) findViewById(R.id.frag_unlockscreen_statust_text);
        patternView = (LockPatternView) findViewById(R.id.frag_unlockscreen_lockview);
        patternView.setTactileFeedbackEnabled(false);
        // Shake effect: it moves along x toward 10 px, and CycleInterpolator(5) swings it back and
        // forth five times within the 500 ms.
        errorAnimation = new TranslateAnimation(0, 10, 0, 0);
        errorAnimation.setDuration(500);
        errorAnimation.setInterpolator(new CycleInterpolator(5));

        // The masked phone number is shown only when a user is present; otherwise the layout's own
        // text stays.
        if (userState.user != null) {
            ((TextView) findViewById(R.id.frag_unlockscreen_phone_text)).setText(BaseFragment.maskPhone(userState.user.mobile));
        }
        findViewById(R.id.frag_unlockscreen_back_img).setOnClickListener(new OnBackClickListener(this));
        findViewById(R.id.frag_unlockscreen_forgetpwd_text).setOnClickListener(new OnResetClickListener(this));
        findViewById(R.id.frag_unlockscreen_loginother_text).setOnClickListener(new OnSecondClickListener(this));
        findViewById(R.id.frag_unlockscreen_safe_img).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.frag_unlockscreen_safe_img2).setOnClickListener(new ConfirmClickListener2(this));

        // Setting up offers a way out (back); unlocking offers only forget / other account.
        findViewById(R.id.frag_unlockscreen_back_img).setVisibility(autoSetLock ? View.VISIBLE : View.GONE);
        findViewById(R.id.frag_unlockscreen_bottom_rl).setVisibility(autoSetLock ? View.GONE : View.VISIBLE);
        // The listener and the first hint both depend on the mode, so switching modes requires a
        // new activity.
        if (autoSetLock) {
            patternView.setOnPatternListener(new SetupPatternListener(this));
            setStage(Stage.Initial);
        } else {
            patternView.setOnPatternListener(new UnlockPatternListener(this));
            statusText.setText("请绘制手势密码");
        }
    }

    /**
     * Same hints and display as SetLockPasswordFragment.setStage; error stages clear after 2 s.
     */
    void setStage(Stage stage) {
        this.stage = stage;
        if (stage == Stage.ChoiceTooShort) {
            statusText.setText("密码太短");
        } else if (stage == Stage.Initial) {
            statusText.setText("请录入密码");
        } else if (stage == Stage.NeedToConfirm) {
            statusText.setText("请重复密码");
        } else if (stage == Stage.ResetPwd) {
            statusText.setText("2次密码不一致,重新录入密码");
        }
        // NeedToConfirm wipes the board for the second entry. Every other stage, including
        // ConfirmWrong and those with no hint, leaves the drawn pattern in Wrong mode. Removing
        // the callback first means repeated errors restart the 2000 ms delay instead of queueing a
        // second clear.
        if (stage == Stage.Initial || stage == Stage.NeedToConfirm) {
            patternView.clearPattern();
        } else {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            patternView.removeCallbacks(clearPatternTask);
            patternView.postDelayed(clearPatternTask, 2000L);
        }
    }

    /**
     * Saves the confirmed pattern, turns the lock on and closes the lock screen.
     */
    void savePattern() {
        // Without a saved pattern nothing is stored and the screen stays open.
        if (savedPattern != null) {
            UMApp.getInstance().setLockPattern(savedPattern);
            UMApp.getInstance().showToast("密码设置成功");
            // The lock flag is set and persisted before leaving the screen.
            userState.needLockScreen = true;
            userState.saveSettings();
            exitUnlocked();
        }
    }

    void onUnlockSuccess() {
        // The counter is reset before leaving, so the next lock screen starts with no failures.
        failedAttempts = 0;
        exitUnlocked();
    }

    /**
     * Forgotten pattern: the user is logged out (which turns the lock off) and has to log in again.
     */
    void resetLock() {
        logout();
        Navigator.openLogin(this);
    }

    /**
     * Declines the offered gesture password; it is not offered again.
     */
    void onBackButtonClick() {
        // The refusal is persisted with saveSettings before the screen closes.
        userState.needAutoSetLock = false;
        userState.saveSettings();
        exitUnlocked();
    }

    /**
     * Log in with another account.
     */
    void onSecondButtonClick() {
        // resetLock logs out and opens login, and only then is this screen closed.
        resetLock();
        exitUnlocked();
    }

    /**
     * Both safe images are bound to handlers here; this one opens the SafeFragment page with no
     * arguments.
     */
    void onConfirmButtonClick() {
        Navigator.openPage(this, SafeFragment.class, null);
    }

    /**
     * Back declines an offered gesture password. While the lock is on, back leaves the app
     * instead of uncovering the screen below.
     */
    @Override
    public void onBackPressed() {
        if (autoSetLock) {
            onBackButtonClick();
        } else if (!userState.needLockScreen) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
        handler.removeCallbacks(lockoutTask);
        super.onDestroy();
    }
}
