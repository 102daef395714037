/*
 * Connects the reset screen's submit button to the fragment; the handler keeps no state beyond the
 * fragment reference.
 */
package cn.torvarex.scene.login;

import android.view.View;

class ResetPasswordSubmitClick implements View.OnClickListener {
    final ResetPasswordFragment fragment;

    ResetPasswordSubmitClick(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }

    /**
     * Submitting only calls submitPassword on the fragment.
     */
    @Override
    public void onClick(View v) {
        fragment.submitPassword();
    }
}
