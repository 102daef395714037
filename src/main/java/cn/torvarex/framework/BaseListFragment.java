/*
 * Base activity screen with a list, a multi-state container and pull-to-refresh. handleArguments
 * sets the list layout as content, initView and initData then look up views inside it, and the
 * optional header and footer rows are inflated from the same gap layout against the list. The
 * footer keeps a reference to its text view so setFooterText can fill it later. finishLoading
 * switches the container to its content state and posts a RefreshStopRunnable to the list half a
 * second later. The empty callbacks are left for subclasses to fill.
 */
package cn.torvarex.framework;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.UMTitleBar;

/**
 * Base screen with a list, a multi-state container and pull-to-refresh. listView must already be
 * set by initData before addListHeader or addListFooter runs, since both inflate against it.
 */
public class BaseListFragment extends BaseFragmentActivity {

    public ListView listView;
    public MultiStateView stateView;
    public SwipeRefreshLayout swipeRefreshLayout;
    protected LinearLayout refreshLayout;
    private TextView headerText, footerText;
    private View footerView;

    protected void addListHeader() {
        View head = LayoutInflater.from(this).inflate(
                R.layout.common_listview_head_gap, listView, false);
        headerText = (TextView) head.findViewById(R.id.listview_text);
        // Passing isSelectable false keeps the header from acting as a clickable item, but it
        // still counts as position 0 in the list's click positions.
        listView.addHeaderView(head, null, false);
    }

    protected void addListFooter() {
        footerView = LayoutInflater.from(this).inflate(
                R.layout.common_listview_head_gap, listView, false);
        footerText = (TextView) footerView.findViewById(R.id.listview_text);
        // Unlike the header, the footer forces its top line visible and its bottom line INVISIBLE,
        // which hides the line but keeps its space.
        footerView.findViewById(R.id.listview_head_line).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.listview_bottom_line).setVisibility(View.INVISIBLE);
        listView.addFooterView(footerView, null, false);

    }

    public void finishLoading() {
        // A finishing activity is skipped so its views are not switched or posted to while it is
        // being closed.
        if (!this.isFinishing()) {
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            // The RefreshStopRunnable runs 500 ms after the content state is shown, on the list's
            // UI thread.
            listView.postDelayed(new RefreshStopRunnable(this), 500);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // This assigns the titleBar field that the base class declares, pointing it at the bar
        // inside this layout.
        titleBar = (UMTitleBar) findViewById(R.id.frag_base_list_nav);
        titleBar.setTitle(getString(R.string.title_financebank_desc));
        titleBar.setLeftArrow();
        titleBar.setListener(new TitleBarActionListener(this));
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        setContentView(R.layout.base_list_frag_layout);

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    @Override
    protected void initData() {
        listView = (ListView) findViewById(R.id.frag_base_list_listview);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_linear);
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.detail_pull_color_1,
                R.color.detail_pull_color_2, R.color.detail_pull_color_3);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    /**
     * No-op until addListFooter has created the footer. "" + text shows a null argument as the
     * text "null".
     */
    public void setFooterText(String text) {
        // footerText stays null until addListFooter has run.
        if (footerText != null) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText("" + text);
        }
    }
}
