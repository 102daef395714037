/*
 * Runs the launch screen. onCreate sets the layout, configures Umeng's MobclickAgent and calls
 * initViews. initViews shows the version, pulls the root up by the status bar height, starts an
 * advertise fetch, logs event 1 and schedules navigation. On first launch a SplashDelayRunnable is
 * posted after the saved splashDelay; otherwise delayedJump is posted after 2000 ms. gotoHome
 * starts HomeActivity and finishes this screen, fadeOut fades the root to transparent, and
 * initPager fills the pager with five guide pages. All delayed work goes through one Handler,
 * which onDestroy empties.
 */
package cn.torvarex.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.AppInfo;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.PermissionUtils;
import cn.torvarex.widget.ViewPagerAdapter;

import com.medusa.circleindicator.widget.CircleIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SplashActivity extends Activity {

    private ViewPager viewPager;
    private CircleIndicator indicator;
    RelativeLayout rootLayout;
    private TextView versionText;
    private AppSettings preferences;
    private ImageView upArrow;
    protected DisplayImageOptions imageOptions;
    /**
     * Created while the activity is constructed on the main thread, so everything posted to it
     * runs on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * A single instance, reused by every scheduleHome call.
     */
    private Runnable delayedJump = new SplashStartRunnable(this);

    /**
     * Builds guide page idx, from 0 to 4. Only the last page (4) shows the button; releasing it
     * goes home through SplashTouchListener.
     */
    private View createGuideItem(int idx) {
        View itemView = LayoutInflater.from(this)
                .inflate(R.layout.app_loading_guide_item, null);
        ImageView btnImageView = (ImageView) itemView.findViewById(R.id.imageViewBtn);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
        RelativeLayout.LayoutParams imagePara = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imagePara.topMargin = UMApp.getInstance().dataManager.scaleHeight(150);
        // Stays 0 when idx is outside 0 to 4.
        int imageID = 0;
        switch (idx) {
            case 0:
                imageID = R.drawable.icon_app_loading_bottom_1;
                break;
            case 1:
                imageID = R.drawable.icon_app_loading_bottom_2;
                break;
            case 2:
                imageID = R.drawable.icon_app_loading_bottom_3;
                break;
            case 3:
                imageID = R.drawable.icon_app_loading_bottom_4;
                break;
            case 4:
                imageID = R.drawable.icon_app_loading_bottom_5;
                break;
            default:
                break;
        }
        UMApp.getInstance().imageLoader.displayImage("drawable://" + imageID, imageView);

        if (idx == 4) {
            btnImageView.setVisibility(View.VISIBLE);
            btnImageView.setOnTouchListener(new SplashTouchListener(this));
        }
        return itemView;
    }
    /**
     * Adds the offset to the red, green and blue of every pixel and leaves alpha unchanged. For
     * example, offset 100 turns (50,50,50) into (150,150,150), with results clamped at 255; offset
     * 0 restores the original colours.
     */
    final void setColorOffset(ImageView image, int offset) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[] { 1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0 });

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        image.setColorFilter(filter);
    }

    /**
     * Brightens the touched image while a finger is on it, and restores it on release, on cancel,
     * or when the finger leaves the view's bounds.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView imageView = (ImageView) v;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setColorOffset(imageView, 100);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    setColorOffset(imageView, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The rect is in parent coordinates, while the event's x and y are relative to
                    // the view, so the view's left and top are added before the contains test.
                    Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                        setColorOffset(imageView, 0);
                    } else {
                        setColorOffset((ImageView) v, 100);
                    }
                    break;
            }
            // Returning false passes the event on to the view's own touch handling.
            return false;
        }
    };


    private void scheduleNavigation() {
        // firstLaunch chooses between the guide path with the saved splashDelay and a fixed 2000
        // ms jump home.
        if (UMApp.getInstance().firstLaunch) {
            handler.postDelayed(new SplashDelayRunnable(this), preferences.splashDelay);
        } else {
            scheduleHome((long) 2000);
        }
    }

    /**
     * Builds all five pages up front and hands them to the adapter; the indicator is bound to the
     * pager after the adapter is set.
     */
    final void initPager() {
        ArrayList<View> viewList = new ArrayList<View>();
        for (int ii = 0; ii < 5; ++ii) {
            viewList.add(createGuideItem(ii));
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPager);
        indicator.requestLayout();
    }

    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.splash_viewpager);
        rootLayout = (RelativeLayout) findViewById(R.id.splash_page_rl);
        versionText = (TextView) findViewById(R.id.splash_page_ver_tv);
        indicator = (CircleIndicator) findViewById(R.id.splash_viewpager_indicator);
        upArrow = (ImageView) findViewById(R.id.splash_page_iv_up);
        preferences = AppSettings.getInstance(UMApp.getInstance());

        versionText.setText("v" + AppInfo.getVersionName(UMApp.getInstance()));

        //向上移动状态栏的高度
        RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        // A negative top margin equal to the status bar height pulls the whole root up beneath the
        // status bar.
        topParam.topMargin = -PermissionUtils.getStatusBarHeight(this);


        UMApp.getInstance().fetchAdvertise();
        EventLogger.logEvent(1);
        // Options for a 300 ms fade-in, RGB_565 bitmaps and images stretched to the exact target
        // size.
        imageOptions =
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .resetViewBeforeLoading(true)
                        .displayer(new FadeInBitmapDisplayer(300))
                        .build();
        // This must run last, after preferences is assigned, because scheduleNavigation reads
        // splashDelay from it.
        scheduleNavigation();
    }

    public void scheduleHome(long delayMillis) {
        handler.postDelayed(delayedJump, delayMillis);
    }

    public void gotoHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // finish removes this screen, so pressing back from home does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void fadeOut(long delayMillis) {
        // delayMillis sets the animation's length, not a wait before it starts.
        // SplashAnimatorListener receives the animation's lifecycle events.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootLayout, "alpha", 1, 0);
        anim.setDuration(delayMillis);
        anim.addListener(new SplashAnimatorListener(this));
        anim.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spash);
        MobclickAgent.setAutoLocation(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(true);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes delayedJump and every other pending post, so no navigation runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
