/*
 * A row view for the P2P list that shows either a letter header or a platform with its name, web
 * text and logo. Both modes live in one inflated layout: setIndexPath shows letterlinear and hides
 * mainlayout, setP2P does the reverse, and each also sets the root height, so a recycled view can
 * switch modes. Sizes are scaled through the app's dataManager, and logos load through Universal
 * Image Loader.
 */
package cn.torvarex.wealths.p2p;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.housefund.IndexSection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class P2PListItemView extends RelativeLayout {
    private TextView nameText;
    private TextView urlText;
    private ImageView avatarImage;
    private KPP2PPlatform platform;
    private DisplayImageOptions options;
    private RelativeLayout.LayoutParams itemRootLayoutParams;
    /**
     * Layout params of the root and the arrow image are kept so that later calls can change the
     * height and right margin in place.
     */
    private RelativeLayout.LayoutParams arrowLayoutParams;

    public P2PListItemView(Context context) {
        super(context);
        initViews();
    }

    public P2PListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            // The layout is inflated straight into this RelativeLayout, so the lookups below find
            // the children on this view.
            inflater.inflate(R.layout.frag_p2p_list_item, this);
        }
        nameText = (TextView) findViewById(R.id.frag_p2p_name_text);
        urlText = (TextView) findViewById(R.id.frag_p2p_url_text);
        avatarImage = (ImageView) findViewById(R.id.frag_p2p_avter_image);
        itemRootLayoutParams = (LayoutParams) findViewById(R.id.root).getLayoutParams();
        arrowLayoutParams = (LayoutParams) findViewById(R.id.imageView1).getLayoutParams();
        // The arrow's right margin starts at 50 scaled units, and setArrowNorm reduces it to 30.
        arrowLayoutParams.rightMargin = UMApp.getInstance().dataManager.scaleWidth(50.0F);

    }

    public void setArrowNorm() {
        arrowLayoutParams.rightMargin = UMApp.getInstance().dataManager.scaleWidth(30.0F);
        invalidate();// invalidate layout
    }

    public void setIndexPath(IndexSection section) {
        try {
            String letter = section.letter;
            // "#" and the full-width "＊" get fixed labels, matching the groups that
            // P2PPlatformLoader.rebuildIndex builds for non-letter and ranked platforms. Other
            // letters show in upper case, so section "a" reads "A".
            if ("#".equals(letter)) {
                letter = "特殊";
            } else if ("＊".equals(letter)) {
                letter = "热门";
            } else {
                letter = section.letter.toUpperCase();
            }
            TextView letterText = (TextView) findViewById(R.id.productlettertext);
            letterText.setText(letter);
            findViewById(R.id.letterlinear).setVisibility(View.VISIBLE);
            findViewById(R.id.mainlayout).setVisibility(View.GONE);
            // Header rows are 80 scaled units tall, and platform rows are 136.
            itemRootLayoutParams.height = UMApp.getInstance().dataManager.scaleHeight(80.0F);
        } catch (Exception e) {
            // Exceptions here, such as one from a null section, are printed and swallowed.
            e.printStackTrace();
        }
    }

    public void setP2P(KPP2PPlatform platform) {
        this.platform = platform;
        if (this.platform != null) {
            findViewById(R.id.letterlinear).setVisibility(View.GONE);
            findViewById(R.id.mainlayout).setVisibility(View.VISIBLE);
            itemRootLayoutParams.height = UMApp.getInstance().dataManager.scaleHeight(136.0F);
            nameText.setText(this.platform.name);
            urlText.setText(this.platform.web);
            // With no logo URL, any pending load for this ImageView is cancelled, so a recycled
            // view does not later receive an earlier row's image. The image is then cleared to a
            // white background.
            if (TextUtils.isEmpty(this.platform.url)) {
                ImageLoader.getInstance().cancelDisplayTask(avatarImage);
                avatarImage.setImageDrawable(null);
                avatarImage.setBackgroundColor(Color.WHITE);
            } else {
                // The options are built once for each view and reused: memory and disk cache,
                // image stretched to the view, RGB_565 bitmaps, view reset before loading and a
                // 100 ms fade in.
                if (options == null) {
                    options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .resetViewBeforeLoading(true)
                            .displayer(new FadeInBitmapDisplayer(100))
                            .build();
                }
                // The logo URL is AppConfig.imageBase followed by the platform's url.
                ImageLoader.getInstance().displayImage(AppConfig.imageBase + this.platform.url,
                        avatarImage, options);
            }
            // When the platform has no web text, the name gets a top margin of 35 scaled units.
            if (TextUtils.isEmpty(this.platform.web)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                        nameText.getLayoutParams();
                lp.topMargin = UMApp.getInstance().dataManager.scaleHeight(35.0f);
            }
        }
    }
}
