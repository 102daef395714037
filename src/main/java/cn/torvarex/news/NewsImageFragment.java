/*
 * Shows a single zoomable image, whose URL arrives in the "img" extra, through Universal Image
 * Loader. The back view's listener closes the screen.
 */
package cn.torvarex.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.PinchImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class NewsImageFragment extends BaseFragmentActivity {
	private String imageUrl;
	private PinchImageView imageView;
	private DisplayImageOptions displayOptions;

	@Override
	protected void handleArguments(Bundle data) {
		super.handleArguments(data);
		setContentView(R.layout.frag_news_image);
	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	/**
	 * 全部赋值
	 */
	@Override
	protected void initData() {

		imageView = (PinchImageView) findViewById(R.id.news_img);
		findViewById(R.id.back).setOnClickListener(
				new NewsImageCloseListener(this));
		// The options are built once per instance: memory and disk caching, EXACTLY_STRETCHED
		// scaling, RGB_565 bitmaps, the view reset before loading, and a 100 ms fade-in.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true)
					.displayer(new FadeInBitmapDisplayer(100)).build();

		}
		// With an empty or missing URL, nothing is loaded and the image view stays blank.
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance()
					.displayImage(imageUrl, imageView, displayOptions);
		}
	}

	/**
	 * 内部赋值
	 */
	@Override
	protected void handleExtras(Bundle extras) {
		super.handleExtras(extras);
		// Stored here and read by initData when it starts the load.
		imageUrl = extras.getString("img");
	}

	@Override
	protected void onRefresh() {

	}

	@Override
	protected void onReload() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
