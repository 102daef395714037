/*
 * Abstract base screen combining a list, a letter index bar, a multi-state container and a search
 * widget. initData finds the views, adds a floating letter overlay to the window and registers
 * this activity as the widget's search listener. Search start and cancel callbacks go through
 * setSearchState. Widget drag offsets arrive in onSearchMove, are sent to the handler as message
 * 905 and become the title bar's top margin in onHandleMessage. Because the overlay lives in the
 * window rather than the view tree, onDestroy removes it before the activity ends.
 */
package cn.torvarex.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.LetterNavListView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;

public abstract class BaseListIndexSearchFragment extends
        BaseFragmentActivity implements SearchWidget.SearchListener {

    public ListView listView;
    protected MultiStateView stateView;
    protected LetterNavListView letterNavListView;
    protected SearchWidget searchWidget;
    public TextView overlayView;
    /**
     * Created once in initData, so the same runnable object can be posted again and again.
     */
    public OverlayHider overlayHider;
    private boolean searchActive = false;

    /**
     * Inner, non-static runnable that reads overlayView when it runs, so it hides whatever overlay
     * is current at that moment.
     */
    private class OverlayHider implements Runnable {

        @Override
        public void run() {
            overlayView.setVisibility(View.GONE);
        }
    }

    // Adds the hidden letter overlay to the window and returns it.
    @SuppressLint("InflateParams")
    private TextView addLetterOverlay() {
        // Inflated with a null parent because the view goes straight into the window; this is why
        // the InflateParams lint warning is suppressed.
        TextView v = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        v.setVisibility(View.INVISIBLE);
        // Sized to its content, with an application window type. NOT_FOCUSABLE and NOT_TOUCHABLE
        // let key and touch input pass through to the activity below, and TRANSLUCENT allows a
        // see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The overlay stays attached to the window until onDestroy removes it.
        windowManager.addView(v, lp);
        return v;
    }

    public void onSearchClear() {

    }

    public void onSearchStart() {
        setSearchState(true);
    }

    public void onSearchCancel() {
        setSearchState(false);
    }

    protected boolean isSearching() {
        return searchActive;

    }

    @Override
    protected void initView() {
        // Unlike BaseListFragment, super.initView is not called here, and no title text is set.
        titleBar = (UMTitleBar) findViewById(R.id.frag_base_list_index_search_nav);
        titleBar.setLeftArrow();
        titleBar.setListener(new IndexSearchTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        setContentView(R.layout.base_list_index_search_frag_layout);

    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // moves the title bar along with the search widget
            case 905:
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar
                        .getLayoutParams();
                // The drag offset becomes the title bar's top margin. For example,
                // onSearchMove(-40) gives a topMargin of -40 and moves the bar up 40 pixels.
                // requestLayout on the content view applies the change.
                lp.topMargin = msg.arg1;
                getContentView(this).requestLayout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    /**
     * Flag and widget state change together, so isSearching always matches the widget.
     */
    protected void setSearchState(boolean isSearch) {
        if (isSearch) {
            searchActive = true;
            // State 1 is the searching state and 0 the normal state. Both are set without
            // animation.
            searchWidget.setStateNoAnim(1);
        } else {
            searchActive = false;
            searchWidget.setStateNoAnim(0);
        }
    }

    @Override
    protected void initData() {
        super.setAdjustResize();
        int height = getResources()
                .getDimensionPixelSize(R.dimen.title_bar_height);
        searchWidget = (SearchWidget) findViewById(R.id.search_view);
        // The title bar height in pixels is the widget's move height.
        searchWidget.setMoveHeight(height);
        searchWidget.setSearchTipsText("");
        listView = (ListView) findViewById(R.id.frag_base_list_index_search_listview);
        letterNavListView = (LetterNavListView) findViewById(R.id.frag_base_list_index_search_letterlistview);
        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        overlayView = addLetterOverlay();
        // The null check keeps a single hider if initData runs more than once.
        if (overlayHider == null) {
            overlayHider = new OverlayHider();
        }
        searchWidget.setOnSearchListener(this);
    }

    @Override
    public void onSearchMove(int y) {
        sendMoveMessage(y);
    }

    @Override
    protected void onRefresh() {

    }

    protected void sendMoveMessage(int y) {
        Message msg = new Message();
        msg.what = 905;
        msg.arg1 = y;
        // The margin is applied later, when the handler delivers the message to onHandleMessage.
        handler.sendMessage(msg);
    }

    @Override
    protected void onReload() {

    }

    @Override
    public void onSearchText(String text) {

    }

    @Override
    protected void onDestroy() {
        // Only a view still attached has a parent. Calling removeView on a view that is not
        // attached to the window throws.
        if (overlayView != null && overlayView.getParent() != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(overlayView);
        }
        super.onDestroy();
    }

}
