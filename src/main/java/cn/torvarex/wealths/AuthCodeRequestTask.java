/*
 * Loads the bank card verification image from the auth code endpoint into an image view, using the
 * fragment's bank and user. The returned request id is stored on the fragment. A flag picks
 * whether the load also reports through the fragment's handler.
 */
package cn.torvarex.wealths;

import android.widget.ImageView;

import cn.torvarex.api.AppConfig;
import cn.torvarex.util.ImageLoader2;

class AuthCodeRequestTask implements Runnable {
    final CreateBankCardAccountFragment fragment;
    private final ImageView imageView;
    private final boolean useImageView;

    AuthCodeRequestTask(CreateBankCardAccountFragment fragment, boolean useImageView, ImageView imageView) {
        this.fragment = fragment;
        this.useImageView = useImageView;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Both branches build the same URL, and only the loader call differs.
        if (this.useImageView) {
            String cookie = this.fragment.userState.getUid();
            // The uid from the fragment's user state goes in the userid query parameter.
            this.fragment.requestId = ImageLoader2.loadBitmapWithHandler(AppConfig.apiBase + "bankcard/authCode?bank="
                    + this.fragment.bankId + "&userid=" + cookie, this.imageView, fragment.handler);
        } else {
            String cookie = this.fragment.userState.getUid();
            this.fragment.requestId = ImageLoader2.loadBitmap(AppConfig.apiBase + "bankcard/authCode?bank="
                    + this.fragment.bankId + "&userid=" + cookie, this.imageView);
        }
    }
}
