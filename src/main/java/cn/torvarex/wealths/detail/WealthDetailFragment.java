/*
 * Shows the detail screen for one cached wealth item and keeps it in sync with the server.
 * handleExtras reads the type, the id and an optional origin rectangle, then looks the item up in
 * the WealthManager cache. initData binds the views, builds a detail widget for the item's type
 * and the shared verify-code dialog, then calls refreshWealth. That call either posts the item to
 * showWealth through handler message 913 or starts a sync through message 912, which reaches
 * handleAction. handleAction submits through WealthRequester directly or first collects image or
 * SMS codes in the dialog. Results come back through onRefresh, onResume and onActivityResult,
 * which merge them into the cache and post them again. Fields such as wealth, wealthType,
 * requestType, authStatus, cookie and the codes are shared state across all these callbacks.
 */
package cn.torvarex.wealths.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.StatusBarHelper;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.home.WealthRequester;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateUtils;
import cn.torvarex.util.PermissionUtils;
import cn.torvarex.widget.AlertDialogBuilder;
import cn.torvarex.widget.BorderScrollView;
import cn.torvarex.widget.WealthDetailPanel;
import cn.torvarex.widget.WealthPanelAnimWidget;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资产详情页面
 * 
 */
public class WealthDetailFragment extends BaseFragmentActivity implements TextInputCallback, TextResultCallback, BorderScrollView.OnBorderListener {
    public Calendar calendar = Calendar.getInstance();
    ImageView bgImage;
    ImageView bgMaskImage;
    View panelWidget;
    /**
     * Code of the verify dialog shown last, stored by showVerifyDialogFull: 999 is the dialog with
     * the code image and 998 the one shown after message 10005. submitWealthRequest, onResponse,
     * onReload, cancelBankCardSync and normalizeInput all read it to decide what the current input
     * means.
     */
    int requestType;
    /**
     * Current item. It stays null when the cache has no match, and is replaced by
     * applyWealthState, saveAndShowWealth and onRefresh when new data arrives.
     */
    KPWealth wealth;
    BaseDetailWidget detailWidget;
    WealthDetailPanel wealthPanel;
    private BorderScrollView scrollView;
    SwipeRefreshLayout refreshLayout;
    private AlertDialogBuilder confirmDialog;
    private VerifyCodeDialog verifyDialog;
    RelativeLayout parentView;
    private String securitiesAccountId;
    private String wealthId;
    String securitiesIdentify;
    String bankIdentify;
    String houseFundIdentify;
    /**
     * First code sent with every request. submitWealthRequest replaces it for any request except
     * 998, so a code entered earlier survives a later 998 input.
     */
    private String verifyCode;
    /**
     * Second code, filled only when the 998 dialog submits. handleAction and non-998 submissions
     * reset it to an empty string.
     */
    private String secondaryCode;
    /**
     * Session cookie taken from the 10005 response when that response has a non-empty cookie.
     * handleAction clears it at the start of every sync, and the bank card cancel call reuses it.
     */
    String cookie;
    String smsCode;
    /**
     * Whether the item's bank, securities or housefund entry asks for an auth code.
     * applyWealthState sets it, and handleAction uses it to choose between showing the code dialog
     * and submitting directly.
     */
    private boolean haveAuthCode = false;
    /**
     * Stays -1 until handleExtras or applyWealthState sets it from the extras or from the item.
     */
    int wealthType = -1;
    /**
     * Screen rectangle of the view the screen was opened from, with originTop, originWidth and
     * originHeight. animateViewToOrigin and animateViewFromOrigin divide by the width and height,
     * so handleExtras enables the animation only when both are non-zero.
     */
    private int originLeft;
    private int originTop;
    private int originWidth;
    private int originHeight;
    /**
     * Read by case 7 and 8 of handleAction. When true and the item's rate gap has passed, the
     * new-bill dialog is shown instead of a plain sync. refreshWealth and onResume reset it to
     * false.
     */
    boolean needNewBill = false;
    private boolean animateFromOrigin = false;
    private ImageView backButton;
    /**
     * Exit animation, kept in a field so onBackPressed can ignore further presses while it is
     * still running.
     */
    private AnimatorSet animatorSet;
    /**
     * The first back press only starts the exit. Later presses call through to the default back
     * handling once the exit animation has finished.
     */
    private boolean firstBackPress = true;
    /**
     * Confirm state for the verify dialog: -1 when unknown or reset, otherwise 1 or 0 as
     * applyWealthState takes it from the bank card's updated flag or the securities entry's isWeb
     * flag. A value of 0 makes onResponse and onReload fetch a fresh code image.
     */
    int authStatus = -1;
    WealthRequester requester;
    /**
     * Items parsed in onActivityResult and waiting to be saved. onResume consumes them once the
     * screen is visible again.
     */
    private ArrayList<KPWealth> newBillList;
    public StatusBarHelper statusBarHelper;
    /**
     * Receives the verify dialog's actions; showVerifyDialogFull attaches it each time the dialog
     * is shown.
     */
    protected VerifyCodeDialog.OnVerifyCodeListener dialogListener = new FormActionCallback(this);

    /**
     * With a cached item, shows it at once through message 913. Without one, it turns on the
     * spinner and starts a sync for wealthType through message 912, because the item can then only
     * come from the server.
     */
    private void refreshWealth() {
        needNewBill = false;
        if (wealth != null) {
            postWealth(wealth);
            // Type 10 skips the delayed ReloadRunnable. All other types schedule it 800 ms after
            // posting.
            if (wealth.type != 10) {
                // The runnable goes on the same handler 800 ms after the 913 message, so it always
                // runs after showWealth has bound the item.
                handler.postDelayed(new ReloadRunnable(this), 800);
            }
        } else {
            refreshLayout.setRefreshing(true);
            sendTypeMessage(wealthType);
        }
    }

    /**
     * Picks a widget class from wealth.type and makes it the only child of the extension layout.
     * It returns null when wealth is null, when the type matches no case, or when an exception is
     * thrown before a widget is built; showWealth then tries again once an item arrives. Example:
     * type 13 with p2ptype 50 gives DetailP2PWidget, and p2ptype 150 gives DetailP2PNewWidget.
     */
    private BaseDetailWidget createDetailWidget() {
        BaseDetailWidget widget = null;
        try {
            if (wealth == null) {
                return null;
            }
            switch (wealth.type) {
                case 1:
                    widget = new DetailMoneyFundWidget(this);
                    ((DetailMoneyFundWidget) widget).setLineChartParentView(scrollView, refreshLayout);
                    break;
                case 2:
                    widget = new DetailFundWidget(this);
                    ((DetailFundWidget) widget).setLineChartParentView(scrollView, refreshLayout);
                    break;
                case 3:
                    widget = new DetailTreasuryWidget(this);
                    break;
                case 4:
                    widget = new DetailFixDepositWidget(this);
                    break;
                case 5:
                    widget = new DetailFinanceProductWidget(this);
                    break;
                case 6:
                    widget = new DetailBorrowWidget(this);
                    break;
                case 7:
                case 8:
                    // Items of type 7 and 8 are cast to KPCreaditWealth. A ClassCastException is
                    // caught below, and the method then returns null.
                    KPCreaditWealth creaditWealth = (KPCreaditWealth) wealth;
                    // The else-if condition is the exact opposite of this one, so one of the two
                    // credit widgets is always chosen: the older mail widget only when the card id
                    // is empty and credit is null.
                    if (TextUtils.isEmpty(creaditWealth.creaditcardid) && creaditWealth.credit == null) {
                        widget = new DetailCreaditMailWidget(this);
                    } else if (creaditWealth.credit != null || !TextUtils.isEmpty(creaditWealth.creaditcardid)) {
                        widget = new DetailCreaditMailNewWidget(this);
                    }
                    break;
                case 9:
                    widget = new DetailStockWidget(this);
                    ((DetailStockWidget) widget).setLineChartParentView(scrollView, refreshLayout);
                    break;
                case 10:
                    widget = new DetailBankCardWidget(this);
                    break;
                case 11:
                    widget = new DetailOtherWidget(this);
                    break;
                case 12:
                    widget = new DetailUserBankCardWidget(this);
                    break;
                case 13:
                    if (((KPP2PWealth) wealth).p2ptype < 100) {
                        widget = new DetailP2PWidget(this);
                    } else {
                        widget = new DetailP2PNewWidget(this);
                    }
                    break;
                case 14:
                    // A housefundtype of 0 gets the standard widget; any other value gets the
                    // custom one.
                    if (((KPHouseFundWealth) wealth).housefundtype == 0) {
                        widget = new DetailHousFundWidget(this);
                    } else {
                        widget = new DetailCustomHouseFundWidget(this);
                    }
                    break;
                case 15:
                    widget = new DetailBankCardWidget(this);
                    break;
                case 16:
                    widget = new DetailHouseLoanWidget(this);
                    // onScrollToBottom only acts when the widget is the house-loan widget, so that
                    // widget needs the border callbacks.
                    scrollView.setOnBorderListener(this);
                    break;
                case 30:
                    widget = new DetailSecuritiesWidget(this);
                    break;
            }
            if (widget != null) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.frag_wealthdetail_ext_linear);
                // Clearing first keeps a second call from stacking a new widget under the old one.
                linearLayout.removeAllViews();
                linearLayout.addView(widget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            // The error is only logged, and the caller receives widget as it stood when the
            // exception was thrown.
            e.printStackTrace();
        }
        return widget;
    }

    /**
     * Builds the single verify dialog, centred at 500 by 450 dp and cancelable by touching
     * outside. initData creates it, showVerifyDialogFull recreates it if it is null, and its
     * dismiss listener gets both the activity and the dialog.
     */
    private VerifyCodeDialog createVerifyDialog() {
        VerifyCodeDialog dialog = new VerifyCodeDialog(this, R.style.MyDialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = appSettings.dpToPx(500.0F);
        params.height = appSettings.dpToPx(450.0F);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new WealthDialogDismissListener(this, dialog));
        return dialog;
    }

    @Override
    public void onScrollToTop() {
        backButton.setVisibility(View.GONE);
    }

    /**
     * Entry animation. It places a fresh WealthPanelAnimWidget over the original rectangle and
     * animates it to the top-left corner at full width. At the same time it shows the cached
     * background bitmap, fades in the mask, and keeps the refresh layout invisible while the panel
     * moves.
     */
    private void showInitialPanel() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
        panelWidget = new WealthPanelAnimWidget(WealthDetailFragment.this);
        int statusBarHeight = PermissionUtils.getStatusBarHeight(this);
        if (wealth != null) {
            // An index outside metroColors skips setData, so the panel is drawn without a colour
            // or amount instead of throwing.
            if (wealth.bgcolorIndex >= 0 && wealth.bgcolorIndex < AppConstants.metroColors.length) {
                int color = AppConstants.metroColors[wealth.bgcolorIndex];
                ((WealthPanelAnimWidget) panelWidget).setData(color, wealth.money);
            }
            // addView gets 0 by 0 params, and the same params object is filled in just after. The
            // layout pass that addView requests reads the origin margins and size.
            parentView.addView(panelWidget, layoutParams);
            // ----> 动画（ 先从x到0 y到0开始）
            layoutParams.leftMargin = originLeft;
            layoutParams.topMargin = originTop;
            layoutParams.width = originWidth;
            layoutParams.height = originHeight;
            // From KITKAT on, initView makes the status bar translucent, so the background image
            // is padded by the bar height to start below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                bgImage.setPadding(0, statusBarHeight, 0, 0);
            }
            animateViewToOrigin(panelWidget, originLeft, originTop);
            if (userState.backgroundBitmap != null) {
                bgImage.setVisibility(View.VISIBLE);
                bgImage.setImageBitmap(userState.backgroundBitmap);
            }
            bgMaskImage.post(new Runnable() {
                @Override
                public void run() {
                    // Fades the mask to 0.375 alpha over the same 300 ms as the panel move;
                    // startExit runs the same fade backwards.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.375f);
                    alphaAnimation.setDuration(300);
                    bgMaskImage.startAnimation(alphaAnimation);
                }
            });
            refreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a loading placeholder in the code image and fetches the real image on a new thread
     * through AuthCodeRunnable, so the UI thread is not blocked.
     */
    void loadIconAsync(int requestType, ImageView codeImage) {
        codeImage.setImageResource(R.drawable.icon_loading_load);
        codeImage.setTag("optional");
        new Thread(new AuthCodeRunnable(this, requestType, codeImage)).start();
    }

    /**
     * Shows the 999 dialog in input mode 1 and then loads a code image for the given type into it.
     * Every caller passes the verifyDialog field, so the image goes into the dialog that was just
     * shown.
     */
    private void showVerifyCodeInput(int requestType, VerifyCodeDialog dialog) {
        showVerifyInputDialog(999, getString(R.string.tips_input_verifycode), "", 1);
        loadIconAsync(requestType, dialog.getCodeImage());
    }

    void startRefreshAnimation(SwipeRefreshLayout refreshLayout) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * Stops the pull spinner 600 ms later, and only if it is spinning. Every sync path ends here,
     * whether it succeeded, failed or needed no request.
     */
    public void fetchAndRefreshDone() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 600);
        }

    }

    /**
     * Pivot 0,0 makes the scale grow right and down from the top-left corner. Translating by minus
     * the origin margins moves the panel from its origin to 0,0. Example: origin 40,300 with size
     * 200 by 100, a 1080 px screen and a 400 px panel give translations of -40 and -300 and scales
     * of 5.4 and 4.0.
     */
    private void animateViewToOrigin(View view, int xDelta, int yDelta) {
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        int scWidth = PermissionUtils.getScreenWidth(this);
        AnimatorSet animSet = new AnimatorSet();
        // 先移动到左上角
        ObjectAnimator moveTopY = ObjectAnimator.ofFloat(view, "TranslationY", new float[]{-yDelta});
        ObjectAnimator moveLeftX = ObjectAnimator.ofFloat(view, "TranslationX", new float[]{-xDelta});

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{scWidth / (float) originWidth});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{wealthPanel.getMeasureViewHeight() / (float) originHeight});
        animSet.playTogether(moveTopY, moveLeftX, scaleX, scaleY);
        animSet.setDuration(300);
        animSet.start();
        // The listener is added after start(). The animation advances on later frames, so the
        // listener still gets its end callback.
        animSet.addListener(new ContentSwitchAnimatorListener(WealthDetailFragment.this));
    }
    /**
     * Merges the list into the cache, saves it, makes the first element the current item and shows
     * it through message 913, then refreshes the user profile. Every caller checks that the list
     * is not empty before calling, because get(0) needs at least one item.
     */
    private void saveAndShowWealth(ArrayList<KPWealth> newList) {
        WealthManager cacheManager = CacheFactory.getSettings(UMApp.getInstance());
        cacheManager.mergeWealth(newList, false);
        cacheManager.save();
        wealth = newList.get(0);
        postWealth(wealth);
        UMApp.getInstance().fetchUserProfile();
    }

    /**
     * Reverse of the entry animation. The full-width panel at 0,0 moves to the origin margins
     * while its scale drops from 1 to the origin size. Example: a 200 px origin width on a 1080 px
     * screen ends scaleX at about 0.185.
     */
    private void animateViewFromOrigin(final View view, int xDelta, int yDelta) {
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        int scWidth = PermissionUtils.getScreenWidth(this);
        animatorSet = new AnimatorSet();
        ObjectAnimator moveTopY = ObjectAnimator.ofFloat(view, "TranslationY", new float[]{yDelta});
        ObjectAnimator moveLeftX = ObjectAnimator.ofFloat(view, "TranslationX", new float[]{xDelta});

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, originWidth / (float) scWidth});
        float scale = wealthPanel.getMeasureViewHeight();
        // An unmeasured panel height is replaced by originHeight, so scaleY ends at 1 instead of
        // dividing by zero.
        if (scale <= 0) {
            scale = originHeight;
        }
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, originHeight / scale});
        animatorSet.playTogether(moveTopY, moveLeftX, scaleX, scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new ExitAnimatorListener(this));
    }

    /**
     * When the screen was opened from a rectangle, it hides the refresh layout and lays a new
     * full-width panel, panel-height tall, over the content. It then fades the mask out and
     * shrinks the panel back to its origin. Otherwise it calls back() at once.
     */
    public void startExit() {
        if (animateFromOrigin) {
            int scWidth = PermissionUtils.getScreenWidth(this);
            int panelHeight = wealthPanel.getMeasureViewHeight();
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
            panelWidget = new WealthPanelAnimWidget(WealthDetailFragment.this);
            if (wealth != null) {
                if (wealth.bgcolorIndex >= 0 && wealth.bgcolorIndex < AppConstants.metroColors.length) {
                    int color = AppConstants.metroColors[wealth.bgcolorIndex];
                    ((WealthPanelAnimWidget) panelWidget).setData(color, wealth.money);
                }
            }
            parentView.addView(panelWidget, layoutParams);
            layoutParams.width = scWidth;
            layoutParams.height = panelHeight;
            bgMaskImage.post(new Runnable() {
                @Override
                public void run() {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.375f, 0.0f);
                    alphaAnimation.setDuration(300);
                    bgMaskImage.startAnimation(alphaAnimation);
                }
            });
            // The status bar height comes off originTop only below KITKAT; from KITKAT on, the
            // content extends under the translucent status bar that initView sets, so the value is
            // used as it is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                originTop = originTop - PermissionUtils.getStatusBarHeight(this);
            }
            animateViewFromOrigin(panelWidget, originLeft, originTop);
        } else {
            back();
        }
    }

    @Override
    protected void initView() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setEnabled(true);
        backButton = (ImageView) findViewById(R.id.frag_wealthdetail_big_back);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.leftMargin = appSettings.dpToPx(40.0F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.topMargin = PermissionUtils.getStatusBarHeight(this) + appSettings.dpToPx(30.0F);
        } else {
            layoutParams.topMargin = appSettings.dpToPx(30.0F);
        }

    }

    @Override
    protected void onMessage(int what, Object obj) {
        if (what == 10005) {
            if (!TextUtils.isEmpty(((UMResponse) obj).getCooike())) {
                cookie = ((UMResponse) obj).getCooike();
            }
            showVerifyInputDialog(998, "请输入短信验证码", "", 2);
        } else if (what == 10006) {
            if (obj != null) {
                smsCode = obj.toString();
                showVerifyCodeInput(wealthType, verifyDialog);
            }
        }
        super.onMessage(what, obj);
    }

    /**
     * Shortcut that shows the dialog with no input tag and without a cancel button.
     */
    public void showVerifyInputDialog(int requestType, String status, String code, int mode) {
        showVerifyDialog(null, requestType, status, code, mode, false);
    }

    public void showVerifyInputDialogCancelable(int requestType, String status, String code, int mode, boolean cancelable) {
        showVerifyDialog(null, requestType, status, code, mode, cancelable);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        setContentView(R.layout.frag_wealthdetail);
    }

    @Override
    protected void initData() {
        LinearLayout whiteLayout = (LinearLayout) findViewById(R.id.frag_wealthdetail_ext_white_linear);
        // Types 2 and 9 hide the white extension layout.
        if (wealthType == 9 || wealthType == 2) {
            whiteLayout.setVisibility(View.GONE);
        }
        scrollView = (BorderScrollView) findViewById(R.id.horizontalScrollView1);
        scrollView = (BorderScrollView) findViewById(R.id.horizontalScrollView1);
        scrollView.setOnBorderListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.detail_pull_color_1,
                R.color.detail_pull_color_2, R.color.detail_pull_color_3);
        // The spinner moves from 70 dp to 145 dp without scaling, which keeps it below the panel
        // area.
        refreshLayout.setProgressViewOffset(false, appSettings.dpToPx(70.0F), appSettings.dpToPx(145.0F));
        bgImage = (ImageView) findViewById(R.id.img_bg);
        bgMaskImage = (ImageView) findViewById(R.id.img_bg_mask);
        parentView = (RelativeLayout) findViewById(R.id.parent_View);
        wealthPanel = (WealthDetailPanel) findViewById(R.id.frag_wealthdetail_panel);
        detailWidget = createDetailWidget();
        verifyDialog = createVerifyDialog();
        // The requester is created only once and registered through setCallback.
        if (requester == null) {
            requester = new WealthRequester(this);
            setCallback(requester);
        }
        refreshLayout.setOnRefreshListener(new WealthRefreshListener(this));
        // The entry animation runs only when handleExtras found a usable origin rectangle.
        if (animateFromOrigin) {
            showInitialPanel();
        } else {
            startRefreshAnimation(refreshLayout);
        }
        // Pull-to-refresh is only enabled for wealth types that can be synced
        switch (wealthType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
            case 16:
            case 30:
                refreshLayout.setEnabled(true);
                break;
            // Types 6, 11, 12 and 15, and an unset type of -1, keep pull-to-refresh off.
            default:
                refreshLayout.setEnabled(false);
                break;
        }
        // Runs last, so the views, the widget, the dialog and the requester all exist before the
        // first 912 or 913 message is handled.
        refreshWealth();
    }

    /**
     * Queues the sync for the type as message 912. handleAction then runs from the handler after
     * the current call has returned.
     */
    public void sendTypeMessage(int type) {
        Message message = new Message();
        message.what = 912;
        message.arg1 = type;
        handler.sendMessage(message);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == 912) {
            handleAction(msg.arg1);
        } else if (msg.what == 913) {
            if (msg.obj != null) {
                showWealth((KPWealth) msg.obj);
            }
        } else if (msg.what == 702) {
            cancelBankCardSync();
        }
    }

    /**
     * Hands the item to showWealth through message 913 instead of binding it in place.
     */
    public void postWealth(KPWealth wealth) {
        Message message = new Message();
        message.what = 913;
        message.obj = wealth;
        handler.sendMessage(message);

    }

    @Override
    protected void onResponse(UMResponse response) {
        if (requestType == 999 && verifyDialog != null && verifyDialog.isShowing() && authStatus == 0) {
            loadIconAsync(wealthType, verifyDialog.getCodeImage());
        }
        if (response != null) {
            response.showErrorMsg();
        }
        fetchAndRefreshDone();

    }

    public void showVerifyDialog(String itag, int requestType, String status, String code, int inputMode, boolean canCancel) {
        showVerifyDialogFull(itag, requestType, status, null, code, inputMode, canCancel);
    }

    /**
     * Reuses the one dialog, dismissing it first if it is showing, and fills it for the given
     * request. The status line shows only for 998 and the code image only for 999. Any code other
     * than 999 resets authStatus to -1 before setConfirmMode. Example: code 998 with canCancel
     * false shows the status line, hides the image, hides the cancel button and lets an outside
     * touch close the dialog.
     */
    public void showVerifyDialogFull(String itag, int requestType, String status, String title, String code, int inputMode, boolean canCancel) {
        // The request code is stored so that submitWealthRequest, validateInput and
        // cancelBankCardSync know which dialog was last shown.
        this.requestType = requestType;
        if (verifyDialog == null) {
            verifyDialog = createVerifyDialog();
        } else {
            if (verifyDialog.isShowing()) {
                verifyDialog.dismiss();
            }
        }
        if (this.requestType == 998) {
            verifyDialog.setStatusVisibility(View.VISIBLE);
        } else {
            verifyDialog.setStatusVisibility(View.GONE);
        }
        if (this.requestType == 999) {
            verifyDialog.getCodeImage().setVisibility(View.VISIBLE);
        } else {
            authStatus = -1;
            verifyDialog.getCodeImage().setVisibility(View.GONE);
        }
        verifyDialog.setConfirmMode(authStatus);
        verifyDialog.setInputTag(itag);
        verifyDialog.setStatusText(status);
        verifyDialog.setCodeText(title);
        verifyDialog.setUnitText(code);
        verifyDialog.setInputMode(inputMode);
        verifyDialog.setNegativeInputEnabled(canCancel);
        verifyDialog.setVerifyListener(dialogListener);
        // Outside-touch cancel is the opposite of canCancel, so a dialog with a cancel button can
        // only be closed with that button.
        verifyDialog.setCanceledOnTouchOutside(!canCancel);
        verifyDialog.show();
    }

    /**
     * Sends the page request with the user id and the given codes and cookie. Nothing is sent
     * while requester is null.
     */
    public void submitVerifyData(String code, String verifyCode, String smsCode, String cookie) {
        if (requester != null) {
            requester.requestWealthPage(userState.getUid(), code, verifyCode, smsCode, cookie);
        }
    }

    /**
     * Shows a plain list dialog and passes the index of the tapped item to the listener; a null
     * listener ignores taps.
     */
    public void showChoiceDialog(String title, String[] items, final ChoiceListener listener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, 5);
        alert.setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                if (listener != null) {
                    listener.onChoiceSelected(index);
                }
            }
        }).show();
    }

    @Override
    public void onTextResult(String sresult) {
        confirmDialog = new AlertDialogBuilder(this).builder().setTitle("请确认").setMessage("账号密码错误,是否需要重新授权？")
                .setCancelable(false)
                .setPositiveButton("确认", new SecurityLinkClickListener(this, sresult))
                .setNegativeButton("取消", new FragmentRefreshClickListener(this));
        confirmDialog.show();
    }

    @Override
    public void onTextInput(String sresult) {
        confirmDialog = new AlertDialogBuilder(this).builder().setTitle("请确认").setMessage("账号密码错误,是否需要重新授权？")
                .setCancelable(false)
                .setPositiveButton("确认", new BankCardShareClickListener(this, sresult))
                .setNegativeButton("取消", new FragmentReloadClickListener(this));
        confirmDialog.show();

    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        try {
            String typeString = extras.getString("type");
            if (!TextUtils.isEmpty(typeString)) {
                wealthType = Integer.valueOf(typeString);
            } else {
                wealthType = extras.getInt("type");
            }
            wealthId = extras.getString("id");
            animateFromOrigin = false;
            if (extras.containsKey("leftmargin")) {
                originLeft = extras.getInt("leftmargin", 0);
                originTop = extras.getInt("topmargin", 0);
                originWidth = extras.getInt("width", 0);
                originHeight = extras.getInt("height", 0);
                // A zero width or height turns the animation off, which also keeps the later scale
                // divisions away from zero.
                if (originWidth != 0 && originHeight != 0) {
                    animateFromOrigin = true;
                } else {
                    animateFromOrigin = false;
                }
            }
            WealthManager cacheManager = CacheFactory.getSettings(UMApp.getInstance());
            if (cacheManager != null) {
                // The cache is searched by id and type. A miss leaves wealth null, and
                // applyWealthState then shows a toast.
                wealth = cacheManager.findWealth(wealthId, wealthType);
            }
            applyWealthState(wealth);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 998 and 999 codes must be non-empty. Codes 1003, 1004, 1010 to 1018 and 1021 accept empty input.
     * All others need input.
     */
    protected boolean validateInput(int requestType, String code) {
        boolean result = true;
        switch (requestType) {
            case 998:
            case 999:
                if (TextUtils.isEmpty(code)) {
                    UMApp.getInstance().showToast("验证码不能为空");
                    result = false;
                }
                break;
            case 1003:
            case 1004:
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1016:
            case 1017:
            case 1018:
            case 1021:
                break;
            default:
                if (TextUtils.isEmpty(code)) {
                    UMApp.getInstance().showToast("输入不能为空");
                    result = false;
                }
                break;
        }
        return result;
    }

    /**
     * For the request codes that accept empty input, an empty or null code becomes a single space
     * so a non-empty value is passed on. Any other code is returned unchanged.
     */
    protected String normalizeInput(int requestType, String code) {
        switch (this.requestType) {
            case 1003:
            case 1004:
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1016:
            case 1017:
            case 1018:
            case 1021:
                if (TextUtils.isEmpty(code)) {
                    code = " ";
                }
                break;
            default:
                break;
        }
        return code;
    }

    @Override
    protected void onRefresh() {
        if (requester != null && !isFinishing()) {
            ArrayList<KPWealth> newWealthList = null;
            if (requester.getTotalCount() == 5) {
                newWealthList = requester.getItems();
                if (newWealthList != null && newWealthList.size() > 0) {
                    if (!TextUtils.isEmpty(securitiesAccountId)) {
                        mergeWealthList(newWealthList);
                    } else {
                        saveAndShowWealth(newWealthList);
                        if (wealth != null && wealth instanceof KPBankCardWealth) {
                            userState.recordTimeCodeGap(wealth.identify);
                        }
                    }
                }
            } else if (requester.getTotalCount() == 4) {
                newWealthList = requester.getItems();
                if (newWealthList != null && newWealthList.size() > 0) {
                    WealthManager cacheManager = CacheFactory.getSettings(UMApp.getInstance());
                    cacheManager.mergeWealth(newWealthList, false);
                    cacheManager.save();
                    userState.isSplashShown = true;
                    wealth = newWealthList.get(0);
                    postWealth(wealth);
                    UMApp.getInstance().fetchUserProfile();
                }
            }

        }
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismissKeyboard();
        }
        fetchAndRefreshDone();

    }

    @Override
    public void onScrollToBottom() {
        if (detailWidget != null && detailWidget instanceof DetailHouseLoanWidget) {
            ((DetailHouseLoanWidget) detailWidget).initInflater();
        }
    }

    /**
     * Runs when message 702 fires. It acts only if the screen is still open, the item is a bank
     * card, the 999 dialog was the last one shown and the dialog exists. It removes any other
     * pending 702 so the cancel is not sent twice, then sends the cancel with the current cookie.
     */
    protected void cancelBankCardSync() {
        if (!isFinishing() && wealthType == 10 && requestType == 999 && verifyDialog != null) {
            Log.d("SAUSAGE", "dialog------auto cancl----");
            handler.removeMessages(702);
            RetrofitFactory.createService(UserApi.class, cookie).cancelBankCard(userState.getUid(), bankIdentify).enqueue(new WealthDetailCallback(this, this));
            if (verifyDialog.isShowing()) {
                verifyDialog.dismissKeyboard();
            }
        }
    }

    @Override
    public void onScrollChanged(int scrollX) {
        if (scrollX > 50) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new RetryClickListener(this));
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReload() {
        if (requestType == 999 && verifyDialog != null && verifyDialog.isShowing() && authStatus == 0) {
            loadIconAsync(wealthType, verifyDialog.getCodeImage());
        }
    }

    /**
     * Applies the item's state, fills the panel, and binds the detail widget. If initData ran
     * before any item existed, the widget is created here first.
     */
    private void showWealth(KPWealth wealth) {
        applyWealthState(wealth);
        wealthPanel.setWealth(wealth);
        if (detailWidget == null) {
            detailWidget = createDetailWidget();
            if (detailWidget != null) {
                detailWidget.bindWealth(wealth);
            }
        } else {
            detailWidget.bindWealth(wealth);
        }
    }

    /**
     * A null item shows a toast and keeps the previous state. Otherwise it records type and id,
     * then takes auth data from the type's entry. For example, a bank card whose bank is updated
     * gets authStatus 1. A housefund item has an auth code only when its housefundtype is 0.
     * Exceptions are logged, and the type is then recorded into statParams.
     */
    private void applyWealthState(KPWealth wealth) {
        try {
            if (wealth == null) {
                UMApp.getInstance().showToast("该资产已不存在");
                return;
            }
            this.wealth = wealth;
            wealthType = wealth.type;
            wealthId = wealth.identify;
            switch (wealth.type) {
                case 10:
                    if (((KPBankCardWealth) wealth).bank != null) {
                        bankIdentify = ((KPBankCardWealth) wealth).bank.identify;
                        haveAuthCode = ((KPBankCardWealth) wealth).bank.haveAuthCode();
                        authStatus = ((KPBankCardWealth) wealth).bank.updated ? 1 : 0;
                    }
                    break;
                case 30:
                case 9:
                case 2:
                    if (wealth.getSecuritiesEntry() != null) {
                        securitiesIdentify = wealth.getSecuritiesEntry().identify;
                        securitiesAccountId = wealth.getSecuritiesAccountId();
                        haveAuthCode = wealth.getSecuritiesEntry().haveAuthCode;
                        authStatus = wealth.getSecuritiesEntry().isWeb == 1 ? 1 : 0;
                    }
                    break;
                case 14:
                    if (((KPHouseFundWealth) wealth).housefund != null) {
                        houseFundIdentify = ((KPHouseFundWealth) wealth).housefund.identify;
                        haveAuthCode = ((KPHouseFundWealth) wealth).housefund.haveAuthCode() && ((KPHouseFundWealth) wealth).housefundtype == 0;
                    }
                    break;
            }
            statParams.put("type", wealth.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAction(int action) {
        // Clearing the cookie and the second code keeps values from an earlier session out of the
        // new sync.
        cookie = "";
        secondaryCode = "";
        switch (action) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
                submitWealthRequest("");
                break;
            case 2:
            case 9:
                // With a securities account, the code dialog or a request is used only once the
                // account's sync gap has expired. Before that, only a toast with the last sync
                // time is shown.
                if (!TextUtils.isEmpty(securitiesAccountId)) {
                    if (userState.isExpired(securitiesAccountId)) {
                        if (haveAuthCode || authStatus == 1) {
                            showVerifyCodeInput(action, verifyDialog);
                        } else {
                            submitWealthRequest("");
                        }
                    } else {
                        UMApp.getInstance().showToast(userState.formatTime(securitiesAccountId) + " 已成功同步");
                        fetchAndRefreshDone();
                    }
                } else {
                    submitWealthRequest("");
                }
                break;
            case 7:
            case 8:
                // A new bill is offered only when needNewBill is set and the item's rate gap has
                // passed; otherwise a normal sync runs.
                if (needNewBill && wealth != null) {
                    if (userState.isExpired(wealth.identify, AppSettings.rateGap)) {
                        showNewBillDialog(wealth);
                    } else {
                        fetchAndRefreshDone();
                        UMApp.getInstance().showToast("暂未发现新账单，请稍后再试");
                    }
                } else {
                    submitWealthRequest("");
                }
                break;
            case 10:
                // No auth code and authStatus not 1 means a direct request. An auth code means the
                // dialog appears once bankGap has expired, together with the 702 timeout.
                // Otherwise the last sync time is shown. The remaining case, authStatus 1 without
                // an auth code, also submits directly.
                if (!haveAuthCode && authStatus != 1) {
                    submitWealthRequest("");
                } else if (haveAuthCode) {
                    if (userState.isExpired(wealthId, AppSettings.bankGap)) {
                        showVerifyCodeInput(action, verifyDialog);
                        // The 702 message fires after 120000 ms (two minutes). If the image-code
                        // dialog is still the current request by then, cancelBankCardSync cancels
                        // this bank card's sync on the server.
                        handler.sendEmptyMessageDelayed(702, 120000);
                    } else {
                        if (wealth != null) {
                            UMApp.getInstance().showToast(DateUtils.toTimeOfDay(((KPBankCardWealth) wealth).timestamp) + "已成功同步");
                        }
                        fetchAndRefreshDone();
                    }
                } else {
                    submitWealthRequest("");
                }
                break;
            case 14:
                if (haveAuthCode) {
                    showVerifyCodeInput(action, verifyDialog);
                } else {
                    submitWealthRequest("");
                }
                break;
            case 30:
                // Type 30 shows the dialog only when the account has expired and has an auth code.
                // An expired account without one submits directly. A missing or unexpired account
                // only reports the last sync time.
                if (!TextUtils.isEmpty(securitiesAccountId) && userState.isExpired(securitiesAccountId)) {
                    if (haveAuthCode || authStatus == 1) {
                        if (haveAuthCode) {
                            showVerifyCodeInput(action, verifyDialog);
                        } else {
                            submitWealthRequest("");
                        }
                    } else {
                        submitWealthRequest("");
                    }
                } else {
                    UMApp.getInstance().showToast(userState.formatTime(securitiesAccountId) + " 已成功同步");
                    fetchAndRefreshDone();
                }
                break;
        }
    }

    /**
     * Cancelable dialog for fetching a new credit card bill. Cancel goes to
     * FragmentFinishClickListener, and confirm hands the item to CreaditVerifyClickListener.
     */
    private void showNewBillDialog(KPWealth wealth) {
        confirmDialog = new AlertDialogBuilder(this).builder().setTitle("收取新账单")
                .setMessage(getString(R.string.detail_loadcreaditcard_msg)).setCancelable(true)
                .setNegativeButton("取消", new FragmentFinishClickListener(this))
                .setPositiveButton("确定", new CreaditVerifyClickListener(this, wealth));
        confirmDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (intent != null && intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject obj = new JSONObject(result);
                if (obj != null && wealth != null) {
                    if (wealth instanceof KPCreaditWealth) {
                        ((KPCreaditWealth) wealth).parseJson(obj);
                        if (newBillList == null) {
                            newBillList = new ArrayList<>();
                        }
                        Log.i("msg_creadit", result);
                        newBillList.add(wealth);
                    }
                    if (wealth instanceof KPStockWealth) {
                        ((KPStockWealth) wealth).parseJson(obj);
                        if (newBillList == null) {
                            newBillList = new ArrayList<>();
                        } else {
                            newBillList.clear();
                        }
                        newBillList.add(wealth);
                    }
                    if (wealth instanceof KPFundWealth) {
                        ((KPFundWealth) wealth).parseJson(obj);
                        if (newBillList == null) {
                            newBillList = new ArrayList<>();
                        } else {
                            newBillList.clear();
                        }
                        newBillList.add(wealth);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        if (!dismissActionSheet()) {
            if (firstBackPress) {
                firstBackPress = false;
                startExit();
            } else {
                if (animatorSet == null || !animatorSet.isRunning()) {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wealth != null && wealth instanceof KPCreaditWealth && ((KPCreaditWealth) wealth).credit != null) {
            if (newBillList != null && newBillList.size() > 0) {
                saveAndShowWealth(newBillList);
                if (wealth != null) {
                    userState.recordTimeCodeGap(wealth.identify);
                }
                newBillList = null;
                fetchAndRefreshDone();
            } else {
                needNewBill = false;
                sendTypeMessage(wealth.type);
            }
        }
        if (wealth != null && wealth instanceof KPStockWealth) {
            // 证券接入
            if (((KPStockWealth) wealth).getSecuritiesEntry() == null && newBillList != null && newBillList.size() > 0) {
                saveAndShowWealth(newBillList);
            }
        }
        if (wealth != null && wealth instanceof KPFundWealth) {
            //基金
            if (((KPFundWealth) wealth).getSecuritiesEntry() == null && newBillList != null && newBillList.size() > 0) {
                saveAndShowWealth(newBillList);
            }
        }
        if (userState.wealthList != null && userState.wealthList.size() > 0) {
            ArrayList<KPWealth> wealths = userState.wealthList;
            if (wealths != null) {
                mergeWealthList(wealths);
                // Each userState list is cleared after use so a later resume does not apply it
                // again.
                userState.wealthList = null;
            }
        }
        if (userState.otherWealthList != null && userState.otherWealthList.size() > 0) {
            ArrayList<KPWealth> wealths = userState.otherWealthList;
            if (wealths != null) {
                saveAndShowWealth(wealths);
                if (wealth != null) {
                    userState.recordTimeCodeGap(wealth.identify);
                }
                userState.otherWealthList = null;
            }
        }
    }

    /**
     * Records the account's sync time, merges the list by securities account and saves the cache.
     * It then looks for the current item: by type and id when no item is loaded yet, otherwise by
     * equals. If no match is found, a non-cancelable dialog is shown whose button goes to
     * ReloadClickListener.
     */
    private void mergeWealthList(ArrayList<KPWealth> newList) {
        if (!TextUtils.isEmpty(securitiesAccountId)) {
            userState.recordTimeCodeGap(securitiesAccountId);
        }
        WealthManager cacheManager = CacheFactory.getSettings(UMApp.getInstance());
        cacheManager.mergeBySecuritiesAccount(newList);
        cacheManager.save();
        boolean isFound = false;
        for (KPWealth wealth : newList) {
            if ((this.wealth == null && wealthType == wealth.type && wealthId.equals(wealth.identify)) || (this.wealth != null && this.wealth.equals(wealth))) {
                isFound = true;
                postWealth(wealth);
                break;
            }
        }
        if (!isFound) {
            new AlertDialogBuilder(this).builder().setTitle("该资产已被删除").setMessage("请点击确定后回到首页").setCancelable(false).setNegativeButton("确定", new ReloadClickListener(this)).show();
        }
        UMApp.getInstance().fetchUserProfile();
    }

    /**
     * Input for request 998 goes into the second code and keeps the earlier first code. For
     * example, image code "ab12" at 999 followed by "6789" at 998 sends both. Items with a
     * securities account request a summary, bank cards request items, housefunds of type 0 request
     * records, and every other case asks for an update by type string.
     */
    public void submitWealthRequest(String verifyCode) {
        String uid = userState.getUid();
        if (requestType == 998) {
            secondaryCode = verifyCode;
        } else {
            this.verifyCode = verifyCode;
            this.secondaryCode = "";
        }
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        if (!TextUtils.isEmpty(securitiesAccountId)) {
            requester.requestWealthSummary(uid, securitiesAccountId, this.verifyCode, this.secondaryCode, cookie, this);
        } else {
            String type = KPWealth.getTypeStringForType(wealthType);
            if ("BANKCARD".equals(type)) {
                requester.requestWealthItems(uid, wealthId, this.verifyCode, this.secondaryCode, cookie, this);
            } else if ("HOUSEFUND".equals(type) && wealth != null && ((KPHouseFundWealth) wealth).housefundtype == 0) {
                requester.requestWealthRecord(uid, wealthId, this.verifyCode, cookie);
            } else {
                requester.updateWealth(uid, type, wealthId);
            }
        }
    }

    /**
     * Receives the index of the item tapped in showChoiceDialog.
     */
    public interface ChoiceListener {
        void onChoiceSelected(int index);
    }

}
