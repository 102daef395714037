/*
 * Row view for one platform category. Each constructor inflates frag_platformitem into the view
 * and keeps its image view. setData loads the object's "avter" URL into that image through
 * Universal Image Loader. The display options cache in memory and on disk, decode as RGB_565 and
 * scale exactly.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONObject;

/**
 * 平台分类列表
 *
 */
public class PlatformCategoryItem extends RelativeLayout {
	
	private DisplayImageOptions displayOptions;
	private ImageView imageView;

	public PlatformCategoryItem(Context context) {
		super(context);
		initView();
	}

	public PlatformCategoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PlatformCategoryItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

 
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.frag_platformitem, this);
		}

		imageView = (ImageView) findViewById(R.id.platform_list_item_img);
  	}

	public void setData(JSONObject json) {
		// Built on the first setData call and reused for every later row bound to this view.
		// resetViewBeforeLoading(false) leaves the old image in place until the new one arrives.
		if (displayOptions == null) {

			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(false)
					.build();

		}
		
		// optString returns an empty string when the key is absent, so a missing key takes the
		// no-image branch below.
		String avaterUrl = json.optString("avter");
		
		if(!TextUtils.isEmpty(avaterUrl)){
			
			ImageLoader.getInstance().displayImage(avaterUrl, imageView,
					displayOptions);
		}else{
			// Without a URL no image is loaded; any pending load and the previous image are cleared.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
			imageView.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	
}
