/*
 * Shows a wealth analysis screen: a gauge with a percentage, a suggestion row and four tiles
 * filled from a KPUser. loadData wires the views and sets placeholder values. It then either
 * switches to the tips view when WealthManager has no entries, or binds the cached
 * configManager.user and requests fresh data. UserInfoCallback answers that request by calling
 * bindUser on success or initHandler otherwise. Tile and tips clicks go to small listener classes
 * that act only on a HomeActivity.
 */
package cn.torvarex.scene.chart;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.DashBoardView;
import cn.torvarex.widget.MultiStateView;

public class AnalysisFragment extends BaseFragment {

    private DashBoardView dashBoard;
    private TextView methodText;
    private AnalysisItemWidget assetItem;
    private AnalysisItemWidget incomeItem;
    private AnalysisItemWidget flexItem;
    private AnalysisItemWidget riskItem;
    private MultiStateView multiStateView;
    private LinearLayout methodLayout;
    private TextView percentText;


    @Override
    protected void initView() {

    }

    @Override
    protected void handleMessage(Message message) {

    }

    /**
     * Counts the shown number down from 100 to target, with the duration scaled by the distance
     * covered: target 40 gives 1500 * 60 / 100 = 900 ms, and target 100 gives 0 ms.
     */
    private void animateNumber(TextView percentText, int target) {

        ValueAnimator anim = ValueAnimator.ofInt(100, target);
        anim.setDuration((long) (1500f * ((100f - target) / 100f)));
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new TextAnimatorUpdateListener(this, percentText));
        anim.start();
    }

    /**
     * Returns at once for a null user or a detached fragment; any exception while binding is
     * caught and printed, leaving the views updated only up to that point.
     */
    void bindUser(KPUser user) {

        try {
            if (user == null || getActivity() == null) {
                return;
            }

            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

            // configManager.user still holds the previously bound user, because UserInfoCallback
            // stores the new one only after calling here. An unchanged sugRate is set directly,
            // and only a changed rate replays the count-down and gauge animations.
            if (configManager.user != null &&
                    configManager.user.sugRate == user.sugRate) {

                percentText.setText(user.sugRate + "");
                dashBoard.setProgress(user.sugRate);
            } else {


                animateNumber(percentText, user.sugRate);
                dashBoard.setProgressWithAnim(user.sugRate);
            }
            methodText.setText(user.sugLabel);
            // Each bind replaces the row's listener with one holding this user.
            methodLayout.setOnClickListener(new SuggestionClickListener(this, user));

            // Items are routed to tiles by exact label match; other labels are ignored, and a
            // repeated label leaves the later value shown.
            for (KPUser.InfoItem item : user.infos) {

                if ("资产".equals(item.label)) {
                    assetItem.setAnalysisItemData(R.drawable.icon_chart_analysis_asset, item.label, item.value);
                } else if ("收益".equals(item.label)) {
                    incomeItem.setAnalysisItemData(R.drawable.icon_chart_analysis_income, item.label, item.value);
                } else if ("流动性".equals(item.label)) {
                    flexItem.setAnalysisItemData(R.drawable.icon_chart_analysis_flex, item.label, item.value);
                } else if ("风险".equals(item.label)) {

                    // The risk value has the form "<animal type>#<description>"
                    String value = item.value;
                    // For "3#text" the split gives ["3", "text"]: the tile shows "text" and type 3
                    // selects the camel image; any other part count leaves the tile as it was.
                    String[] valueSp = value.split("#");
                    if (valueSp.length == 2) {
                        // The description goes first because setAnalysisItemData hides the animal
                        // again.
                        if (!TextUtils.isEmpty(valueSp[1])) {
                            riskItem.setAnalysisItemData(R.drawable.icon_chart_analysis_risk, item.label, valueSp[1]);
                        }
                        if (!TextUtils.isEmpty(valueSp[0])) {
                            // A non-numeric type throws NumberFormatException, which the outer
                            // catch absorbs, so later info items are not bound.
                            int anim = Integer.parseInt(valueSp[0]);
                            riskItem.setAnalysisAnim(anim);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserInfo() {

        RetrofitFactory.createServiceWithoutToken(ApiService.class).getUser(configManager.getUid())
                .enqueue(new UserInfoCallback(this, getActivity()));
    }

    @Override
    protected void onResponse(UMResponse umResponse) {

    }

    @Override
    protected void loadData() {
        // The tips state uses the emptwealth layout, whose top area switches HomeActivity to tab
        // 0.
        multiStateView = (MultiStateView) rootView.findViewById(R.id.multiStateView);
        multiStateView.setViewForState(R.layout.emptwealth_analysis, MultiStateView.ViewState.TIPS);
        View itemView = multiStateView.getViewForState(MultiStateView.ViewState.TIPS);
        View topView = itemView.findViewById(R.id.emptwealth_analysis_top);
        topView.setOnClickListener(new HomeTabClickListener(this));

        dashBoard = (DashBoardView) rootView.findViewById(R.id.frag_analysis_dashboard);
        percentText = (TextView) rootView.findViewById(R.id.frag_analysis_dashboard_percent);
        RelativeLayout percentRelative = (RelativeLayout) rootView.findViewById(R.id.frag_analysis_dashboard_percent_relative);
        // A vertical gradient over the first 200 pixels, clamped beyond that, colors the
        // percentage digits.
        Shader shader = new LinearGradient(0, 0, 0, 200,
                Color.parseColor("#45D2C4"), Color.parseColor("#209CB0"), Shader.TileMode.CLAMP);
        percentText.getPaint().setShader(shader);
        percentText.setTypeface(AppConstants.typeface);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) percentRelative.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(300f);
        methodText = (TextView) rootView.findViewById(R.id.frag_analysis_method_Text);
        assetItem = (AnalysisItemWidget) rootView.findViewById(R.id.frag_analysis_dashboard_asset);
        incomeItem = (AnalysisItemWidget) rootView.findViewById(R.id.frag_analysis_dashboard_income);
        flexItem = (AnalysisItemWidget) rootView.findViewById(R.id.frag_analysis_dashboard_flex);
        riskItem = (AnalysisItemWidget) rootView.findViewById(R.id.frag_analysis_dashboard_risk);
        assetItem.showTopLine().showRightLine();
        incomeItem.showTopLine();
        flexItem.showTopLine().showBottomLine().showRightLine();
        riskItem.showTopLine().showBottomLine();
        assetItem.setAnalysisItemData(R.drawable.icon_chart_analysis_asset, "资产", "0.00");
        incomeItem.setAnalysisItemData(R.drawable.icon_chart_analysis_income, "收益", "0.00%/0.00%");
        flexItem.setAnalysisItemData(R.drawable.icon_chart_analysis_flex, "流动性", "较高");
        riskItem.setAnalysisItemData(R.drawable.icon_chart_analysis_risk, "风险", "保守型");
        methodLayout = (LinearLayout) rootView.findViewById(R.id.frag_analysis_method_ll);

        percentRelative.setOnClickListener(new NoOpClickListener(this));
        assetItem.setOnClickListener(new AssetClickListener(this));
        flexItem.setOnClickListener(new FlexClickListener(this));
        riskItem.setOnClickListener(new RiskClickListener(this));
        incomeItem.setOnClickListener(new IncomeClickListener(this));
        // With no WealthManager entries only the tips view is shown and no request is made;
        // otherwise the cached user appears at once and is then refreshed from the server.
        WealthManager manage = WealthManager.getInstance(UMApp.getInstance());
        if (manage.getCount() == 0) {
            this.onRefresh();
        } else {
            if (configManager.user != null) {
                bindUser(configManager.user);
            }

            loadUserInfo();
        }

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onRefresh() {
        if (getActivity() == null) {
            return;
        }

        multiStateView.setViewState(MultiStateView.ViewState.TIPS);

    }

    @Override
    public void onReload() {

    }

    /**
     * Fallback for UserInfoCallback after a failed or unusable response: shows the content state
     * and rebinds the cached user, if any.
     */
    public void initHandler() {

        if (getActivity() == null) {
            return;
        }

        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        if (configManager.user != null) {
            bindUser(configManager.user);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before the base call, and the inflated view is returned whatever
        // the base call returns.
        rootView = inflater.inflate(R.layout.frag_analysis, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent(2, "AnalysisFragment");

    }

}
