/*
 * Builds a title bar in code: a vertical top strip stacked above a fixed-height row that holds a
 * left slot, a right slot, a middle area between them and a thin divider along the row's bottom.
 * Callers fill the slots with setLeftBar, setRightBar and setTitleView, or with the arrow and text
 * helpers built on them, and setting a slot replaces whatever view was in it before. The views
 * currently in the slots are kept in leftView, rightView and titleView. onClick matches a clicked
 * view against these by identity to pick which TitleBarListener callback to fire. Sizes come from
 * dimension resources and from the app-wide ScreenAdapter.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.ScreenAdapter;

public class UMTitleBar extends RelativeLayout implements View.OnClickListener {

    private LinearLayout leftContainer, rightContainer;
    private RelativeLayout middleContainer;
    /**
     * Taken from the UMApp singleton when the field is initialised, so UMApp must be set up before
     * any title bar is built; its scaleFont and scaleWidth results feed the text sizes and margins
     * below.
     */
    protected ScreenAdapter dimens = UMApp.getInstance().dataManager;

    private View leftView;
    private View rightView;
    private View titleView;
    private RelativeLayout titleRow;
    private LinearLayout topLayout;
    private TextView lineView;

    public UMTitleBar(Context context) {
        super(context);
        initViews();
    }

    public UMTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UMTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(getResources().getColor(R.color.item_bg));
        topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        // Fixed ids let RelativeLayout rules refer to these views: 404 is the target of the BELOW
        // rule on titleRow, and 300 and 301 are targets of the middle container's RIGHT_OF and
        // LEFT_OF rules. Each id must be set before a rule is built from getId().
        topLayout.setId(404);

        titleRow = new RelativeLayout(getContext());
        int icoWidth = getResources().getDimensionPixelSize(
                R.dimen.title_icon_width);
        int height = getResources().getDimensionPixelSize(
                R.dimen.title_bar_height);
        // Both side slots are icoWidth wide and as tall as the row, so a view placed in them with
        // MATCH_PARENT fills exactly that box.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                icoWidth, LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        leftContainer = new LinearLayout(getContext());
        leftContainer.setId(300);
        leftContainer.setVisibility(View.VISIBLE);
        titleRow.addView(leftContainer, leftParams);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                icoWidth, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        rightContainer = new LinearLayout(getContext());
        rightContainer.setId(301);
        rightContainer.setVisibility(View.VISIBLE);
        titleRow.addView(rightContainer, rightParams);

        // The middle container spans only the space left between the two side slots, so a long
        // title can never run under the icons.
        RelativeLayout.LayoutParams midParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        midParams.addRule(RelativeLayout.RIGHT_OF, leftContainer.getId());
        midParams.addRule(RelativeLayout.LEFT_OF, rightContainer.getId());
        middleContainer = new RelativeLayout(getContext());
        titleRow.addView(middleContainer, midParams);

        lineView = new TextView(getContext());
        lineView.setVisibility(View.VISIBLE);
        lineView.setId(305);
        lineView.setBackgroundColor(getResources().getColor(R.color.line_gap));
        // The divider is one scaled unit tall and pinned to the row's bottom edge, so it is drawn
        // over the bottom of the slots; setLineShow hides it.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, UMApp.getInstance().dataManager
                .scaleHeight(1.0f));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        titleRow.addView(lineView, lineParams);

        addView(topLayout, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // topLayout is added first and wraps its content, while the row takes the fixed
        // title_bar_height.
        addView(titleRow, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, height));

        // The BELOW rule is added after addView by editing the params object the row now holds;
        // this works because addView keeps that same object, and the rule takes effect on the next
        // layout pass. Without it, both children would start at the top edge and overlap.
        RelativeLayout.LayoutParams titleRowParams = (LayoutParams) titleRow
                .getLayoutParams();
        titleRowParams.addRule(RelativeLayout.BELOW, 404);

    }

    /**
     * Rebuilds the middle area from titleView. The old child is removed, and the current one, if
     * any, is centred with 15 px side margins and has its clicks routed to this bar. With
     * titleView null, the middle is left empty.
     */
    public void updateMiddleView() {
        middleContainer.removeAllViews();
        if (titleView != null) {
            RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            middleParams.leftMargin = 15;
            middleParams.rightMargin = 15;
            middleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            middleContainer.addView(titleView, middleParams);
            titleView.setOnClickListener(this);
        }
        requestLayout();
    }

    /**
     * May stay null; onClick checks it before every callback.
     */
    public TitleBarListener listener;

    public void setListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * These getters return the slot containers, not the views placed in them, so a caller that
     * needs the view it set must keep its own reference.
     */
    public View getLeftView() {
        return leftContainer;
    }

    public View getMiddleView() {
        return middleContainer;
    }

    public View getRightView() {
        return rightContainer;
    }

    /**
     * Reads the platform's status_bar_height dimension when that resource exists. If this gives no
     * positive value and the bar sits in a BaseFragmentActivity, it falls back to the top of the
     * window's visible frame. In any other context it returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        if (result <= 0 && getContext() instanceof BaseFragmentActivity) {
            Rect frame = new Rect();
            ((BaseFragmentActivity) getContext()).getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(frame);
            result = frame.top;
        }
        return result;
    }

    /**
     * Returns the title only when it is a TextView, as built by setTitle. Gives null when no title
     * is set or when the middle holds another kind of view, such as the two-line container from
     * setTitleText.
     */
    public TextView getTitleView() {
        if (titleView instanceof TextView && titleView != null) {
            return (TextView) titleView;
        }
        return null;
    }

    /**
     * Dispatch is by reference equality with the views currently stored. A view that has since
     * been replaced in its slot matches none of them, and its clicks are dropped.
     */
    @Override
    public void onClick(View v) {
        if (v == leftView) {
            if (listener != null) {
                listener.onLeftClick();
            }
        } else if (v == rightView) {
            if (listener != null) {
                listener.onRightClick();
            }
        } else if (v == titleView) {
            if (listener != null) {
                listener.onTitleClick();
            }
        }
    }

    /**
     * Uses a default back-arrow drawable as the background of an empty TextView in the left slot;
     * setLeftBar then stretches that background to the full icoWidth by row-height box.
     */
    public void setLeftArrow() {
        TextView leftArrow = new TextView(getContext());
        leftArrow.setBackgroundResource(R.drawable.icon_login_back_black);
        setLeftBar(leftArrow);
    }

    public void setLeftArrow(int resId) {
        TextView leftArrow = new TextView(getContext());
        leftArrow.setBackgroundResource(resId);
        setLeftBar(leftArrow);
    }

    /**
     * The previous view is detached first, so the slot never holds two views. The new one then
     * fills the slot, centred, and sends its clicks through onClick. Passing null leaves the slot
     * empty but still visible.
     */
    public void setLeftBar(View view) {
        if (leftView != null) {
            leftContainer.removeView(leftView);
        }
        leftContainer.setVisibility(View.VISIBLE);
        this.leftView = view;
        if (this.leftView != null) {

            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            leftParams.gravity = Gravity.CENTER;
            leftView.setOnClickListener(this);
            leftContainer.addView(leftView, leftParams);
        }
    }

    public void setLineShow(boolean show) {
        lineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the same replace-then-add sequence as setLeftBar, here for the right slot; passing null
     * clears it.
     */
    public void setRightBar(View view) {
        if (rightView != null) {
            rightContainer.removeView(rightView);
        }
        rightContainer.setVisibility(View.VISIBLE);
        this.rightView = view;
        if (this.rightView != null) {
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
            rightView.setOnClickListener(this);
            rightContainer.addView(rightView, rightParams);

        }
    }

    /**
     * Builds a right-hand text button in the title text colour, wrapped in a RelativeLayout,
     * vertically centred and with a scaled right margin. Empty or null text leaves the current
     * right view untouched rather than clearing it.
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            RelativeLayout layout = new RelativeLayout(getContext());
            TextView rightTextView = new TextView(getContext());
            rightTextView.setText(text);
            rightTextView.setTextColor(getResources().getColor(
                    R.color.text_color_title));
            rightTextView.setTextSize(dimens.scaleFont(30.0f));
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layout.addView(rightTextView, rightParams);
            // addView stores the params object as given, so fetching it back and editing it still
            // changes how the child is laid out.
            rightParams = (RelativeLayout.LayoutParams) rightTextView
                    .getLayoutParams();
            rightParams.rightMargin = dimens.scaleWidth(10.0f);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            setRightBar(layout);
        }

    }

    /**
     * Works like setRightText(String), except that statusId is a colour resource id resolved
     * through getColor.
     */
    public void setRightText(String text, int statusId) {
        if (!TextUtils.isEmpty(text)) {
            RelativeLayout layout = new RelativeLayout(getContext());
            TextView rightTextView = new TextView(getContext());
            rightTextView.setText(text);
            rightTextView.setTextColor(getResources().getColor(statusId));
            rightTextView.setTextSize(dimens.scaleFont(30.0f));
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layout.addView(rightTextView, rightParams);
            rightParams = (RelativeLayout.LayoutParams) rightTextView
                    .getLayoutParams();
            rightParams.rightMargin = dimens.scaleWidth(10.0f);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            setRightBar(layout);
        }

    }

    /**
     * Creates a single-line title that is cut in the middle with an ellipsis when it is too wide.
     * It replaces any earlier title view, including a custom one.
     */
    public void setTitle(String title) {

        TextView titleTextView = new TextView(getContext());
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleTextView.setText(title);
        titleTextView.setTextColor(getResources().getColor(
                R.color.text_color_title));
        titleTextView.setTextSize(dimens.scaleFont(34.0f));
        this.titleView = titleTextView;
        updateMiddleView();
    }

    /**
     * Unlike setRightText(String, int), statusId is passed straight to setTextColor, so here it
     * must be a colour value, not a resource id.
     */
    public void setTitle(String title, int statusId) {

        TextView titleTextView = new TextView(getContext());
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleTextView.setText(title);
        titleTextView.setTextColor(statusId);
        titleTextView.setTextSize(dimens.scaleFont(34.0f));
        this.titleView = titleTextView;
        updateMiddleView();
    }

    public void setTitleBarColor(int color) {
        this.setBackgroundColor(color);
    }

    /**
     * Acts only when lay is a RelativeLayout or a LinearLayout; any other ViewGroup leaves titleRow
     * unchanged. titleRow sits in this RelativeLayout, so it always gets RelativeLayout params.
     * The new params replace those from initViews, so the BELOW rule set there is not carried
     * over.
     */
    public void setTitleBarHeight(int height, ViewGroup lay) {
        if (lay instanceof RelativeLayout || lay instanceof LinearLayout) {
            titleRow.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Uses text_color_item_deep as the default colour resource for both lines.
     */
    public void setTitleText(String title1, String title2) {
        setTitleText(title1, title2, R.color.text_color_item_deep);
    }

    /**
     * Builds a vertical stack of a main line and an optional scrolling subtitle, both in colour
     * resource color, and installs it as the title view. An empty title1 hides the first line with
     * GONE, so it takes no space; an empty title2 adds no second line. Because the result is a
     * LinearLayout, getTitleView returns null afterwards.
     */
    public void setTitleText(String title1, String title2, int color) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        TextView text1 = new TextView(getContext());
        text1.setTextColor(getResources().getColor(color));
        text1.setTextSize(dimens.scaleFont(30.0f));
        container.addView(text1, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams text1Params = (LinearLayout.LayoutParams) text1
                .getLayoutParams();
        text1Params.gravity = Gravity.CENTER_HORIZONTAL;
        container.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(title1)) {
            text1.setVisibility(View.VISIBLE);
            text1.setText(title1);

        } else {
            text1.setVisibility(View.GONE);
        }

        // scrolling subtitle
        if (!TextUtils.isEmpty(title2)) {
            ScrollingTextView text2 = new ScrollingTextView(getContext());
            text2.setTextColor(getResources().getColor(color));
            text2.setTextSize(dimens.scaleFont(24.0f));

            text2.setSingleLine(true);
            text2.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            // A limit of -1 makes the marquee repeat without end. The view is made focusable
            // because a TextView runs its marquee only while it is focused or selected.
            text2.setMarqueeRepeatLimit(-1);
            text2.setFocusable(true);
            container.addView(text2, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams text2Params = (LinearLayout.LayoutParams) text2
                    .getLayoutParams();
            text2Params.gravity = Gravity.CENTER_HORIZONTAL;
            text2.setText(title2);

        }
        setTitleView(container);

    }

    /**
     * Any view can serve as the title; updateMiddleView replaces its click listener with this bar,
     * so taps on it reach onTitleClick.
     */
    public void setTitleView(View view) {
        this.titleView = view;
        updateMiddleView();
    }

    /**
     * Changes the height on the top strip's existing params without calling requestLayout or
     * setLayoutParams, so the new height shows only after a layout pass triggered by something
     * else.
     */
    public void setTopLinearHeight(int height) {
        LayoutParams layoutParams = (LayoutParams) topLayout.getLayoutParams();
        layoutParams.height = height;
    }

    /**
     * Receives the taps that onClick matches to the left view, the right view and the title view.
     */
    public interface TitleBarListener {
        public void onLeftClick();

        public void onRightClick();

        public void onTitleClick();
    }
}
