/*
 * A tap on the widget's right image reloads the picture into that same image view through
 * loadLogoFor. This is the same call used to refresh the image after an empty verification code.
 */
package cn.torvarex.wealths;

import android.view.View;

class RightImageClickListener implements View.OnClickListener {
    final CreateSecurityAccountFragment fragment;
    private final AccountInputWidget widget;

    RightImageClickListener(CreateSecurityAccountFragment create_security_account_fragment, AccountInputWidget widget2) {
        this.fragment = create_security_account_fragment;
        this.widget = widget2;
    }

    @Override
    public void onClick(View paramView) {
        CreateSecurityAccountFragment.loadLogoFor(this.fragment, this.widget.getRightImageView());
    }
}
