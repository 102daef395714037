/*
 * Custom RelativeLayout that inflates a set of share buttons into itself and shares the current
 * ShareInfo as a WeChat webpage. Every constructor calls initViews, which inflates the layout and
 * makes this view the click listener of three buttons. The friend and timeline buttons call
 * shareTo with scene 0 or 1. The weibo button reaches the default case and shares nothing.
 * setShareMedia has to run before a share click, because shareTo reads the title, content and URL
 * from the stored ShareInfo.
 */
package cn.torvarex.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.share.ShareInfo;
import cn.torvarex.share.WeChatShare;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class ShareViewHelper extends RelativeLayout implements View.OnClickListener {

    private LinearLayout weixinButton;
    private ImageView weiboButton;
    private LinearLayout timelineButton;
    private Context context;
    private ShareInfo shareMedia;

    public ShareViewHelper(Context context) {
        super(context);
        initViews();
    }

    public ShareViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShareViewHelper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_view,
                ShareViewHelper.this, true);
        weixinButton = (LinearLayout) findViewById(R.id.dialog_share_weixin);
        weiboButton = (ImageView) findViewById(R.id.dialog_share_weibo);
        timelineButton = (LinearLayout) findViewById(R.id.dialog_share_weixin_timeline);

        weixinButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);

    }

    /**
     * The scene number is passed through to WeChatShare unchanged, and a new API object is created
     * on each call.
     */
    public void shareTo(int scene) {
        IWXAPI api = WeChatShare.createApi(getContext());
        WeChatShare.shareWebpage(
                scene,
                getContext(),
                api,
                shareMedia.getTitle(),
                shareMedia.getContent(),
                shareMedia.getUrl(),
                null);
    }

    @Override
    public void onClick(View v) {
    	// The lock check is turned off only when the view's context is itself a
    	// BaseFragmentActivity; this happens for every click, including weibo.
    	if (context != null && context instanceof BaseFragmentActivity) {
    		((BaseFragmentActivity)context).setLockCheckEnabled(false);
    	}
        switch (v.getId()) {
            case R.id.dialog_share_weixin:
                shareTo(0);
                break;
            case R.id.dialog_share_weixin_timeline:
                shareTo(1);
                break;
            default:
                break;
        }
    }

	public void setShareMedia(ShareInfo shareMedia) {
		this.shareMedia = shareMedia;
		// The same ShareInfo is also stored in the app-wide settings' cacheStore.
		AppSettings.getInstance(UMApp.getInstance()).cacheStore = shareMedia;
	}
}
