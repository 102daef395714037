/*
 * Receives callbacks from the WeChat client and turns them into app actions. onCreate and
 * onNewIntent pass each incoming intent to the IWXAPI, which calls back onReq for requests and
 * onResp for results. A successful login hands the returned token to Navigator. A successful share
 * shows a toast and uploads the location. The screen finishes after every response. onResume and
 * onStop switch UMApp.lockScreenEnabled on and off while the screen is in front.
 */
package cn.ixvevel.app.assistant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * 微信客户端回调activity示例
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate and reused by onNewIntent, which is only called on an instance that
	 * already exists.
	 */
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxactivity);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the latest intent before that intent is handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3: // 从微信获取消息
			handleAppRequest();
			break;
		case 4: // 微信展示消息
			showAppMessage((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only errCode 0 enters the branch; any other code skips it and goes straight to finish
		// below.
		switch (resp.errCode) {
		case 0:
			//登录成功，服务器下发了1(Login)2(Share)
			int type = resp.getType();
			if (type==1) {
				String token = ((SendAuth.Resp) resp).token;
				//登录界面需要token来换取登录
				if (!TextUtils.isEmpty(token)) {
					Navigator.loginWithToken(this,token);
				} else {
					UMApp.getInstance().showToast("登录失败");
				}

			} else if (type==2) {
				UMApp.getInstance().showToast("分享成功");
				UMApp.getInstance().uploadLocation();
			}else{
				UMApp.getInstance().showToast("操作失败，请重试");
			}
			break;
		}
		// Reached for every response, so the screen never stays open after a callback.
		finish();
	}

	/**
	 * Left empty so the back key does not close this screen; it closes only through finish.
	 */
	@Override
	public void onBackPressed() {

	}

	private void handleAppRequest() {

	}
	
	private void showAppMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage msg = req.message;
        // Only app extension data is read here; any other media type just closes the screen.
        if (!(msg.mediaObject instanceof WXAppExtendObject)) {
            finish();
            return;
        }
        WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
        StringBuffer msgInfo = new StringBuffer();
        msgInfo.append("description: ");
        msgInfo.append(msg.description);
        msgInfo.append("\n");
        msgInfo.append("extInfo: ");
        msgInfo.append(obj.extInfo);
        msgInfo.append("\n");
        msgInfo.append("filePath: ");
        msgInfo.append(obj.filePath);
        finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set true while this screen is resumed; onStop sets it back to false.
		UMApp.lockScreenEnabled=true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		UMApp.lockScreenEnabled=false;
	}
}
