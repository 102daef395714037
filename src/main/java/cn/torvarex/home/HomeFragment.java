/*
 * Shows the home dashboard: a header with the total asset value and yesterday's earnings, plus the
 * user's wealth items in either a draggable grid or a sectioned list, with pull-to-refresh, a
 * five-option sort menu, an advertisement dialog and item deletion. Data comes from a background
 * fetch (fetchHomeData) through the WealthRequester listener and is merged into the shared
 * WealthManager cache by syncWealthList. applySortAndRefresh then sorts that cache, refreshList
 * copies it into wealthList and the active adapter, and updateHeaderState posts MSG_NOTIFY_REFRESH
 * to animate the totals. Most cross-step work goes through handler messages handled in
 * handleMessage, and shared state such as the sort mode, totals, ad flags and captured bitmaps
 * lives on configManager. The sort mode's absolute value picks the ordering and its sign the
 * direction; absolute value 5 puts the list view in the pull container, and any other value puts
 * the grid there.
 */
package cn.torvarex.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.MessageCache;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.PrefsStore;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHexunWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.wealths.detail.WealthDetailFragment;
import cn.torvarex.widget.AdvertiseDialog;
import cn.torvarex.widget.AlertDialogBuilder;
import cn.torvarex.widget.FrameAnimator;
import cn.torvarex.widget.HomePtrHeader;
import cn.torvarex.widget.MoneyTextView;
import cn.torvarex.widget.TabMenuItem;
import cn.torvarex.widget.UMTitleBar;

import com.askerov.dynamicgrid.DynamicGridView;
import com.srain.cube.views.ptr.PtrFrameLayout;
import com.srain.cube.views.ptr.PtrUIHandler;
import com.srain.cube.views.ptr.indicator.PtrIndicator;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Also serves as the pull container's UI handler: onUIPositionChange morphs the earnings pill
 * while the user pulls, and onUIReset puts every header value back. The back-stack callback is
 * empty.
 */
@SuppressWarnings("rawtypes")
public class HomeFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener, PtrUIHandler {

    /**
     * Sent by onSortItemClicked after the new mode is saved. handleMessage then swaps the content
     * view if needed, sorts locally or refetches for custom order, updates the loading dialog and
     * hides the menu.
     */
    private final static int PENDING_MSG_HIDE_SORTING = 910;
    /**
     * Sent once by setupListeners; handleMessage runs syncWealthList, which merges the requester's
     * items into the cache.
     */
    private final static int PENDING_MSG_SYNC_WEALTH = 180;
    /**
     * handleMessage answers this code with applySortAndRefresh, re-sorting the cache and
     * redrawing.
     */
    private final static int PENDING_MSG_UPDATE_ACCOUNTS = 1005;
    /**
     * Sent as the last step of onUIReset. handleMessage sets diffBgImage's width back to
     * headerMaxWidth, which pulling had shrunk.
     */
    private final static int PENDING_MSG_RESET_PULL = 650;//重置pull离开的痕迹
    /**
     * Sent just before opening the detail page or the add page. handleMessage stores a capture of
     * the whole root view in configManager.backgroundBitmap.
     */
    private final static int MSG_CAPTURE_SORT = 909;
    /**
     * Package-visible. It is sent by updateHeaderState and onResume, and handleMessage animates
     * the total and rewrites both earnings texts from configManager.
     */
    static final int MSG_NOTIFY_REFRESH = 917;
    /**
     * handleMessage casts msg.obj to a View and stores its capture in
     * configManager.foregroundBitmap, so a sender must attach a View.
     */
    private final static int PENDING_MSG_HIDE_SORT = 911;
    /**
     * Posted by setMaskVisible(true) three animation cycles later. When it fires, it only clears
     * the animation if the fragment is no longer attached.
     */
    private static final int PENDING_MSG_PERSON_MASK_DISMISS = 801;

    protected int lastClickedIndex = -1;
    protected boolean pendingRefresh = false;
    ImageView msgImage;
    DynamicGridView gridView;
    LinearLayout sortMenuLayout;
    RelativeLayout sortMaskLayout;
    PtrFrameLayout ptrFrame;
    AdvertiseDialog adDialog;
    private ImageView addButton;
    private View rootView2;
    // sticky list view
    private StickyListHeadersListView stickyListView;
    private ImageView sortLeftBar;
    private TextView sortOverlayText;
    RelativeLayout maskLayout;
    Vibrator vibrator;
    // dashboard header
    private MoneyTextView totalMoney;
    /**
     * Start value of the next total-money animation. handleMessage updates it after each run, so
     * the counter rolls from the old total to the new one.
     */
    private double lastTotalAssets;
    private RelativeLayout headerFixLayout, moneyDiffLayout;

    private WealthListAdapter stickyAdapter;
    private ImageView personImage;

    private RelativeLayout headerLinear;

    private TextView diffText;
    private ImageView diffBgImage;
    private ImageView diffArrowImage;
    LinearLayout diffFakerLayout;
    private LinearLayout diffScaleLayout;

    private double totalAssets;
    private double yesterdayEarnings;

    private FrameAnimator personAnimator;
    /**
     * Length of one pass of the mask animation in ms: frame count times 40, here 66 × 40 = 2640.
     */
    private int personAnimDuration;

    private AlertDialogBuilder deleteDialog;

    private TextView diffFakerText;
    protected int updateCounter;
    /**
     * Set only when custom order (mode 1) is chosen and data is refetched. The next syncWealthList
     * clears the cache before merging, so the server's order replaces the local one, and then
     * resets this flag.
     */
    private boolean needsSortRefresh;

    /**
     * Frames of the empty-state figure, played by FrameAnimator at 40 ms per frame; setMaskVisible
     * derives the pass length from this array's length.
     */
    private int[] iconFrames = {
            R.drawable.icon_anim_person_0, R.drawable.icon_anim_person_1, R.drawable.icon_anim_person_2,
            R.drawable.icon_anim_person_3, R.drawable.icon_anim_person_4, R.drawable.icon_anim_person_5,
            R.drawable.icon_anim_person_6, R.drawable.icon_anim_person_7, R.drawable.icon_anim_person_8,
            R.drawable.icon_anim_person_9, R.drawable.icon_anim_person_10, R.drawable.icon_anim_person_11,
            R.drawable.icon_anim_person_12, R.drawable.icon_anim_person_13, R.drawable.icon_anim_person_14,
            R.drawable.icon_anim_person_15, R.drawable.icon_anim_person_16, R.drawable.icon_anim_person_17,
            R.drawable.icon_anim_person_18, R.drawable.icon_anim_person_19, R.drawable.icon_anim_person_20,
            R.drawable.icon_anim_person_21, R.drawable.icon_anim_person_22, R.drawable.icon_anim_person_23,
            R.drawable.icon_anim_person_24, R.drawable.icon_anim_person_25, R.drawable.icon_anim_person_26,
            R.drawable.icon_anim_person_27, R.drawable.icon_anim_person_28, R.drawable.icon_anim_person_29,
            R.drawable.icon_anim_person_30, R.drawable.icon_anim_person_31, R.drawable.icon_anim_person_32,
            R.drawable.icon_anim_person_33, R.drawable.icon_anim_person_34,
            R.drawable.icon_anim_person_35, R.drawable.icon_anim_person_36, R.drawable.icon_anim_person_37,
            R.drawable.icon_anim_person_38, R.drawable.icon_anim_person_39, R.drawable.icon_anim_person_40,
            R.drawable.icon_anim_person_41, R.drawable.icon_anim_person_42, R.drawable.icon_anim_person_43,
            R.drawable.icon_anim_person_44, R.drawable.icon_anim_person_45, R.drawable.icon_anim_person_46,
            R.drawable.icon_anim_person_47, R.drawable.icon_anim_person_48, R.drawable.icon_anim_person_49,
            R.drawable.icon_anim_person_50, R.drawable.icon_anim_person_51, R.drawable.icon_anim_person_52,
            R.drawable.icon_anim_person_53, R.drawable.icon_anim_person_54, R.drawable.icon_anim_person_55,
            R.drawable.icon_anim_person_56, R.drawable.icon_anim_person_57, R.drawable.icon_anim_person_58,
            R.drawable.icon_anim_person_59, R.drawable.icon_anim_person_60,
            R.drawable.icon_anim_person_61, R.drawable.icon_anim_person_62, R.drawable.icon_anim_person_63,
            R.drawable.icon_anim_person_64, R.drawable.icon_anim_person_65,};

    private WealthGridAdapter gridAdapter;
    private PrefsStore adPrefs;
    /**
     * Created once, on the first loadData, and registered through setListener. syncWealthList
     * reads its getTotalCount and getItems, and removeWealthFromList sends delete requests through
     * it.
     */
    WealthRequester wealthRepository;
    /**
     * Reused by deleteWealth for each event log; it is cleared instead of reallocated.
     */
    HashMap<String, Object> requestParams;
    ImageView pullAnimImage;
    /**
     * Full width of the earnings pill background. Pulling shrinks the pill toward a floor of
     * scaleWidth(35), and PENDING_MSG_RESET_PULL restores this width.
     */
    int headerMaxWidth;
    int headerHeight;
    /**
     * The items on screen, rebuilt from the cache by loadWealthList and handed to whichever
     * adapter is active. It stays null until the cache first holds an item.
     */
    ArrayList<KPWealth> wealthList;
    /**
     * Set when the hide animation starts. hideSortMenu ignores calls while it is true, so a second
     * tap cannot start a competing animation.
     */
    protected boolean sortMenuHiding = false;

    /**
     * 将请求到的财富数据写入本地并刷新
     */
    private void syncWealthList() {
        // Does nothing until loadData has created the requester. Items are merged only when the
        // requester reports exactly one total; in every other case the cached list is just
        // re-sorted and redrawn.
        if (wealthRepository != null) {
            if (wealthRepository.getTotalCount() == 1) {
                ArrayList list = wealthRepository.getItems();
                if (list != null) {
                    WealthManager manager = CacheFactory.getSettings(UMApp.getInstance());
                    // The fetched list goes to removeUnsynced before any clear or merge, so this
                    // step sees the cache as it was before the fetch.
                    manager.removeUnsynced(list);
                    if (needsSortRefresh) {
                        needsSortRefresh = false;
                        // Emptying the cache before the merge lets a custom-order refetch fully
                        // replace the locally sorted items.
                        manager.clear();
                    }
                    manager.mergeWealth(list, true);
                    manager.save();
                    // The ad check runs only after a successful merge and save, so a failed or
                    // empty fetch never raises the dialog.
                    showAdvertisementIfNeeded();
                }
            }
            applySortAndRefresh();
        }
    }

    /**
     * 刷新主界面列表
     */
    private void refreshList() {
        // The cache is copied into wealthList first, because updateHeaderState and both adapters
        // read that list.
        loadWealthList();
        updateHeaderState();
        // A null list means the cache has never held an item, so neither adapter is created or
        // touched.
        if (wealthList == null) {
            return;
        }
        // Absolute mode 5 is the only ordering shown in the sectioned list; modes 1–4 in either
        // sign use the grid.
        if (Math.abs(configManager.wealthSortMode) == Math.abs(5)) {
            View contentView = ptrFrame.getContentView();
            if (contentView != null && !(contentView instanceof StickyListHeadersListView)) {
                // The pull container holds one content view at a time, so the grid is removed
                // before the list is attached. The bottom padding keeps the last rows clear of the
                // tab bar, and clipToPadding false lets them scroll into it.
                ptrFrame.removeView(gridView);
                // 重新设置Content View
                ptrFrame.addViewForPtrFrameLayout(stickyListView);
                stickyListView.setPadding(appConfig.scaleWidth(20), 0, appConfig.scaleWidth(20), appConfig.scaleHeight(120));
            }
            // Creates the list adapter lazily in case initListView ran before an activity was
            // attached.
            if (stickyAdapter == null && getActivity() != null) {
                stickyAdapter = new WealthListAdapter(getActivity());
                stickyAdapter.setData2(wealthList);
                stickyListView.setAdapter(stickyAdapter);
            } else {
                stickyAdapter.setData2(wealthList);
            }
        } else {
            View contentView = ptrFrame.getContentView();
            if (contentView != null && !(contentView instanceof DynamicGridView)) {
                ptrFrame.removeView(stickyListView);
                // 重新设置Content View
                ptrFrame.addViewForPtrFrameLayout(gridView);
            }
            // Same lazy creation for the grid adapter, built with two as its second argument, just
            // as in initGridView.
            if (gridAdapter == null && getActivity() != null) {
                gridAdapter = new WealthGridAdapter(getActivity(), 2);
                gridAdapter.setWealths(wealthList);
                gridView.setAdapter(gridAdapter);
            } else {
                gridAdapter.setWealths(wealthList);
            }
        }
    }

    private void updateHeaderState() {
        //更新本地主界面的最新总资产估值,以及昨日收益变化等
        if (wealthList == null || wealthList.size() == 0) {
            totalMoney.setText("");
            totalMoney.setVisibility(View.INVISIBLE);
            moneyDiffLayout.setVisibility(View.INVISIBLE);
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).updateMessageBadge(true);
            }
            setMaskVisible(true);
            sortLeftBar.setBackgroundResource(R.drawable.icon_home_safe);
        } else {
            totalMoney.setVisibility(View.VISIBLE);
            moneyDiffLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).updateMessageBadge(false);
            }
            setMaskVisible(false);
            sortLeftBar.setBackgroundResource(R.drawable.icon_home_menu_sort);
            // retryCount is shown as the number of updated assets. The toast appears only when
            // showUpdateTip is set, the activity has not marked a page switch, and the count is
            // non-zero.
            int updateCount = configManager.retryCount;
            if (configManager.showUpdateTip && getActivity() != null && !((HomeActivity) getActivity()).pageSwitched && updateCount != 0) {
                //有更新才给提示
                UMApp.getInstance().showToast(String.format("您有%d笔资产已更新", updateCount));
            }
            // Sent rather than called directly, so the total animation runs after the current
            // layout pass.
            handler.sendEmptyMessage(MSG_NOTIFY_REFRESH);
        }
    }

    private void showAdvertisementIfNeeded() {
        // A one-shot check: the flag is cleared at once, so later syncs do nothing until something
        // sets adCheckPending again.
        if (configManager.adCheckPending) {
            configManager.adCheckPending = false;
            adPrefs = PrefsStore.getInstance(UMApp.getInstance(), "advertise");
            String id = configManager.getUid();
            String newAdLogId = configManager.pendingTitle;
            // Keys are prefixed with the user id, so each account on the device keeps its own
            // last-shown ad id.
            String localAdLogId = adPrefs.getString(id + "localid", "");
            // Breaking out of this labeled block skips the dialog without returning, and nothing
            // else follows the block.
            deeper:
            {
                // With no new ad id nothing is shown. Otherwise the dialog is shown when an update
                // is in progress, when no id is stored yet, or when the new id is numerically
                // larger. For example, new "12" against stored "9" gives 12.0 compareTo 9.0 = 1
                // and shows the ad, while new "9" against "12" gives -1 and breaks out.
                if (!TextUtils.isEmpty(newAdLogId)) {
                    //本地未保留
                    //或本地的id小于服务器的id，
                    if (configManager.isUpdating || TextUtils.isEmpty(localAdLogId) || (Double
                            .valueOf(newAdLogId).compareTo(Double.valueOf(localAdLogId)) == 1)) {
                    } else {
                        break deeper;
                    }
                    if (getActivity() != null) {
                        adDialog = new AdvertiseDialog(getActivity());
                        adDialog.setCanceledOnTouchOutside(false);
                        adDialog.setImageClickListener(new HomeAdClickListener(this));
                        adDialog.setIconClickListener(new DismissClickListener(this));
                        // If the ad image is already loaded it is shown now and isAdNeedShow is
                        // stored as false. Otherwise isAdNeedShow is stored as true and the dialog
                        // is not shown here.
                        if (configManager.placeholderBitmap != null) {
                            adDialog.showAd(configManager.placeholderBitmap);
                            adPrefs.putBoolean(id + "isAdNeedShow", false);
                        } else {
                            adPrefs.putBoolean(id + "isAdNeedShow", true);
                        }
                        configManager.adShowing = true;
                        // Recording the new id means the same ad passes this check again only if
                        // an update is in progress or a larger id arrives.
                        adPrefs.putString(id + "localid", newAdLogId);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    private void clearAdvertisementState() {
        // Called on pull-to-refresh. It consumes the same adCheckPending flag as
        // showAdvertisementIfNeeded, so after it runs a later sync will not show the dialog for
        // that flag. It blanks the per-user "date" and "id" keys.
        if (configManager.adCheckPending) {
            configManager.adCheckPending = false;
            adPrefs = PrefsStore.getInstance(UMApp.getInstance(), "advertise");
            String id = configManager.getUid();
            adPrefs.putString(id + "date", "");
            adPrefs.putString(id + "id", "");
        }
    }

    void removeWealth(KPWealth item, WealthManager homeSettings) {
        // The item leaves the cache and the cache is saved before the screen is redrawn.
        // removeWealthFromList rebuilds wealthList from the cache, so the order of these steps
        // matters.
        homeSettings.items.remove(item);
        homeSettings.save();
        removeWealthFromList(item, homeSettings, KPWealth.getTypeStringForType(item.type));
    }

    void removeWealthFromList(KPWealth item, WealthManager homeSettings, String type) {
        // The grid keeps the cache order as it is. The list is re-sorted first so its section
        // headers match the current mode after the removal.
        if (ptrFrame.getContentView() instanceof DynamicGridView) {
            loadWealthList();
            gridAdapter.setWealths(wealthList);
        } else if (ptrFrame.getContentView() instanceof StickyListHeadersListView) {
            // 重新排序
            homeSettings.sort(configManager.wealthSortMode);
            loadWealthList();
            stickyAdapter.setData2(wealthList);
        }
        //发起请求
        wealthRepository.removeWealth(configManager.getUid(), type,
                TextUtils.isEmpty(item.getSecuritiesAccountId()) ? item.identify : item.getSecuritiesAccountId());
        // Runs after the removal, so deleting the last item switches the header to the empty-state
        // mask.
        updateHeaderState();
    }

    private void showDeleteConfirm(final KPWealth item, final WealthManager homeSettings,
                                   final String wealthType, final int position) {
        // Kept in a field so shouldReleaseOnStop can dismiss it. The positive button passes the
        // item, cache, type string and position on to DeleteWealthClickListener, and the negative
        // button uses an empty listener.
        deleteDialog = new AlertDialogBuilder(getActivity()).builder()
                .setTitle("提示")
                .setMessage(getString(R.string.tet_delete)).setCancelable(false)
                .setPositiveButton("删除", new DeleteWealthClickListener(this, wealthType, item,
                        homeSettings, position))
                .setNegativeButton("取消", new EmptyClickListener(this));
        deleteDialog.show();
    }

    private void setMaskVisible(boolean isShow) {
        // Showing the mask also hides the message and sort buttons in the title bar. Hiding it
        // brings them back and releases the animation.
        maskLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            if (personAnimator != null) {
                personAnimator.stop();
            }
            // Any running animator is stopped before a new one is made, so two animators never
            // drive personImage at once. With 66 frames at 40 ms, the dismiss message fires after
            // 2640 × 3 = 7920 ms.
            personAnimator = new FrameAnimator(personImage, iconFrames, 40, 0L);
            personAnimDuration = iconFrames.length * 40;
            handler.sendEmptyMessageDelayed(PENDING_MSG_PERSON_MASK_DISMISS, personAnimDuration * 3);
            msgImage.setVisibility(View.GONE);
            sortLeftBar.setVisibility(View.GONE);
        } else {
            // The pending dismiss message is dropped so it cannot fire after the mask is gone.
            handler.removeMessages(PENDING_MSG_PERSON_MASK_DISMISS);
            if (personAnimator != null) {
                personAnimator.stop();
            }
            // Resource id 0 clears the image, releasing the last animation frame.
            personImage.setImageResource(0);
            personAnimator = null;
            msgImage.setVisibility(View.VISIBLE);
            sortLeftBar.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        // Without an attached activity nothing is built, and stickyListView stays null.
        if (getActivity() != null) {
            stickyListView = new StickyListHeadersListView(getActivity());
            // Headers scroll with the rows instead of pinning. clipToPadding false lets rows draw
            // in the bottom padding that refreshList sets.
            stickyListView.setAreHeadersSticky(false);
            stickyListView.setDivider(null);
            stickyListView.setDividerHeight(0);
            stickyListView.setClipToPadding(false);
            stickyListView.setSelector(R.color.transparent);
            stickyListView.setOnItemClickListener(new HomeItemClickListener2(this));
            stickyListView.setOnItemLongClickListener(new GridLongClickListener(this));
            stickyAdapter = new WealthListAdapter(getActivity());
            stickyListView.setAdapter(stickyAdapter);
        }
    }

    /**
     * rootView2 must already be inflated. The grid gets drop and drag listeners for reordering,
     * plus separate click and long-click listeners from the list's.
     */
    private void initGridView() {
        gridView = (DynamicGridView) rootView2.findViewById(R.id.frag_dashborad_gridview);
        // Edit mode stays still (no wobble), and the fully transparent selector hides the press
        // highlight.
        gridView.setWobbleInEditMode(false);
        gridView.setSelector(new ColorDrawable(0x00000000));
        gridView.setOnDropListener(new GridDropListener(this));
        gridView.setOnDragListener(new GridDragListener(this));
        gridView.setOnItemLongClickListener(new PanelLongClickListener(this));
        gridView.setOnItemClickListener(new HomeItemClickListener(this));
        gridAdapter = new WealthGridAdapter(getActivity(), 2);
        gridView.setAdapter(gridAdapter);
    }

    private void initPersonViews() {
        personImage = (ImageView) rootView2.findViewById(R.id.img_person);
        maskLayout = (RelativeLayout) rootView2.findViewById(R.id.frag_dashboard_mask);
        sortOverlayText = (TextView) rootView2.findViewById(R.id.frag_dashboard_sort_overlay);
        rootView2.findViewById(R.id.img_welcome_bottom).setOnClickListener(new BalanceBookClickListener(this));
    }

    private void initHeaderViews() {
        totalMoney = (MoneyTextView) rootView2.findViewById(R.id.frag_dashboard_totalmoney);
        totalMoney.setTypeface(AppConstants.typeface);
        headerLinear = (RelativeLayout) rootView2.findViewById(R.id.frag_dashboard_header_linear);
        headerFixLayout = (RelativeLayout) rootView2.findViewById(R.id.frag_dashboard_header_fix_relative);
        headerFixLayout.setOnClickListener(new AssetHeaderClickListener(this));
        diffText = (TextView) rootView2.findViewById(R.id.frag_dashborad_diff);
        diffBgImage = (ImageView) rootView2.findViewById(R.id.frag_dashborad_diff_bg);
        diffScaleLayout = (LinearLayout) rootView2.findViewById(R.id.frag_dashborad_diff_ll_scale);
        diffFakerLayout = (LinearLayout) rootView2.findViewById(R.id.frag_dashborad_diff_faker_ll);
        diffArrowImage = (ImageView) rootView2.findViewById(R.id.frag_dashborad_diff_arrow);
        diffFakerText = (TextView) rootView2.findViewById(R.id.frag_dashborad_diff_faker);
        moneyDiffLayout = (RelativeLayout) rootView2.findViewById(R.id.frag_dashborad_diff_all_relative);
        pullAnimImage = (ImageView) rootView2.findViewById(R.id.frag_dashborad_rotate_img);
        // The pill stays invisible until updateHeaderState finds items. The margins and height set
        // here are the same values onUIReset restores after a pull.
        moneyDiffLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moneyDiffLayout.getLayoutParams();
        params.bottomMargin = appConfig.scaleHeight(40);
        params.height = appConfig.scaleHeight(50);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) totalMoney.getLayoutParams();
        params1.topMargin = appConfig.scaleHeight(20);
        params1.bottomMargin = appConfig.scaleHeight(20);
    }

    private void initSortMenu() {
        /// 初始化排序menu
        sortMaskLayout = (RelativeLayout) rootView2.findViewById(R.id.frag_dashboard_sort_mask);
        sortMenuLayout = (LinearLayout) rootView2.findViewById(R.id.frag_dashboard_sort_linear);
        sortMenuLayout.getLayoutParams().height = appConfig.scaleHeight(240);
        // Five equal-width items. The tag holds the index, which onSortItemClicked and
        // showSortMenu map to a sort mode.
        for (int i = 0; i < 5; i++) {
            TabMenuItem item = new TabMenuItem(getActivity());
            item.setTag(i);
            item.setSortItem(i);
            item.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            item.setOnClickListener(new HomeViewClickListener(this));
            sortMenuLayout.addView(item);
        }
    }

    /**
     * 展开主页的排序菜单
     */
    final void showSortMenu() {
        // The negative bottom margin, one title bar height, lets the content stretch into the
        // space the title bar gives up while the menu is open.
        sortMaskLayout.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) ptrFrame.getLayoutParams()).bottomMargin = -getResources()
                .getDimensionPixelSize(R.dimen.title_bar_height);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator headFadeOut1 = ObjectAnimator.ofFloat(headerLinear, "alpha", 1f, 0f);
        ObjectAnimator headFadeOut2 = ObjectAnimator.ofFloat(titleBar, "alpha", 1f, 0f);
        // All five animations run together for 300 ms: the header and title bar fade out, the
        // content rises by scaleHeight(100), the menu slides down from above its own height, and
        // the overlay fades to 0.2 alpha.
        ObjectAnimator contentMoveY = ObjectAnimator.ofFloat(ptrFrame, "translationY", 0f, -appConfig.scaleHeight(100));
        ObjectAnimator optionShow = ObjectAnimator.ofFloat(sortMenuLayout, "translationY", -sortMenuLayout
                .getHeight(), 0f);
        ObjectAnimator optionBlur = ObjectAnimator.ofFloat(sortOverlayText, "alpha", 0f, 0.2f);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        set.playTogether(headFadeOut1, headFadeOut2, contentMoveY, optionShow, optionBlur);
        set.start();
        ((HomeActivity) getActivity()).animateTabBar(false, true);
        // A tap on the mask outside the menu goes to HomeActionClickListener while the menu is
        // open.
        sortMaskLayout.setOnClickListener(new HomeActionClickListener(this));
        for (int i = 0; i < sortMenuLayout.getChildCount(); i++) {
            View itemView = sortMenuLayout.getChildAt(i);
            if (itemView == null) {
                break;
            }
            TabMenuItem item = (TabMenuItem) itemView;
            item.setSortItem(i);
            // Maps each menu index to an absolute sort mode: 0→2, 1→3, 2→4, 3→5, 4→1. Only the
            // item matching the current mode, in either sign, is highlighted.
            switch (i) {
                case 0:
                    if (Math.abs(configManager.wealthSortMode) == 2) {
                        item.setSortItemSelect();
                    }
                    break;
                case 1:
                    if (Math.abs(configManager.wealthSortMode) == 3) {
                        item.setSortItemSelect();
                    }
                    break;
                case 2:
                    if (Math.abs(configManager.wealthSortMode) == 4) {
                        item.setSortItemSelect();
                    }
                    break;
                case 3:
                    if (Math.abs(configManager.wealthSortMode) == 5) {
                        item.setSortItemSelect();
                    }
                    break;
                case 4:
                    if (Math.abs(configManager.wealthSortMode) == 1) {
                        item.setSortItemSelect();
                    }
                    break;
            }
            itemView.setVisibility(View.INVISIBLE);
            // Items start invisible and appear one by one, each 45 ms after the previous: item 0
            // at 45 ms and item 4 at 225 ms.
            handler.postDelayed(new SpringShowRunnable(this, itemView), (i + 1) * 45);
        }
    }

    final boolean isMaskVisible() {
        return maskLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void initView() {
        // Builds the title bar: a transparent bar with the sort button on the left, the add button
        // in the middle and the message button on the right. All button sizes are scaled from the
        // app config.
        super.onPreInit();
        titleBar = (UMTitleBar) rootView2.findViewById(R.id.frag_dashboard_nav);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setTitleBarHeight(UMApp.getInstance().dataManager.scaleHeight(120), (ViewGroup) titleBar
                .getParent());
        sortLeftBar = new ImageView(getActivity());
        // The left icon reflects the cache at build time. updateHeaderState switches it later
        // whenever the list turns empty or non-empty.
        if (WealthManager.getInstance(UMApp.getInstance()).getCount() == 0) {
            sortLeftBar.setBackgroundResource(R.drawable.icon_home_safe);
        } else {
            sortLeftBar.setBackgroundResource(R.drawable.icon_home_menu_sort);
        }
        titleBar.setLeftBar(sortLeftBar);
        ViewGroup.LayoutParams param = sortLeftBar.getLayoutParams();
        param.width = appConfig.scaleWidth(100);
        param.height = appConfig.scaleHeight(88);
        addButton = new ImageView(getActivity());
        addButton.setBackgroundResource(R.drawable.menu_add_selector);
        titleBar.setTitleView(addButton);
        ((RelativeLayout.LayoutParams) addButton.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        msgImage = new ImageView(getActivity());
        msgImage.setBackgroundResource(R.drawable.icon_menu_msg_off);
        titleBar.setRightBar(msgImage);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) msgImage.getLayoutParams();
        param1.gravity = Gravity.CENTER;
        param1.width = appConfig.scaleWidth(100);
        param1.height = appConfig.scaleHeight(88);
        param1.rightMargin = appConfig.scaleWidth(30);
        titleBar.setLineShow(false);
        titleBar.setListener(new HomeTitleBarListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        // The dispatch point for every message code above. Each case runs on the handler's thread,
        // so views may be touched here.
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case PENDING_MSG_SYNC_WEALTH:
                syncWealthList();
                break;
            case PENDING_MSG_RESET_PULL:
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) diffBgImage.getLayoutParams();
                param.width = headerMaxWidth;
                diffBgImage.setLayoutParams(param);
                break;
            case PENDING_MSG_PERSON_MASK_DISMISS:
                // While the fragment is attached this message does nothing, and the animation
                // keeps running. It only cleans up when the activity is gone.
                if (getActivity() == null) {
                    //避免view已经销毁了动画却没有消失
                    handler.removeMessages(PENDING_MSG_PERSON_MASK_DISMISS);
                    personImage.setImageResource(0);
                    personAnimator = null;
                }
                break;
            case MSG_CAPTURE_SORT:
                configManager.backgroundBitmap = captureView(rootView2, true);
                break;
            case PENDING_MSG_UPDATE_ACCOUNTS:
                applySortAndRefresh();
                break;
            case PENDING_MSG_HIDE_SORTING:
                WealthManager s = WealthManager.getInstance(UMApp.getInstance());
                // Math.abs(-5) is 5, so either sign of mode 5 takes the list path.
                if (Math.abs(configManager.wealthSortMode) == Math.abs(-5)) {
                    View contentView = ptrFrame.getContentView();
                    if (contentView != null && !(contentView instanceof StickyListHeadersListView)) {
                        ptrFrame.removeView(gridView);
                        // 重新设置Content View
                        ptrFrame.addViewForPtrFrameLayout(stickyListView);
                        stickyListView.setPadding(appConfig.scaleWidth(20), 0, appConfig.scaleWidth(20), appConfig.scaleHeight(120));
                    }
                    s.sort(configManager.wealthSortMode);
                    configManager.showUpdateTip = false;
                    refreshList();
                } else {
                    View contentView = ptrFrame.getContentView();
                    if (contentView != null && !(contentView instanceof DynamicGridView)) {
                        ptrFrame.removeView(stickyListView);
                        // 重新设置Content View
                        ptrFrame.addViewForPtrFrameLayout(gridView);
                    }
                    // Only custom order (mode exactly 1) is refetched from the server, with
                    // needsSortRefresh set so the refetch replaces the cached order. Every other
                    // mode is sorted locally, and its update toast is suppressed.
                    if (configManager.wealthSortMode == 1) {
                        // 自定义排序, 从服务器获取
                        needsSortRefresh = true;
                        fetchHomeData();
                    } else {
                        s.sort(configManager.wealthSortMode);
                        configManager.showUpdateTip = false;
                        refreshList();
                    }
                }
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).updateLoadingDialog(1, "完成");
                }
                // The loading text switches to done and the menu hides whether the new order was
                // applied locally or a fetch was only started.
                hideSortMenu();
                break;
            case MSG_NOTIFY_REFRESH:
                // Totals are rounded to two decimals with Locale.US before parseFloat, so the
                // decimal point is always '.'; for example, 1234.567 becomes "1234.57". When the
                // total has not changed, the counter restarts from 0 so the animation still plays.
                totalAssets = 0;
                totalAssets = configManager.homeTotalMoney;
                if (lastTotalAssets == totalAssets) {
                    totalMoney.animateMoney(0,
                            Float.parseFloat(String.format(Locale.US, "%.2f", totalAssets)));
                } else {
                    totalMoney.animateMoney(
                            Float.parseFloat(String.format(Locale.US, "%.2f", lastTotalAssets)),
                            Float.parseFloat(String.format(Locale.US, "%.2f", totalAssets)));
                }
                lastTotalAssets = totalAssets;
                //格式化显示差额
                yesterdayEarnings = configManager.homeYesterdayBonus;
                diffText.setText(String.format("昨日收益:%.2f元", yesterdayEarnings));
                diffFakerText.setText(String.format("昨日收益:%.2f元", yesterdayEarnings));
                // The hidden copy of the text is filled too, and its measurement is posted to run
                // after layout.
                diffFakerText.post(new DayEarnMeasureTask(this));
                break;
            case PENDING_MSG_HIDE_SORT:
                View v = (View) msg.obj;
                configManager.foregroundBitmap = captureView(v, true);
                break;
        }
    }

    protected void onSortItemClicked(View v) {
        // Picking a new column sets its default direction: positive for indices 0 and 1, negative
        // for 2 and 3. Tapping the current column again flips the sign. For example, mode 3 and a
        // tap on index 1 give -3, another tap gives 3, and from -4 a tap on index 0 gives 2.
        switch ((Integer) v.getTag()) {
            case 0:
                if (Math.abs(configManager.wealthSortMode) != 2) {
                    configManager.wealthSortMode = 2;
                } else {
                    configManager.wealthSortMode = -configManager.wealthSortMode;
                }
                break;
            case 1:
                if (Math.abs(configManager.wealthSortMode) != 3) {
                    configManager.wealthSortMode = 3;
                } else {
                    configManager.wealthSortMode = -configManager.wealthSortMode;
                }
                break;
            case 2:
                if (Math.abs(configManager.wealthSortMode) != 4) {
                    configManager.wealthSortMode = -4;
                } else {
                    configManager.wealthSortMode = -configManager.wealthSortMode;
                }
                break;
            case 3:
                if (Math.abs(configManager.wealthSortMode) != 5) {
                    configManager.wealthSortMode = -5;
                } else {
                    configManager.wealthSortMode = -configManager.wealthSortMode;
                }
                break;
            case 4:
                // Custom order has no direction. Tapping it while it is active closes the menu
                // without saving or re-sorting.
                if (configManager.wealthSortMode == 1) {
                    hideSortMenu();
                    return;
                } else {
                    configManager.wealthSortMode = 1;
                }
                break;
        }
        // The tapped item is highlighted and the other four are reset to their plain state.
        for (int i = 0; i < 5; i++) {
            View itemView = sortMenuLayout.getChildAt(i);
            if (itemView != null && itemView instanceof TabMenuItem) {
                if (i == (Integer) v.getTag()) {
                    ((TabMenuItem) itemView).setSortItemSelect();
                } else {
                    ((TabMenuItem) itemView).setSortItem(i);
                }
            }
        }
        // The mode is saved before the sort message is sent. The menu is hidden by that message,
        // not here.
        configManager.saveSettings();
        ((HomeActivity) getActivity()).showLoading("排序中,请稍候");
        handler.sendEmptyMessage(PENDING_MSG_HIDE_SORTING);
    }

    protected void onWealthItemClicked(View v, int position, boolean set) {
        // Taps are ignored while a refresh is running, so the list cannot change under the tapped
        // position.
        if (!ptrFrame.isRefreshStatus()) {
            KPWealth item = wealthList.get(position);
            if (item == null || getActivity() == null) {
                return;
            }
            try {
                // Clears the changed mark on the cached copy of the item. Any exception here is
                // printed and the navigation still goes ahead.
                if (item.wealthChangeFlag != 0) {
                    WealthManager manager = CacheFactory.getSettings(UMApp.getInstance());
                    if (manager != null) {
                        KPWealth w = manager.findWealth(item.identify, item.type);
                        w.wealthChangeFlag = 0;
                        manager.save();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Captures the home screen before leaving, for the detail page to use.
            handler.sendEmptyMessage(MSG_CAPTURE_SORT);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            Bundle extra = new Bundle();
            extra.putInt("type", item.type);
            extra.putString("id", item.identify);
            // With set true, the view's screen position and measured size go to the detail page,
            // and the default activity transition is turned off. Without it, only type and id are
            // passed.
            if (set) {
                extra.putInt("leftmargin", location[0]);
                extra.putInt("topmargin", location[1]);
                extra.putInt("width", v.getMeasuredWidth());
                extra.putInt("height", v.getMeasuredHeight());
                Navigator.open(((BaseFragmentActivity) getActivity()),
                        WealthDetailFragment.class, extra);
                getActivity().overridePendingTransition(0, 0);
            } else {
                Navigator.open(((BaseFragmentActivity) getActivity()),
                        WealthDetailFragment.class, extra);
            }
            // Tells onResume to re-sort and redraw when the user comes back.
            configManager.returnFromDetail = true;
        }
    }

    public void deleteWealth(final KPWealth wealth, int position) {
        try {
            if (getActivity() == null && wealthList != null) {
                return;
            }
            final WealthManager homeSettings = CacheFactory.getSettings(UMApp.getInstance());
            // Items without an account id are removed at once; in the grid they are removed from
            // the view first. An item tied to a securities account always asks for confirmation,
            // with type "JOBBER".
            if (!TextUtils.isEmpty(wealth.getAccountId())) {
                if (TextUtils.isEmpty(wealth.getSecuritiesAccountId())) {
                    final String accountId = wealth.getAccountId();
                    // Counts wealthList items sharing this account id. If others remain, only this
                    // product is removed without asking; if this is the last one, a confirmation
                    // dialog names its type.
                    int count = 0;
                    Iterator<KPWealth> iterator = wealthList.iterator();
                    while (iterator.hasNext()) {
                        KPWealth w = iterator.next();
                        if (accountId.equals(w.getAccountId())) {
                            count++;
                        }
                    }
                    if (count > 1) {
                        //移除了一个产品
                        if (ptrFrame.getContentView() instanceof DynamicGridView) {
                            gridView.removeItems(position);
                        }
                        removeWealth(wealth, homeSettings);
                    } else {
                        String typeStringForType = KPWealth.getTypeStringForType(wealth.type);
                        showDeleteConfirm(wealth, homeSettings, typeStringForType, position);
                    }
                } else {
                    showDeleteConfirm(wealth, homeSettings, "JOBBER", position);
                }
            } else {
                if (ptrFrame.getContentView() instanceof DynamicGridView) {
                    gridView.removeItems(position);
                }
                removeWealth(wealth, homeSettings);
            }
            // The "dodelete" event is logged even when only a confirmation dialog was opened. Any
            // exception in this method is printed, not thrown.
            if (requestParams == null) {
                requestParams = new HashMap<String, Object>();
            } else {
                requestParams.clear();
            }
            requestParams.put("type", "dodelete");
            EventLogger.logEvent(2, "HomeFragment", requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResponse(UMResponse res) {
        // The pull indicator closes 1300 ms later. A null message prints as "null" in the toast,
        // because of the string concatenation.
        scheduleRefresh();
        if (res != null) {
            UMApp.getInstance().showToast(res.getMsg() + "");
        }
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).playSound(3, 1);
        }
    }

    //上传本地尚未同步的产品
    protected void uploadUnsyncedWealths(ArrayList<KPWealth> items) {
        // Builds "identify|type" pairs joined by ';' for items not yet synced and without a local
        // identify. The separator depends on position in the whole list, so if the last item is
        // skipped the string ends in ';'. For example, [A unsynced, B synced] gives "A|t;". An
        // empty result is still sent.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            KPWealth w = items.get(i);
            if (!w.sync && TextUtils.isEmpty(w.localIdentify)) {
                builder.append(w.identify + "|" + w.type);
                if (i != items.size() - 1) {
                    builder.append(";");
                }
            }
        }
        String data = builder.toString();
        // Sent without a token, and the reply goes to HomeResponseCallback.
        RetrofitFactory.createServiceWithoutToken(FinanceApi.class).syncRank(configManager.getUid(), data)
                .enqueue(new HomeResponseCallback(this));
    }

    @Override
    protected void loadData() {
        // Requires an attached activity, since getActivity() is used without a null check.
        vibrator = (Vibrator) getActivity().getSystemService(
                Context.VIBRATOR_SERVICE);
        initPersonViews();
        initHeaderViews();
        initGridView();
        initListView();
        initSortMenu();
        // Starts with the mask hidden; updateHeaderState shows it if the cache is empty.
        setMaskVisible(false);
        //初始化下拉刷新
        ptrFrame = (PtrFrameLayout) rootView2.findViewById(R.id.frag_dashborad_pull);
        HomePtrHeader homePtrHeader = new HomePtrHeader(getActivity());
        // With pull-to-refresh false, a refresh starts on release, after a pull of the full header
        // height (ratio 1.0). Resistance 1.8 slows the header relative to the finger.
        ptrFrame.setPullToRefresh(false);
        // resistance to 1.8
        ptrFrame.setResistance(1.8f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrFrame.setDurationToClose(300);
        ptrFrame.setDurationToCloseHeader(1000);
        // default is false
        ptrFrame.setEnabledNextPtrAtOnce(true);
        ptrFrame.setHeaderView(homePtrHeader);
        ptrFrame.addPtrUIHandler(this);
        ptrFrame.setPtrHandler(new HomePullRefreshHandler(this));
        navigateTo(new HomeMessageListener(this), "HOME");
        // On the first load, the cached items are shown at once and fresh data is then fetched.
        // After the splash screen only a fetch runs. On any other reload the cache is just
        // redrawn.
        if (wealthRepository == null) {
            wealthRepository = new WealthRequester(this);
            //监听网络请求的发生
            setListener(wealthRepository);
            configManager.showUpdateTip = true;
            applySortAndRefresh();
            fetchHomeData();
        } else if (configManager.isSplashShown) {
            configManager.isSplashShown = false;
            fetchHomeData();
        } else {
            applySortAndRefresh();
        }
    }

    @Override
    protected void setupListeners() {
        // Closes any pull indicator after 1300 ms, shows the home tab after 1500 ms, and queues
        // the cache merge.
        scheduleRefresh();
        if (rootView2 != null) {
            rootView2.postDelayed(new ShowHomeTabRunnable(this), 1500);
        }
        handler.sendEmptyMessage(PENDING_MSG_SYNC_WEALTH);
    }

    @Override
    protected void onRefresh() {
        // Redraws from the local cache, not the network, and reopens the ad check for the next
        // sync.
        scheduleRefresh();
        applySortAndRefresh();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).playSound(3, 1);
        }
        // 开放广告重弹
        clearAdvertisementState();
    }

    private void scheduleRefresh() {
        // Requires ptrFrame to be set, which loadData does.
        ptrFrame.postDelayed(new RefreshCompleteRunnable(this), 1300);
    }

    @Override
    public void onReload() {
    }

    @Override
    public Boolean shouldInterceptBack() {
        // Back first closes an open sort menu and consumes the press.
        if (sortMaskLayout != null && sortMaskLayout.getVisibility() == View.VISIBLE) {
            hideSortMenu();
            return true;
        }
        return super.shouldInterceptBack();
    }

    @Override
    protected boolean shouldReleaseOnStop() {
        // An open delete dialog is dismissed on stop, and true is returned in that case.
        boolean b = (deleteDialog != null && deleteDialog.isShowing());
        if (b) {
            deleteDialog.dismiss();
            return true;
        }
        return super.shouldReleaseOnStop();
    }

    protected void openAddWealthPage() {
        if (getActivity() != null) {
            EventLogger.uploadEvent("viewAddWealthPage", null);
            try {
                // The capture is queued before navigation, with any exception printed so the page
                // still opens.
                handler.sendEmptyMessage(MSG_CAPTURE_SORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((HomeActivity) getActivity()).playSound(1, 1);
            Navigator.open(((BaseFragmentActivity) getActivity()), ResourceListFragment.class, null);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    protected void hideSortMenu() {
        // Does nothing unless the menu is showing and no hide is in progress. It reverses
        // showSortMenu with the same five animations and duration, restores the bottom margin and
        // shows the tab bar.
        if (sortMaskLayout.getVisibility() == View.VISIBLE && !sortMenuHiding) {
            sortMenuHiding = true;
            ((RelativeLayout.LayoutParams) ptrFrame.getLayoutParams()).bottomMargin = 0;
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator headFadeIn1 = ObjectAnimator.ofFloat(headerLinear, "alpha", 0f, 1f);
            ObjectAnimator headFadeIn2 = ObjectAnimator.ofFloat(titleBar, "alpha", 0f, 1f);
            ObjectAnimator contentMoveY = ObjectAnimator.ofFloat(ptrFrame, "translationY", -appConfig.scaleHeight(100), 0f);
            ObjectAnimator optionHide = ObjectAnimator.ofFloat(sortMenuLayout, "translationY", 0f, -sortMenuLayout.getHeight());
            ObjectAnimator optionUnblur = ObjectAnimator.ofFloat(sortOverlayText, "alpha", 0.2f, 0f);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.setDuration(300);
            set.playTogether(headFadeIn1, headFadeIn2, contentMoveY, optionHide, optionUnblur);
            set.start();
            ((HomeActivity) getActivity()).animateTabBar(true, true);
            set.addListener(new HideAnimatorListener(this));
        }
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView2 is assigned before the superclass call, and this view, not the superclass
        // result, is returned.
        rootView2 = inflater.inflate(R.layout.frag_dashboard, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        // Restores the header layout before the view goes away. onUIReset does nothing once the
        // fragment is detached.
        onUIReset(null);
        super.onDestroyView();
        Log.i("msg----------", "home frag destoryview" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("msg----------", "home frag resume" + this);
        EventLogger.logEvent(2, "HomeFragment");
        // Set when a detail page was opened, so changes made there show after a re-sort.
        if (configManager.returnFromDetail) {
            configManager.returnFromDetail = false;
            applySortAndRefresh();
        }
        if (titleBar != null && msgImage != null) {
            MessageCache cache = MessageCache.getInstance(UMApp.getInstance());
            // Any unread message selects icon_menu_msg_on; all read, or none, selects
            // icon_menu_msg_off.
            msgImage.setBackgroundResource(cache.hasUnread() ? R.drawable.icon_menu_msg_on : R.drawable.icon_menu_msg_off);
        }
        // Replays the total animation on every resume.
        handler.sendEmptyMessage(MSG_NOTIFY_REFRESH);
    }

    /**
     * 根据移动变化第一个header的位置和内容
     *
     * @param frame
     * @param isUnderTouch
     * @param status
     * @param ptrIndicator
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator ptrIndicator) {
        // status 3 replaces the pill with the spinning image. Any other status shrinks and fades
        // the pill in proportion to the pull.
        if (getActivity() == null) {
            return;
        }
        if (status == 3) {
            pullAnimImage.setVisibility(View.VISIBLE);
            diffBgImage.setVisibility(View.GONE);
            diffScaleLayout.setVisibility(View.GONE);
            pullAnimImage.setBackgroundResource(R.drawable.pull_anim);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pullAnimImage.getLayoutParams();
            params.width = appConfig.scaleWidth(46);
            params.height = appConfig.scaleWidth(46);
            pullAnimImage.post(new StartAnimationRunnable(this));
        } else {
            // 取消刷新动画
            pullAnimImage.clearAnimation();
            pullAnimImage.setVisibility(View.GONE);
            // 显示差价文本
            diffBgImage.setVisibility(View.VISIBLE);
            diffScaleLayout.setVisibility(View.VISIBLE);
            // Progress is capped at 1. For example, at 0.5 the total's top margin is 40 × 0.5 + 20
            // = 40 scaled units, the pill is half of headerMaxWidth (floor scaleWidth(35)), the
            // text alpha is 127, the scale is 0.575 × 0.65 and the layout alpha is 0.3.
            float progress = Math.min(1f, ptrIndicator.getCurrentPercent());
            //调整总资产距离顶部的margin
            RelativeLayout.LayoutParams tp = (RelativeLayout.LayoutParams) totalMoney.getLayoutParams();
            tp.topMargin = (int) (appConfig.scaleHeight(40) * progress + appConfig.scaleHeight(20));
            totalMoney.setLayoutParams(tp);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moneyDiffLayout.getLayoutParams();
            RelativeLayout.LayoutParams diffParam = (RelativeLayout.LayoutParams) diffBgImage.getLayoutParams();
            int width = (int) (headerMaxWidth * (1 - progress));
            width = width <= appConfig.scaleWidth(35) ? appConfig.scaleWidth(35) : width;
            diffText.setTextColor(Color.argb((int) (255 * (1 - progress)),
                    133, 153, 185));
            diffScaleLayout.setScaleX(1 - (float) (progress * 0.85));
            diffScaleLayout.setScaleY(1 - (float) (progress * 0.7));
            diffScaleLayout.setAlpha(1 - (float) (progress * 1.4));
            diffParam.width = width;
            diffParam.height = headerHeight;
            params.topMargin = (int) (appConfig.scaleWidth(30) * progress);
            // The border thickens from scaleWidth(1) to scaleWidth(4) as the fill fades out. This
            // changes the shared drawable, which onUIReset sets back.
            GradientDrawable gd = (GradientDrawable) diffBgImage.getDrawable();
            gd.setStroke(appConfig.scaleWidth(1 + 3 * progress), getResources().getColor(
                    R.color.home_pull_text_money_broder));
            gd.setColor(
                    Color.argb(
                            (int) ((1 - progress) * 255),
                            222, 231, 245
                    )
            );
            diffBgImage.setLayoutParams(diffParam);
            moneyDiffLayout.setLayoutParams(params);
        }
    }

    //// PtrUIHandler
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        if (getActivity() != null) {
            // Every value set here matches the values initHeaderViews and the unpulled state use.
            // The width is restored afterwards through PENDING_MSG_RESET_PULL.
            Log.e("msg", "reset real" + diffText.getAlpha());
            pullAnimImage.clearAnimation();
            pullAnimImage.setVisibility(View.GONE);
            diffBgImage.setVisibility(View.VISIBLE);
            diffScaleLayout.setVisibility(View.VISIBLE);
            // The text is rebuilt from calculateYesterdayEarnings, not from the yesterdayEarnings
            // field.
            diffText.setText(String.format("昨日收益:%.2f元", calculateYesterdayEarnings()));
            diffText.setTextColor(Color.argb(255, 133, 153, 185));
            diffScaleLayout.setScaleX(1);
            diffScaleLayout.setScaleY(1);
            diffScaleLayout.setAlpha(1);
            diffBgImage.setAlpha(1f);
            GradientDrawable gd1 = (GradientDrawable) diffBgImage
                    .getDrawable();
            gd1.setStroke(appConfig.scaleWidth(1),
                    getResources().getColor(
                            R.color.home_pull_text_money_broder));
            gd1.setColor(
                    Color.argb(255, 222,
                            231, 245));
            RelativeLayout.LayoutParams pram1 = (RelativeLayout.LayoutParams) moneyDiffLayout
                    .getLayoutParams();
            pram1.bottomMargin = appConfig.scaleHeight(40);
            pram1.topMargin = 0;
            pram1.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            pram1.height = appConfig.scaleHeight(50);
            RelativeLayout.LayoutParams pram2 = (RelativeLayout.LayoutParams) totalMoney
                    .getLayoutParams();
            pram2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            pram2.topMargin = appConfig.scaleHeight(20);
            pram2.bottomMargin = appConfig.scaleHeight(20);
            handler.sendEmptyMessage(PENDING_MSG_RESET_PULL);
        }
    }

    //加载本地的数据
    public void loadWealthList() {
        WealthManager settings = CacheFactory.getSettings(UMApp.getInstance());
        // Refills the list in cache order. An item that fails to load is skipped, and the list is
        // only allocated once a real item appears.
        if (wealthList != null) {
            wealthList.clear();
        }
        if (settings != null && settings.getCount() > 0) {
            for (int i = 0; i < settings.getCount(); i++) {
                KPWealth item = (KPWealth) settings.getItem(i);
                if (item != null) {
                    if (wealthList == null) {
                        wealthList = new ArrayList<KPWealth>();
                    }
                    // A new item takes the next color index, wrapping around the palette. For
                    // example, with 6 colors and the counter at 5, the next item gets 6 % 6 = 0.
                    if (item.bgcolorIndex == -1) {
                        // 为首次添加进来的产品分配一下颜色
                        configManager.colorIndexCounter = ++configManager.colorIndexCounter;
                        item.setBgcolorIndex(Math.abs(configManager.colorIndexCounter)
                                % AppConstants.metroColors.length);
                    }
                    wealthList.add(item);
                }
            }
        } else {
            //没有任何数据,计数器重置
            configManager.colorIndexCounter = 0;
        }
    }

    protected void fetchHomeData() {
        String id = configManager.getUid();
        // With no user id nothing is fetched, and the pull indicator is just closed. Otherwise the
        // fetch runs on a new thread.
        if (id != null) {
            new Thread(new LoadUrlRunnable(this, id))
                    .start();
        } else {
            scheduleRefresh();
        }
    }

    public void applySortAndRefresh() {
        // Non-custom modes are sorted here only when sortLocally is set. Absolute mode 5 is always
        // sorted, because the list's sections follow the sort. Custom order is never sorted here.
        if (configManager.wealthSortMode != 1 && configManager.sortLocally) {
            configManager.showUpdateTip = false;
            WealthManager settings = WealthManager
                    .getInstance(UMApp.getInstance());
            settings.sort(configManager.wealthSortMode);
        } else if (Math.abs(configManager.wealthSortMode) == Math.abs(5)) {
            WealthManager settings = WealthManager
                    .getInstance(UMApp.getInstance());
            settings.sort(configManager.wealthSortMode);
        }
        refreshList();
    }

    protected double calculateYesterdayEarnings() {
        double result = 0;
        // While the app instance exists, the stored value is used. The per-item sum below runs
        // only without it.
        if (UMApp.getInstance() != null) {
            result = configManager.homeYesterdayBonus;
        } else {
            try {
                if (wealthList != null) {
                    for (int i = 0; i < wealthList.size(); i++) {
                        KPWealth item = wealthList.get(i);
                        // Each wealth type keeps yesterday's earnings in its own field. Stocks
                        // count only when their status is 1, and other types add nothing.
                        if (item instanceof KPFundWealth) {
                            result += ((KPFundWealth) item).diff1;
                        } else if (item instanceof KPMoneyFundWealth) {
                            result += ((KPMoneyFundWealth) item).diff;
                        } else if (item instanceof KPFinanceWealth) {
                            result += ((KPFinanceWealth) item).dayEarn;
                        } else if (item instanceof KPFixedDepositWealth) {
                            result += ((KPFixedDepositWealth) item).dayEarn;
                        } else if (item instanceof KPTreasuryWealth) {
                            result += ((KPTreasuryWealth) item).dayEarn;
                        } else if (item instanceof KPCustomWealth) {
                            result += ((KPCustomWealth) item).dayearn;
                        } else if (item instanceof KPP2PWealth) {
                            result += ((KPP2PWealth) item).dayEarn;
                        } else if (item instanceof KPHexunWealth) {
                            result += ((KPHexunWealth) item).profityesterday;
                        } else if (item instanceof KPStockWealth) {
                            KPStockWealth stock = (KPStockWealth) item;
                            if (stock.stock.status == 1) {
                                result += stock.yesterdaybonus;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure partway through is printed, and the partial sum is returned.
                e.printStackTrace();
            }
        }
        return result;
    }
}
