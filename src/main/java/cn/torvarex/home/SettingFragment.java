/*
 * Builds the settings screen: a pull-to-zoom scroll view whose header shows the user's avatar,
 * name and score, above a column of setting items. loadData runs the setup in a fixed order. It
 * finds the scroll view, attaches the three inflated sections, fetches basic info, hands a
 * ScoreUpdateListener to navigateTo, fills the header, then labels and wires the items in
 * initHandler. onResume runs initHandler again so labels and visibility follow current settings.
 * Clicks on items and header areas go to onClick by view id, while helper listeners in this
 * package reach back through package-private members.
 */
package cn.torvarex.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.locksceen.SetLockPasswordFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.login.CheckMobileFragment;
import cn.torvarex.scene.setting.AccountManageFragment;
import cn.torvarex.scene.setting.SettingMoreActivity;
import cn.torvarex.scene.setting.SettingPwdModifyFragment;
import cn.torvarex.scene.setting.WealthHistoryManageFragment;
import cn.torvarex.util.AppInfo;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.SettingItemWidget;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pulltozoomview.PullToZoomScrollViewEx;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so ScoreUpdateListener can set the score text directly.
     */
    TextView userScoreView;
    private ImageView userPicView;
    private TextView userNameView;
    /**
     * Built on the first logged-in updateUserInfo call and reused for every later avatar load.
     */
    private DisplayImageOptions displayOptions;

    /**
     * gestureItem, gestureModifyItem and autoUpdateItem are package-private, unlike most items, so
     * other classes in this package can reach them.
     */
    SettingItemWidget gestureItem;
    SettingItemWidget gestureModifyItem;
    private SettingItemWidget updateItem;
    private SettingItemWidget feedbackItem;
    private SettingItemWidget moreItem;
    private SettingItemWidget passwordModifyItem;
    private SettingItemWidget safeItem;
    SettingItemWidget autoUpdateItem;
    private SettingItemWidget accountSyncItem;
    private SettingItemWidget wealthHistoryItem;

    private PullToZoomScrollViewEx scrollView;
    private TextView versionView;

    /**
     * Copy of needLockScreen from AppSettings, reloaded on each initHandler call. It sets the
     * switch state and decides whether the modify-gesture item is shown.
     */
    private boolean gestureEnabled = false;//是否开启手势密码

    /**
     * Inflates the head, zoom and content layouts without a parent and gives them to the scroll
     * view to place. Must run after scrollView is assigned, and before updateUserInfo or
     * initHandler, which use the views found here.
     */
    private void initHeaderViews() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_head_view, null, false);

        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_zoom_view, null, false);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_content_view, null, false);


        userPicView = (ImageView) headView.findViewById(R.id.frag_setting_user_pic);
        userNameView = (TextView) headView.findViewById(R.id.frag_setting_user_name);
        userScoreView = (TextView) headView.findViewById(R.id.frag_setting_user_score);

        gestureItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_gesture);
        gestureModifyItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_gesture_modify);

        accountSyncItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_account_sync);
        feedbackItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_feedback);
        updateItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_update);
        autoUpdateItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_update_auto);
        passwordModifyItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_password_modify);
        safeItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_safe);
        moreItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_more);
        versionView = (TextView) contentView.findViewById(R.id.frag_setting_version);
        wealthHistoryItem = (SettingItemWidget) contentView.findViewById(R.id.frag_setting_wealth_history);

        // The score and share areas go to onClick by id; the user row has its own listener, which
        // picks logout or login.
        headView.findViewById(R.id.frag_setting_score_layout).setOnClickListener(this);
        headView.findViewById(R.id.frag_setting_share).setOnClickListener(this);
        headView.findViewById(R.id.frag_setting_user_rl).setOnClickListener(new UserInfoClickListener(this));

        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        // The header height is fixed at 420 dp, converted to pixels for the current screen
        // density.
        LinearLayout.LayoutParams mHeaderLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(420.0F));
        scrollView.setHeaderLayoutParams(mHeaderLayoutParams);
    }

    /**
     * Refreshes the header from configManager. The score falls back to 0 with no user. When logged
     * in, the name is the masked mobile if there is one, else the nick, and a non-empty avatar
     * address is loaded.
     */
    void updateUserInfo() {
        boolean isLogin = configManager.isLogin;

        String score = configManager.user == null ? "0" : configManager.user.score + "";
        userScoreView.setText(score);

        // This branch reads configManager.user without a null check, so isLogin being true
        // requires a user to be set.
        if (isLogin) {
            String mobile = configManager.user.mobile;

            String userPic = configManager.user.avter;

            if (TextUtils.isEmpty(mobile)) {
                String userName = configManager.user.nick;
                userNameView.setText(userName);
            } else {
                userNameView.setText(maskPhone(mobile));
            }

            // Options cache images in memory and on disk, decode as RGB_565 and clear the view
            // before each load.
            if (displayOptions == null) {
                displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                        .resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(100))
                        .displayer(new RoundedBitmapDisplayer(500)).build();
            }
            // With an empty address the avatar keeps whatever image the view already holds.
            if (!TextUtils.isEmpty(userPic)) {
                ImageLoader.getInstance().displayImage(userPic, userPicView, displayOptions);
            }
        } else {
            // Logged out: a fixed label and the default drawable replace any earlier name and
            // avatar.
            userNameView.setText("未登录");
            userPicView.setImageResource(R.drawable.icon_setting_user_defult);
        }
    }

    /**
     * Offers the syncOptions entries in an action sheet on HomeActivity, and
     * AutoUpdateModeListener handles the choice. Does nothing when detached, and assumes the host
     * is a HomeActivity.
     */
    private void showAutoUpdateDialog() {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showActionSheet(new AutoUpdateModeListener(this), "取        消", AppConstants.syncOptions);
        }
    }

    /**
     * Left empty; the views are set up in loadData instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    /**
     * Order matters here. initHeaderViews needs scrollView, and updateUserInfo and initHandler
     * need the views it finds.
     */
    @Override
    protected void loadData() {
        scrollView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.pullscrollview);

        initHeaderViews();
        UMApp.getInstance().fetchBasicInfo();
        // The listener built here holds this fragment and writes to userScoreView when its
        // callback fires.
        navigateTo(new ScoreUpdateListener(this), "Setting");

        updateUserInfo();

        initHandler();
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onReload() {

    }

    /**
     * Sets the icon and label on every item, reads the auto-update mode and lock setting, wires
     * clicks, and sets visibility and dividers. Runs from loadData and again on every onResume.
     */
    public void initHandler() {
        gestureItem.setData(R.drawable.icon_setting_3, "手势密码", false);
        gestureModifyItem.setData(R.drawable.icon_setting_4, "修改手势密码", true);
        feedbackItem.setData(R.drawable.icon_setting_7, "问题反馈", true);
        updateItem.setData(R.drawable.icon_setting_8, "检查版本更新", true);
        passwordModifyItem.setData(R.drawable.icon_setting_10, "修改账户密码", true);
        safeItem.setData(R.drawable.icon_setting_12, "安全盾已开启", true);
        accountSyncItem.setData(R.drawable.icon_setting_account_manage, "余额同步账号管理", true);
        wealthHistoryItem.setData(R.drawable.icon_setting_his_manage, "历史资产记录", true);
        moreItem.setData(R.drawable.icon_setting_more, "更多", true);

        // autoUpdateMode is used directly as an index into syncOptions, so it must stay within
        // that array's bounds.
        String autoUpdateOption = AppConstants.syncOptions[configManager.autoUpdateMode];
        autoUpdateItem.setData(R.drawable.icon_setting_8, "自动下载更新安装包", autoUpdateOption, true);

        versionView.setText(String.format("当前版本:%s", AppInfo.getVersionName(UMApp.getInstance())));

        // Read fresh on each call, so a change to needLockScreen shows on the next resume.
        gestureEnabled = AppSettings.getInstance(getActivity()).needLockScreen;

        gestureItem.setOnClickListener(this);
        gestureModifyItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        passwordModifyItem.setOnClickListener(this);
        safeItem.setOnClickListener(this);
        autoUpdateItem.setOnClickListener(this);
        moreItem.setOnClickListener(this);
        accountSyncItem.setOnClickListener(this);
        wealthHistoryItem.setOnClickListener(this);

        // Shown only for a logged-in user with mobile login. The && keeps user from being read
        // when nobody is logged in.
        passwordModifyItem.setVisibility(configManager.isLogin && configManager.user.isMobileLogin() ? View.VISIBLE : View.GONE);

        // The modify-gesture item is only offered while the gesture lock is on.
        gestureModifyItem.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);

        wealthHistoryItem.showTopLine().alignLeft();
        gestureItem.showTopLine();
        updateItem.showTopLine();
        accountSyncItem.alignLeft();
        feedbackItem.alignLeft();

        moreItem.showTopLine().alignLeft();

        // Switch changes go to SettingsSwitchListener, and the switch then shows the stored lock
        // state.
        gestureItem.setOnSwitchListener(new SettingsSwitchListener(this));
        gestureItem.setSwitchStatus(gestureEnabled);
    }

    /**
     * Opens CheckMobileFragment; UserInfoClickListener calls this when nobody is logged in.
     */
    protected void openCheckMobile() {
        Navigator.openPage((BaseFragmentActivity) getActivity(), CheckMobileFragment.class, null);
    }

    /**
     * Opens the page that matches the clicked view's id, with null arguments. Returns early when
     * detached, since every branch needs the activity.
     */
    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.frag_setting_wealth_history:
                Navigator.openPage((BaseFragmentActivity) getActivity(), WealthHistoryManageFragment.class, null);
                break;
            case R.id.frag_setting_gesture_modify:
                Navigator.openPage((BaseFragmentActivity) getActivity(), SetLockPasswordFragment.class, null);
                break;
            case R.id.frag_setting_password_modify:
                Navigator.openPage((BaseFragmentActivity) getActivity(), SettingPwdModifyFragment.class, null);
                break;
            case R.id.frag_setting_safe:
                Navigator.openPage((BaseFragmentActivity) getActivity(), SafeFragment.class, null);
                break;
            case R.id.frag_setting_account_sync:
                Navigator.openPage((BaseFragmentActivity) getActivity(), AccountManageFragment.class, null);
                break;
            // A non-null responseJson leads to HomeActivity.downloadUpdate(true); otherwise the
            // row's right text reports the latest version.
            case R.id.frag_setting_update:
                if (configManager.responseJson != null) {
                    ((HomeActivity) getActivity()).downloadUpdate(true);
                } else {
                    updateItem.setRightDesc("已经是最新版本");
                }
                break;
            case R.id.frag_setting_update_auto:
                showAutoUpdateDialog();
                break;
            case R.id.frag_setting_feedback:
                // The feedback and share pages are web pages whose addresses are built from
                // AppConfig through UrlBuilder.
                Navigator.openWebPage((BaseFragmentActivity) getActivity(), UrlBuilder.buildUrl(AppConfig.feedbackUrl), "问题反馈");
                break;
            case R.id.frag_setting_more:
                Navigator.openPage((BaseFragmentActivity) getActivity(), SettingMoreActivity.class, null);
                break;
            case R.id.frag_setting_score_layout:
                Navigator.openPage((BaseFragmentActivity) getActivity(), SocreStoreFragment.class, null);
                break;
            // Only the share branch uploads an event before opening its page.
            case R.id.frag_setting_share:
                EventLogger.uploadEvent("viewSettingSharePage", null);
                String shareUrl = UrlBuilder.buildUrl(AppConfig.shareUrl);
                Navigator.openWebPage((BaseFragmentActivity) getActivity(), shareUrl, "推荐好友");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is set before the base onCreateView runs, and loadData later finds the scroll
        // view inside it.
        rootView = inflater.inflate(R.layout.frag_setting, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    /**
     * Logs an event and reruns initHandler so labels, switch state and item visibility track
     * current settings and login state.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent(2, "SettingFranment");
        initHandler();
    }

    /**
     * Shows a single logout action on HomeActivity, and LogoutDialogListener handles the choice.
     * UserInfoClickListener calls this when a user is logged in.
     */
    protected void showLogoutDialog() {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showActionSheet(new LogoutDialogListener(this), "取        消", "退出登录");
        }
    }

    /**
     * Unlike the other sheets, this checks for HomeActivity before casting, so any other host
     * simply skips it.
     */
    public void showLoginRequiredDialog() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showActionSheet(new ConfirmDialogListener(this), "取      消", "请先登录");
        }
    }
}
