/*
 * Runs the two-drawing flow for SetLockPasswordFragment. Starting a drawing cancels any pending
 * clear and shows the recording hint. Each finished drawing is then routed by the fragment's
 * current stage. A drawing of fewer than four cells is rejected, a valid first drawing is copied
 * into savedPattern, and a second drawing equal to it is saved. A mismatch moves to ResetPwd,
 * which asks for a new first drawing.
 */
package cn.torvarex.locksceen;

import cn.ixvevel.app.assistant.R;

import java.util.ArrayList;
import java.util.List;

class SetPasswordPatternListener implements LockPatternView.OnPatternListener {
    final SetLockPasswordFragment fragment;

    SetPasswordPatternListener(SetLockPasswordFragment fragment) {
        this.fragment = fragment;
    }

    private void showRecordingStatus() {
        fragment.statusText.setText(R.string.lockpattern_recording_inprogress);
    }

    public void onPatternStart() {
        // Cancels the scheduled clear so it can't wipe the drawing now being made.
        fragment.patternView.removeCallbacks(fragment.clearPatternTask);
        showRecordingStatus();
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    public void onPatternCleared() {
        fragment.patternView.removeCallbacks(fragment.clearPatternTask);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern != null) {
            if (fragment.stage == Stage.NeedToConfirm || fragment.stage == Stage.ConfirmWrong) {
                // NeedToConfirm is set only right after savedPattern is assigned. List equality
                // compares cells in order, so the same cells drawn in another order don't match.
                if (fragment.savedPattern.equals(pattern)) { // 与第一次相同
                    // 成功
                    fragment.savePattern();
                } else {        // 与第一次不同
                    // 错误重设
                    fragment.setStage(Stage.ResetPwd);
                }
            } else if (fragment.stage == Stage.Initial || fragment.stage == Stage.ChoiceTooShort) {
                // The minimum is four cells; e.g. a three-cell drawing gives ChoiceTooShort, and
                // the next drawing is handled as a first drawing again.
                if (pattern.size() < 4) {
                    fragment.setStage(Stage.ChoiceTooShort);
                } else {
                    // Copied into a new list, so the stored drawing doesn't share the list the
                    // view passed in.
                    fragment.savedPattern = new ArrayList<LockPatternView.Cell>(pattern);  // 第1次记录
                    fragment.setStage(Stage.NeedToConfirm);
                }
            } else if (fragment.stage == Stage.ResetPwd) {
                // 第1次记录
                if (pattern.size() < 4) {
                    fragment.setStage(Stage.ChoiceTooShort);
                } else {
                    fragment.savedPattern = new ArrayList<LockPatternView.Cell>(pattern);
                    fragment.setStage(Stage.NeedToConfirm);
                }
            }else {
                // Any stage not handled above, such as FirstChoiceValid, is treated as a
                // programming error.
                throw new IllegalStateException("Unexpected stage " + fragment.stage + " when " + "entering the pattern.");
            }
        }
    }
}
