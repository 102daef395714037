/*
 * Runs the same two-drawing setup flow, but on unLockProtectFragment, using that fragment's stage,
 * savedPattern, status text, clear task and save method. Starting a drawing cancels a pending
 * clear and shows the recording hint. A finished drawing of fewer than four cells is rejected. A
 * valid first drawing is copied and confirmation is requested, and a matching second drawing is
 * saved. A mismatch goes to ResetPwd, where the next drawing counts as a new first drawing.
 */
package cn.torvarex.locksceen;

import cn.ixvevel.app.assistant.R;

import java.util.ArrayList;
import java.util.List;

class SetupPatternListener implements LockPatternView.OnPatternListener {
    final unLockProtectFragment fragment;

    SetupPatternListener(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    private void showRecordingStatus() {
        fragment.statusText.setText(R.string.lockpattern_recording_inprogress);
    }

    public void onPatternStart() {
        // Stops a pending two-second clear from erasing the drawing that has just begun.
        fragment.patternView.removeCallbacks(fragment.clearPatternTask);
        showRecordingStatus();
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    public void onPatternCleared() {
        // Once the view is cleared, any clear still scheduled would be redundant, so it is
        // cancelled.
        fragment.patternView.removeCallbacks(fragment.clearPatternTask);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern != null) {
            if (fragment.stage == cn.torvarex.locksceen.Stage.NeedToConfirm || fragment.stage == cn.torvarex.locksceen.Stage.ConfirmWrong) {
                // Order matters in the list comparison; a confirm drawing with the same cells in a
                // different sequence counts as a mismatch.
                if (fragment.savedPattern.equals(pattern)) { // 与第一次相同
                    // 成功
                    fragment.savePattern();
                } else {        // 与第一次不同
                    // 错误重设
                    fragment.setStage(cn.torvarex.locksceen.Stage.ResetPwd);
                }
            } else if (fragment.stage == cn.torvarex.locksceen.Stage.Initial || fragment.stage == cn.torvarex.locksceen.Stage.ChoiceTooShort) {
                // Four cells is the minimum; e.g. a three-cell drawing stays in the first-drawing
                // path, shown as ChoiceTooShort.
                if (pattern.size() < 4) {
                    fragment.setStage(cn.torvarex.locksceen.Stage.ChoiceTooShort);
                } else {
                    // Stored as its own copy, separate from the list handed over by the view.
                    fragment.savedPattern = new ArrayList<LockPatternView.Cell>(pattern);  // 第1次记录
                    fragment.setStage(cn.torvarex.locksceen.Stage.NeedToConfirm);
                }
            } else if (fragment.stage == cn.torvarex.locksceen.Stage.ResetPwd) {
                // 第1次记录
                if (pattern.size() < 4) {
                    fragment.setStage(cn.torvarex.locksceen.Stage.ChoiceTooShort);
                } else {
                    fragment.savedPattern = new ArrayList<LockPatternView.Cell>(pattern);
                    fragment.setStage(cn.torvarex.locksceen.Stage.NeedToConfirm);
                }
            }else {
                // Stages outside the handled set fail loudly instead of being ignored.
                throw new IllegalStateException("Unexpected stage " + fragment.stage + " when " + "entering the pattern.");
            }
        }
    }
}
