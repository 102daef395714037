/*
 * Lays out WealthPanel views in a two-column grid of fixed-height cells and animates them when one
 * is removed or moved. setupWealth must run first: it copies the panels into its own list, adds
 * them as children, and wires each panel's click, long-click, touch, drag and delete callbacks to
 * helper listener classes that receive this widget. A panel's position is stored in the top and
 * left margins of its layout params, and its tag holds its list index, which the gesture code
 * compares against. A long press marks the touched panel for deletion and starts a platform drag
 * with a full-size shadow.
 */
package cn.torvarex.widget;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.torvarex.framework.UMApp;
import cn.torvarex.util.ScreenAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WealthContainerWidget extends RelativeLayout {

    private ScreenAdapter dimens = UMApp.getInstance().dataManager;
    public WealthPanelListener listener;
    /**
     * Holds the panels in display order, with index i in column i % 2 and row i / 2. It stays null
     * until setupWealth runs, so relayoutPanels, removePanel, movePanel and getCount all need that
     * call first.
     */
    ArrayList<WealthPanel> panels;
    private long longPressDelay = 1000;
    private Vibrator vibrator;
    private WindowManager windowManager;
    private OnTouchListener touchListener = new WealthContainerTouchListener(
            this);
    private OnDragListener dragListener = new WealthDragListener(this);
    GestureDetector gestureDetector;
    /**
     * The panel that the gesture callbacks act on. GestureListener dereferences it, so it must be
     * set before the detector reports a long press or a single tap.
     */
    View touchedView;

    public WealthContainerWidget(Context context) {
        super(context);
        initView();
    }

    public WealthContainerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WealthContainerWidget(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        vibrator = (Vibrator) getContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        gestureDetector = new GestureDetector(getContext(),
                new GestureListener());
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * Recomputes each panel's cell from the current width and resets each tag to the panel's
     * index. Nothing happens while the width is 0, that is, before the widget has been laid out.
     */
    public void relayoutPanels() {
        int count = panels.size();
        int width = getWidth();
        int eachHeight = dimens.scaleHeight(230.0f);
        if (width == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            WealthPanel panel = panels.get(i);
            panel.setTag(i);
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                    width / 2, dimens.scaleHeight(230.0f));
            // Example with a width of 1080: index 3 gets left margin (3 % 2) * 1080 / 2 = 540 and
            // top margin scaleHeight(1 * 230), which is the right cell of the second row.
            panelParams.setMargins((i % 2) * width / 2,
                    dimens.scaleHeight(i / 2 * 230), 0, 0);
            panel.setLayoutParams(panelParams);
        }

        requestLayout();
        ViewGroup.LayoutParams newHeight = WealthContainerWidget.this
                .getLayoutParams();
        // A params height below the measured height covers MATCH_PARENT and WRAP_CONTENT, which
        // are negative. In that case the height becomes at least rows times the cell height, with
        // rows = (size + 1) / 2, so 5 panels give 3 rows. Otherwise the params are replaced by
        // MATCH_PARENT in both directions.
        if (newHeight.height < WealthContainerWidget.this.getHeight()) {
            newHeight.width = WealthContainerWidget.this.getWidth();
            newHeight.height = Math.max(newHeight.height, (panels.size() + 1)
                    / 2 * eachHeight);
            setLayoutParams(newHeight);
        } else {
            setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Fades the given panel out over 500 ms and keeps it invisible afterwards, while every later
     * panel slides into the slot of the one before it. Taking the panel out is left to
     * WealthPanelRemoveListener once the fade ends. A panel not in the list leaves index at 0, and
     * an empty list makes get(0) throw.
     */
    public void removePanel(WealthPanel panel) {
        int index = 0;
        for (int i = 0; i < panels.size(); i++) {
            if (panels.get(i).equals(panel)) {
                index = i;
                break;
            }
        }
        WealthPanel removePanel = panels.get(index);
        AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);

        if (removePanel != null)
            animation1.setAnimationListener(new WealthPanelRemoveListener(this,
                    panel));
        animation1.setDuration(500);// 设置动画持续时间
        animation1.setFillAfter(true);
        animation1.setFillEnabled(true);
        panel.startAnimation(animation1);
        // slide every following panel into the slot of its predecessor
        for (int i = index + 1; i < panels.size(); i++) {
            WealthPanel pre = panels.get(i - 1);
            WealthPanel cur = panels.get(i);
            // Offsets are measured from the current positions, so the panels must already be laid
            // out. Example in a grid 1080 wide: index 3 moves by (-540, 0) into slot 2, and index
            // 2 moves by (+540, minus one row height) into slot 1.
            Animation fade = new TranslateAnimation(0, pre.getLeft()
                    - cur.getLeft(), 0, pre.getTop() - cur.getTop());
            fade.setDuration(500);
            fade.setFillEnabled(true);
            cur.setAnimation(fade);
            fade.start();
        }
    }

    /**
     * Animates moving panel to targetPosition. The panels between the two positions each shift one
     * slot toward the vacated start, and the moved panel slides onto the target's slot. Example
     * with start 0 and target 2: panels 1 and 2 slide into slots 0 and 1 while panel 0 goes to
     * slot 2. targetPosition must be a valid index, and a panel that is not found counts as index
     * 0.
     */
    public void movePanel(WealthPanel panel, int targetPosition) {
        int startIndex = 0;
        // Tags are refreshed only up to the matching panel, because the loop stops there.
        for (int i = 0; i < panels.size(); i++) {
            WealthPanel wealthPanel = panels.get(i);
            wealthPanel.setTag(i);
            if (wealthPanel.equals(panel)) {
                startIndex = i;
                break;
            }
        }
        int firstIndex = Math.min(startIndex, targetPosition);
        int lastIndex = Math.max(startIndex, targetPosition);
        for (int i = firstIndex; i <= lastIndex - 1; i++) {

            WealthPanel source = null;
            WealthPanel target = null;
            // When the panel moves toward the front, panel i goes to the slot of i + 1; when it
            // moves toward the back, panel i + 1 goes to the slot of i.
            if (startIndex > targetPosition) {
                source = panels.get(i + 1);
                target = panels.get(i);
            } else {
                source = panels.get(i);
                target = panels.get(i + 1);
            }

            Animation fade = new TranslateAnimation(0, source.getLeft()
                    - target.getLeft(), 0, source.getTop() - target.getTop());
            fade.setDuration(500);
            fade.setFillEnabled(true);
            target.setAnimation(fade);
            fade.start();
        }
        WealthPanel source = panels.get(startIndex);
        WealthPanel target = panels.get(targetPosition);
        Animation fade = new TranslateAnimation(0, target.getLeft()
                - source.getLeft(), 0, target.getTop() - source.getTop());
        fade.setDuration(500);
        fade.setFillEnabled(true);
        source.setAnimation(fade);
        fade.start();
        // start() only schedules the animation for the next frame, so this listener, attached
        // afterwards, is in place before the animation runs. It receives the panel and the target
        // index so it can finish the move.
        fade.setAnimationListener(new WealthPanelMoveListener(this, panel,
                targetPosition));
    }

    public int getCount() {
        return panels.size();
    }

    /**
     * Copies the given list into the widget's own list, so later changes to wealthPanels do not
     * affect the widget, then rebuilds all children. If called before layout, getWidth() is 0, so
     * cells start 0 wide and relayoutPanels returns early; the grid gets its real size on a later
     * relayoutPanels call.
     */
    public void setupWealth(ArrayList<WealthPanel> wealthPanels) {
        if (panels == null)
            panels = new ArrayList<WealthPanel>();
        panels.clear();
        for (WealthPanel p : wealthPanels) {
            panels.add(p);
        }
        WealthContainerWidget.this.removeAllViews();
        int count = panels.size();
        int width = getWidth();
        int eachHeight = dimens.scaleHeight(230.0f);

        for (int i = 0; i < count; i++) {
            WealthPanel panel = panels.get(i);
            panel.setTag(i);
            panel.setLongClickable(true);
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                    width / 2, dimens.scaleHeight(230.0f));
            panelParams.setMargins((i % 2) * width / 2,
                    dimens.scaleHeight(i / 2 * 230), 0, 0);
            WealthContainerWidget.this.addView(panel, panelParams);
            // The delete, click and long-click handlers are created per panel and hold that panel,
            // while the touch and drag listeners are single instances shared by all panels.
            panel.setDeleteListener(new PanelCallbackAdapter(
                    WealthContainerWidget.this, panel));
            panel.setOnClickListener(new WealthPanelClickListener(this, panel));
            panel.setOnLongClickListener(new WealthPanelLongClickListener(this,
                    panel));
            panel.setOnTouchListener(touchListener);
            panel.setOnDragListener(dragListener);
        }
        relayoutPanels();
    }

    /**
     * Builds a drag shadow the same size as the dragged view, with the touch point at its centre.
     * The view is held weakly, and once it has been collected no metrics are set.
     */
    private class DragShadow extends DragShadowBuilder {
        private final WeakReference<View> viewRef;

        public DragShadow(View view) {
            super(view);
            viewRef = new WeakReference<View>(view);
        }

        @Override
        public void onDrawShadow(Canvas canva) {
            canva.scale(1, 1);
            super.onDrawShadow(canva);
        }

        @Override
        public void onProvideShadowMetrics(Point outShadowSize,
                Point outShadowTouchPoint) {
            View v = viewRef.get();
            if (v != null) {
                int width = (int) (1f * v.getWidth());
                int height = (int) (1f * v.getHeight());
                outShadowSize.set(width, height);
                outShadowTouchPoint.set(width / 2, height / 2);
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // Only the panel whose tag equals the loop index enters delete state, and every other
            // panel leaves it. This relies on the tags matching list positions, as set by
            // setupWealth and relayoutPanels.
            for (int i = 0; i < panels.size(); i++) {
                if ((Integer) touchedView.getTag() == i) {
                    panels.get(i).setDeleteState(true);
                } else {
                    panels.get(i).setDeleteState(false);
                }
            }
            // The clip carries no data. The dragged view itself is passed as local state, which
            // drag listeners in this process can read back from the drag events.
            ClipData data = ClipData.newPlainText("", "");
            DragShadow shadow = new DragShadow(touchedView);
            touchedView.startDrag(data, shadow, touchedView, 0);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed tap becomes a click on the touched panel, so that panel's
            // WealthPanelClickListener runs.
            touchedView.performClick();
            return super.onSingleTapConfirmed(e);
        }

    }
}
