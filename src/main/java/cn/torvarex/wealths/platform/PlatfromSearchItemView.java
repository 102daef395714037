/*
 * Row view for one search result. Each constructor inflates frag_p2p_list_item into the view,
 * keeps its name, category and avatar views, and sets the avatar height to
 * dataManager.scaleWidth(70). setSearchItem hides the letter section and shows the main layout. It
 * then fills the name and category texts and loads the logo URL from the nested "platform" object
 * through Universal Image Loader with a 100 ms fade-in.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONObject;

/**
 * 平台搜索结果列表项
 *
 */
public class PlatfromSearchItemView extends RelativeLayout {

	private DisplayImageOptions displayOptions = null;
	private ImageView avatarImage;
 	private TextView nameText;
	private TextView urlText;

	public PlatfromSearchItemView(Context context) {
		super(context);
		
		initView();
	}

	public PlatfromSearchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.frag_p2p_list_item,
					this);
		}
		
		nameText = (TextView) findViewById(R.id.frag_p2p_name_text);
		urlText = (TextView) findViewById(R.id.frag_p2p_url_text);
		avatarImage = (ImageView) findViewById(R.id.frag_p2p_avter_image);
		
	 	LayoutParams params = (LayoutParams) avatarImage.getLayoutParams();
		 // Changes the height on the existing LayoutParams object in place, before the row is
		 // first laid out.
		 params.height = UMApp.getInstance().dataManager.scaleWidth(70.0F);
	}

	 
	public void setSearchItem(JSONObject json) {
		if (json != null) {
			try {
				findViewById(R.id.letterlinear).setVisibility(View.GONE);
				findViewById(R.id.mainlayout).setVisibility(View.VISIBLE);
				
				
				
				nameText.setText(json.optString("name", ""));
				urlText.setText(json.optString("category", ""));
				// A result without a "platform" object gets null here. The NullPointerException on
				// the next line is caught below, after the name and category are already set.
				JSONObject platformJson = json.optJSONObject("platform");
				String avaterUrl = platformJson.optString("avter");
				
				if(!TextUtils.isEmpty(avaterUrl)){
					// Built on the first image load only and kept for this view's later rows.
					if (displayOptions == null) {

						displayOptions = new DisplayImageOptions.Builder()
								.cacheInMemory(true).cacheOnDisk(true)
								.considerExifParams(true)
								.imageScaleType(ImageScaleType.EXACTLY)
								.bitmapConfig(Bitmap.Config.RGB_565)
								.resetViewBeforeLoading(false)
 								.displayer(new FadeInBitmapDisplayer(100))
								.build();

					}
					ImageLoader.getInstance().displayImage(avaterUrl, avatarImage,
							displayOptions);
 				}else{
					// Without a URL only the background turns white; the image drawable is not
					// cleared.
					avatarImage.setBackgroundColor(Color.WHITE);
				}
  			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
