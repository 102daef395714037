/*
 * Builds an authCode image URL from the wealth type, the user id and an identifier held on the
 * fragment. It then loads that image into the given view and stores the returned cookie on the
 * fragment. Types 2, 9 and 30 share one endpoint, types 7, 10 and 14 each use their own, and any
 * other type loads nothing.
 */
package cn.torvarex.wealths.detail;

import android.widget.ImageView;

import cn.torvarex.api.AppConfig;
import cn.torvarex.util.ImageLoader2;

class AuthCodeRunnable implements Runnable {
    final WealthDetailFragment fragment;
    /**
     * Wealth type that picks the endpoint; a value outside the switch cases leaves url null.
     */
    private final int type;
    private final ImageView imageView;

    AuthCodeRunnable(WealthDetailFragment fragment, int type, ImageView imageView) {
        this.fragment = fragment;
        this.type = type;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        String uid = fragment.userState.getUid();
        String url = null;
        switch (type) {
            case 2:
            case 9:
            case 30:
                // For example, securitiesIdentify "abc" and uid "42" give apiBase +
                // "stockjobber/authCode?jobberid=abc&userid=42".
                url = String.format(AppConfig.apiBase + "stockjobber/authCode?jobberid=%s" + "&userid=%s", fragment.securitiesIdentify, uid);
                // The cookie from this load is kept on the fragment, where the type 7 path reads
                // it back.
                fragment.cookie = ImageLoader2.loadBitmap(url, imageView);
                break;
            case 7:
                url = String.format(AppConfig.apiBase + "creadit/authCode?email=%s" + "&userid=%s", fragment.smsCode, uid);
                // Type 7 sends the fragment's smsCode as the email parameter, passes the cookie
                // saved by an earlier load and replaces that cookie with the new one.
                fragment.cookie = ImageLoader2.loadBitmapWithCookie(url, fragment.cookie, imageView);
                break;
            case 10:
                url = String.format(AppConfig.apiBase + "bankcard/authCode?bank=%s" + "&userid=%s", fragment.bankIdentify, uid);
                fragment.cookie = ImageLoader2.loadBitmap(url, imageView);
                break;
            case 14:
                url = String.format(AppConfig.apiBase + "housefund/authCode?cityid=%s" + "&userid=%s", fragment.houseFundIdentify, uid);
                fragment.cookie = ImageLoader2.loadBitmap(url, imageView);
                break;

        }
        // The load is over, so a tap on the image may load a new one.
        imageView.setTag(null);
    }
}
