/*
 * A Runnable that loads the auth-code image for the fragment's securityId and the current user id
 * into an image view, and stores the loader's return value in the fragment's cookie field. When
 * isWeb is 1 it uses the loader variant that also takes the fragment's handler, when isWeb is 0
 * the plain variant, and for any other value it loads nothing. The log line records only whether a
 * cookie came back.
 */
package cn.torvarex.wealths;

import android.util.Log;
import android.widget.ImageView;

import cn.torvarex.api.AppConfig;
import cn.torvarex.util.ImageLoader2;

class AuthCodeImageLoader implements Runnable {
    final CreateSecurityAccountFragment fragment;
	private final ImageView imageView;

	AuthCodeImageLoader(CreateSecurityAccountFragment create_security_account_fragment,ImageView image_view) {
		this.fragment=create_security_account_fragment;
		this.imageView=image_view;
	}

	@Override
	public void run() {
		String userId = fragment.userState.getUid();
		if (fragment.isWeb == 1){
            fragment.cookie = ImageLoader2.loadBitmapWithHandler(AppConfig.apiBase + "stockjobber/authCode?jobberid=" + fragment.securityId+"&userid="+userId, this.imageView, fragment.handler);
			Log.d("SAUSAGE","coooookie="+(fragment.cookie != null));
		}else if (fragment.isWeb ==0){
            fragment.cookie = ImageLoader2.loadBitmap(AppConfig.apiBase + "stockjobber/authCode?jobberid=" + fragment.securityId+"&userid="+userId, this.imageView);
			Log.d("SAUSAGE","coooookie="+(fragment.cookie != null));
		}
	}
}
