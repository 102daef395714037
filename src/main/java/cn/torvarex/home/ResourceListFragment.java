/*
 * Screen where the user picks a category of asset to record, from two grids of category cells
 * built from fixed name arrays. initData looks up the views, sizes the oval header, fills both
 * grids through buildCategoryArray and ends with playEnterAnimation, which needs every view it
 * touches already assigned. openCategory, given a category name and the tapped view, enlarges that
 * cell's icon, remembers the cell in selectedGridItem and starts the matching add screen; onResume
 * later shrinks the icon back through restoreSelectedItem. A name with no case in openCategory
 * shows a reusable dialog instead, and onBackPressed plays a fade-and-slide exit while animating
 * is false.
 */
package cn.torvarex.home;

import cn.torvarex.util.DensityUtil;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cimi.com.easeinterpolator.EaseQuadInOutInterpolator;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.EventLogger;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.StatusBarHelper;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.CreateWealthUniteFragment;
import cn.torvarex.wealths.bankcard.BankCardListFragment;
import cn.torvarex.wealths.creadit.CreaditCardCategoryFragment;
import cn.torvarex.wealths.finance.FinanceBankListFragment;
import cn.torvarex.wealths.housefund.HouseFundCategoryFragment;
import cn.torvarex.wealths.moneyfund.MoneyFundListFragment;
import cn.torvarex.wealths.p2p.P2PListFragment;
import cn.torvarex.wealths.platform.PlatformCategoryFragment;
import cn.torvarex.wealths.security.SecurityCategoryFragment;
import cn.torvarex.widget.AlertDialogBuilder;
import cn.torvarex.widget.GridWithScrollView;
import cn.torvarex.widget.OvalBgForResView;
import cn.torvarex.widget.UMTitleBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceListFragment extends BaseFragmentActivity {

    private GridWithScrollView firstGrid;
    private GridWithScrollView secondGrid;
    //裁减后的手机顶背景
    ImageView bgMask;
    LinearLayout gridLayout;
    //模拟手机背景的空间
    LinearLayout bgFaker;
    //容纳status和title的容器
    RelativeLayout headLayout;
    private ResourceGridAdapter firstAdapter;
    private ResourceGridAdapter secondAdapter;
    /**
     * Read by restoreSelectedItem and onBackPressed; while it is true, both the icon restore and
     * the exit animation are skipped.
     */
    protected boolean animating = false;
    HashMap<String, Object> extras;
    private OvalBgForResView ovalBg;
    /**
     * Created the first time openCategory meets an unknown name, then reused for later ones.
     */
    Dialog updateDialog;
    /**
     * The cell whose icon onPositionClickAnim enlarged. restoreSelectedItem shrinks it and sets
     * this back to null, so each enlargement is undone once.
     */
    private ResourceGridItem selectedGridItem;

    /**
     * Names for the first grid. Each name is also the key into AppConstants.categoryIndexMap for
     * its icon and a switch label in openCategory; a name without a label sends openCategory to
     * its dialog branch.
     */
    final String[] topCategories = {"银行卡", "信用卡", "定期存款", "银行理财"};

    /**
     * Names for the second grid, under the same rules as topCategories; with the current labels,
     * every name in both arrays has a case in openCategory.
     */
    final String[] moreCategories={"P2P网贷","货币基金","基金","股票","房贷","住房公积金","借款","国债","互联网理财","自定义"};

    /**
     * The header, grid and bgFaker are hidden and the grid is shifted down 100 px before any
     * runnable runs, so the runnables start from that state. The first three are posted to run
     * after the current UI work, the grid's runnable waits 220 ms and bgFaker's 900 ms, which
     * staggers them.
     */
    private void playEnterAnimation() {
        titleBar.post(new FadeInRunnable(this));
        headLayout.setVisibility(View.INVISIBLE);
        headLayout.post(new SlideDownRunnable(this));
        bgMask.post(new DimFadeInRunnable(this));
        bgFaker.setVisibility(View.INVISIBLE);
        gridLayout.setTranslationY(100);
        gridLayout.setVisibility(View.INVISIBLE);
        gridLayout.postDelayed(new SlideUpFadeInRunnable(this), 220);
        bgFaker.postDelayed(new ShowViewRunnable(this), 900);
    }

    protected void showDemoAccountDialog() {
        View v=LayoutInflater.from(this).inflate(R.layout.res_msg_addwealth_contentview,null);
        new AlertDialogBuilder(this).builder().setTitle("添加以下示范帐户体验一下").setView(v).setCancelable(false).setNegativeButton("取消", new GreenHandCancelClickListener(this)).setPositiveButton("确定", new AddGreenHandClickListener(this)).show();
    }

    /**
     * Builds one JSON object per name, in array order, with keys "text" and "icon", the icon being
     * whatever categoryIndexMap holds for that name; topCategories yields four objects. A name
     * missing from the map gives a null icon, which org.json's put treats as removing the key, so
     * the cell later reads icon 0. Any exception is printed and the objects built so far are
     * returned.
     */
    public JSONArray buildCategoryArray(String[] arrays) {
        JSONArray arr = new JSONArray();
        try {
            for (String s : arrays) {
                JSONObject obj = new JSONObject();
                obj.put("text", s);
                obj.put("icon", AppConstants.categoryIndexMap.get(s));
                arr.put(obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return arr;
    }

    @Override
    protected void initView() {
        // This lookup needs the content view set in handleArguments. On API 19 and later the
        // status bar is made translucent and the title bar's top part is set to the status bar
        // height.
        titleBar = (UMTitleBar) findViewById(R.id.frag_resourcelist_nav);
        if (Build.VERSION.SDK_INT >= 19){
            setTranslucentStatus(true);
            titleBar.setTopLinearHeight(titleBar.getStatusBarHeight());
        }
        StatusBarHelper sb = new StatusBarHelper(this);
        sb.setStatusBarTintEnabled(true);

        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setLeftArrow(R.drawable.icon_close_resouse);
        titleBar.setRightText("搜索", R.color.color_white_def);
        titleBar.setTitle("请选择记录资产的类别",getResources().getColor(R.color.color_white_def));
        titleBar.setLineShow(false);
        titleBar.setListener(new ResourceListTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // initView and initData look up views from this layout, so it has to be set before they
        // run.
        setContentView(R.layout.frag_resourcelist2);
    }

    public void restoreSelectedItem(ResourceGridItem item) {
        // Plays the reverse of onPositionClickAnim, scaling the icon from 1.2 back to 1.0 over 300
        // ms with the same easing. It then clears selectedGridItem, so a second call does nothing
        // until another cell is enlarged.
        if (selectedGridItem != null && isVisibleToUser() && !animating) {
            ImageView img = selectedGridItem.getIcon();
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatornew1 = ObjectAnimator.ofFloat(img, "scaleX", 1.2f, 1.0f);
            ObjectAnimator animatornew2 = ObjectAnimator.ofFloat(img, "scaleY", 1.2f, 1.0f);
            animatorSet.setDuration(300);
            animatorSet.playTogether(animatornew1, animatornew2);
            animatorSet.setInterpolator(new EaseQuadInOutInterpolator());
            animatorSet.start();
            selectedGridItem = null;
        }
    }

    @Override
    protected void initData() {
        ovalBg = (OvalBgForResView) findViewById(R.id.ovalbg);
        bgFaker = (LinearLayout) findViewById(R.id.img_bg_scroll_faker);
        headLayout = (RelativeLayout) findViewById(R.id.frag_resourcelist_head_rl);
        gridLayout = (LinearLayout) findViewById(R.id.frag_resourcelist_grid_linear);
        firstGrid = (GridWithScrollView) findViewById(R.id.frag_resourcelist_grid_1);
        secondGrid = (GridWithScrollView) findViewById(R.id.frag_resourcelist_grid_2);
        ImageView bg = (ImageView) findViewById(R.id.img_bg);
        bgMask = (ImageView) findViewById(R.id.img_bg_mask);
        ImageView statusbar= (ImageView) findViewById(R.id.img_bg_statusbar);

        //设置视图高度
        ViewGroup.LayoutParams layoutParamsOvalBg = ovalBg.getLayoutParams();
        // On API 19 and later the oval header also covers the translucent status bar, so its
        // height gains the status bar height: if scaleWidth(300) gives 600 px and the status bar
        // is 50 px, the header is 650 px. The status bar image is sized only in this branch.
        if (android.os.Build.VERSION.SDK_INT >= 19 ){
            ViewGroup.LayoutParams layoutParamsStatusbar = statusbar.getLayoutParams();
            layoutParamsStatusbar.height = titleBar.getStatusBarHeight();
            layoutParamsOvalBg.height = UMApp.getInstance().dataManager.scaleWidth(300)+titleBar.getStatusBarHeight();
        }else {
            layoutParamsOvalBg.height = UMApp.getInstance().dataManager.scaleWidth(300);
        }

        firstAdapter = new ResourceGridAdapter(this, 4);
        secondAdapter = new ResourceGridAdapter(this,4);

        firstAdapter.setShowArrow( false);
        secondAdapter.setShowArrow(true);
        firstGrid.setAdapter(firstAdapter);
        secondGrid.setAdapter(secondAdapter);
        firstAdapter.setData(buildCategoryArray(topCategories));
        secondAdapter.setData(buildCategoryArray(moreCategories));
        firstGrid.setOnItemClickListener(new PrimaryItemClickListener(this));
        secondGrid.setOnItemClickListener(new SecondaryItemClickListener(this));
        findViewById(R.id.frag_resourcelist_experience_tv).setOnClickListener(
                new ResourceListRefreshClickListener(this));
        // The background comes from shared userState and is applied only when present; onDestroy
        // clears it again.
        if (userState.backgroundBitmap != null) {
            bg.setImageBitmap(userState.backgroundBitmap);
        }
        // Runs last because it touches titleBar, headLayout, bgMask, bgFaker and gridLayout, which
        // are all assigned above or in initView.
        playEnterAnimation();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // View animations are cleared on every back press; the exit below runs only while
        // animating is false.
        titleBar.clearAnimation();
        headLayout.clearAnimation();
        bgMask.clearAnimation();
        gridLayout.clearAnimation();
        if (!animating) {
            bgFaker.setVisibility(View.INVISIBLE);

            // Reverses the entry: four views fade from 1 to 0 while the header slides up 100 px
            // and the grid slides down 100 px, all over 300 ms. What happens at the end is left to
            // ResourceListAnimatorListener.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(bgMask, "alpha", 1.0f, 0.0f),
                    ObjectAnimator.ofFloat(titleBar, "alpha", 1.0f, 0.0f),
                    ObjectAnimator.ofFloat(gridLayout, "alpha", 1.0f, 0.0f),
                    ObjectAnimator.ofFloat(headLayout, "alpha", 1.0f, 0.0f),
                    ObjectAnimator.ofFloat(headLayout, "translationY", 0.0f, -100),
                    ObjectAnimator.ofFloat(gridLayout, "translationY", 0.0f, 100)
            );
            animatorSet.setDuration(300);
            animatorSet.addListener(new ResourceListAnimatorListener(this));
            animatorSet.start();
        }
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared background bitmap reference that initData displayed, so userState no
        // longer holds it after this screen.
        userState.backgroundBitmap=null;
    }

    /**
     * Null views and views that are not ResourceGridItem are ignored and leave selectedGridItem
     * unchanged. Otherwise the cell is recorded and its icon scales from 1.0 to 1.2 over 300 ms,
     * which restoreSelectedItem later undoes.
     */
    public void onPositionClickAnim(View v) {
        if (v != null && v instanceof ResourceGridItem) {
            selectedGridItem = (ResourceGridItem) v;
            ImageView img = selectedGridItem.getIcon();
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator o1 = ObjectAnimator.ofFloat(img, "scaleX", 1.0f, 1.2f);
            ObjectAnimator o2 = ObjectAnimator.ofFloat(img, "scaleY", 1.0f, 1.2f);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new EaseQuadInOutInterpolator());
            animatorSet.playTogether(o1, o2);
            animatorSet.start();
        }
    }
    /**
     * 根据分类名字启动相关界面
     *
     * @param text
     */
    protected void openCategory(String text,int p,View v) {
        Intent intent = null;
        Bundle bundle=new Bundle();
        HashMap<String,String> event=new HashMap<>();
        // Each case enlarges the tapped icon, names the category for the analytics event and picks
        // the target screen, and some add an int "type" extra. For example, "股票" opens
        // SecurityCategoryFragment with type 0 and event type "Stock". A null text throws
        // NullPointerException from the string switch.
        switch (text){
            case "银行卡":
                onPositionClickAnim(v);
                event.put("type","BankCard");
                intent = new Intent(this, BankCardListFragment.class);
                break;
            case "信用卡":
                onPositionClickAnim(v);
                event.put("type","CreaditCard");
                intent=new Intent(this,CreaditCardCategoryFragment.class);
                break;
            case "定期存款":
                onPositionClickAnim(v);
                event.put("type", "FixedDeposit");
                intent = new Intent(this, CreateWealthUniteFragment.class);
                // The create-page entries pass their wealth type as "type", and the security
                // screen takes 1 for funds and 0 for stocks.
                bundle.putInt("type", 4);
                break;
            case "银行理财":
                onPositionClickAnim(v);
                event.put("type", "FinanceBank");
                intent = new Intent(this, FinanceBankListFragment.class);
                break;
            case "P2P网贷":
                onPositionClickAnim(v);
                event.put("type", "P2P");
                intent = new Intent(this, P2PListFragment.class);
                break;
            case "货币基金":
                onPositionClickAnim(v);
                event.put("type", "MoneyFund");
                intent = new Intent(this, MoneyFundListFragment.class);
                break;
            case "基金":
                onPositionClickAnim(v);
                event.put("type", "Fund");
                intent = new Intent(this, SecurityCategoryFragment.class);
                bundle.putInt("type", 1);
                break;
            case "股票":
                onPositionClickAnim(v);
                event.put("type", "Stock");
                intent = new Intent(this, SecurityCategoryFragment.class);
                bundle.putInt("type", 0);
                break;
            case "房贷":
                onPositionClickAnim(v);
                event.put("type", "HouseLoan");
                intent = new Intent(this, CreateWealthUniteFragment.class);
                bundle.putInt("type", 16);
                break;
            case "住房公积金":
                onPositionClickAnim(v);
                event.put("type", "HouseFund");
                intent = new Intent(this, HouseFundCategoryFragment.class);
                break;
            case "借款":
                onPositionClickAnim(v);
                event.put("type", "Borrow");
                intent = new Intent(this, CreateWealthUniteFragment.class);
                bundle.putInt("type", 6);
                break;
            case "国债":
                onPositionClickAnim(v);
                event.put("type", "Treasury");
                intent = new Intent(this, CreateWealthUniteFragment.class);
                bundle.putInt("type", 3);
                break;
            case "互联网理财":
                onPositionClickAnim(v);
                event.put("type", "Platform");
                intent = new Intent(this, PlatformCategoryFragment.class);
                break;
            case "自定义":
                onPositionClickAnim(v);
                event.put("type", "Custom");
                intent = new Intent(this, CreateWealthUniteFragment.class);
                bundle.putInt("type", 11);
                break;
        }

        // A non-null intent means a case matched: the event is uploaded under "viewWealthAddPag",
        // the bundle is attached and the screen is started through Navigator.
        if(intent!=null){
            EventLogger.uploadEvent("viewWealthAddPag",event);
            intent.putExtras(bundle);
            Navigator.startActivity(this, intent);
        }else {
            // Built once and kept in updateDialog; the back key and touches outside do not dismiss
            // it.
            if(updateDialog==null){
                updateDialog=new Dialog(this,R.style.GuideDialog);
                View contentView=LayoutInflater.from(this).inflate(R.layout.version_up_dev_dialog_layout,null);
                contentView.findViewById(R.id.dialog_reslist_btn_update).setOnClickListener(new DownloadDevClickListener(this));
                contentView.findViewById(R.id.dialog_reslist_tv_update_no).setOnClickListener(new NoUpdateClickListener(this));
                // Image options: memory and disk cache, EXIF orientation respected, exact scaling,
                // RGB_565 bitmaps and corners rounded by 20 dp converted to pixels.
                DisplayImageOptions options=new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new RoundedBitmapDisplayer(DensityUtil.dpToPx(20.0f)))
                        .resetViewBeforeLoading(false)
                        .build();
                ImageView imgshow=(ImageView)contentView.findViewById(R.id.dialog_reslist_img_desc);
                UMApp.getInstance().imageLoader.displayImage("drawable://2130838000", imgshow, options);

                // -2 by -2 means wrap content in both directions.
                updateDialog.addContentView(contentView,new ViewGroup.LayoutParams(-2,-2));
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
            }
            // A dialog that is already showing is cancelled first and then shown again.
            if(updateDialog.isShowing())
            updateDialog.cancel();
            updateDialog.show();
        }

    }

    @Override
    protected void onResume(){
        super.onResume();
        // On every resume, including the return from a launched category screen, the enlarged icon
        // shrinks back, subject to the guards in restoreSelectedItem.
        restoreSelectedItem(selectedGridItem);
    }


}
