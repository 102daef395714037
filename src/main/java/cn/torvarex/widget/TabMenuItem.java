/*
 * Draws one tab or sort-option cell from the tab_menu_item layout: an icon, a label and a badge.
 * Callers choose the look by position. setMenuItem sets the normal icon and title for tabs 0 to 2,
 * setMenuRed swaps tab 1 to its marked icon, and setMenuSelect applies the selected colour and
 * icon. setSortItem makes the cell one of five sort choices with a resized icon and label. All
 * touches are intercepted here, and ancestors are asked not to intercept.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.ScreenAdapter;

public class TabMenuItem extends LinearLayout {

	public TabMenuItem(Context context) {
		super(context);
		initViews();
	}

	public TabMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TabMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private ImageView icon;
	private TextView label;
	private TextView badgeView;
	private ScreenAdapter density;

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.tab_menu_item, this);
		}
		icon = (ImageView) findViewById(R.id.menu_icon);
		label = (TextView) findViewById(R.id.menu_label);
		badgeView = (TextView) findViewById(R.id.menu_badge_view);
		// This ScreenAdapter comes from the app singleton and is used only by setSortItem to scale
		// sizes.
		density = UMApp.getInstance().dataManager;
		setGravity(Gravity.CENTER);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;

	}

	public void setBadgeCount(int count) {

	}

	public void setBadgeHideen() {
		if (badgeView.getVisibility() == VISIBLE) {
			badgeView.setVisibility(GONE);
		}
	}

	public void setMenuItem(int pos) {
		label.setTextColor(getContext().getResources().getColor(
				R.color.tab_menu_norm_text));
		// Any position outside 0 to 2 only resets the text colour, so the icon and label keep
		// their current content.
		switch (pos) {
		case 0:
			icon.setImageResource(R.drawable.icon_tab_menu_home_norm);
			label.setText(R.string.menu_home_title);
			break;
		case 1:
			icon.setImageResource(R.drawable.icon_tab_menu_discovery_norm);
			label.setText(R.string.menu_discovery_title);
			break;
		case 2:
			icon.setImageResource(R.drawable.icon_tab_menu_more_norm);
			label.setText(R.string.menu_more_title);
			break;
		}
	}

	public void setMenuRed(int pos) {
		label.setTextColor(getContext().getResources().getColor(
				R.color.tab_menu_norm_text));
		switch (pos) {

		case 1:
			icon.setImageResource(R.drawable.icon_tab_menu_discovery_mark);
			label.setText(R.string.menu_discovery_title);
			break;
		}
	}

	/**
	 * Only the colour and icon change here, so setMenuItem must already have set the label text.
	 * If the badge is visible, it is cleared and hidden when its tab is selected.
	 */
	public void setMenuSelect(int pos) {
		label.setTextColor(getContext().getResources().getColor(
				R.color.tab_menu_sel_text));
		switch (pos) {
		case 0:
			icon.setImageResource(R.drawable.icon_tab_menu_home_sel);
			break;
		case 1:
			icon.setImageResource(R.drawable.icon_tab_menu_discovery_sel);
			break;
		case 2:
			icon.setImageResource(R.drawable.icon_tab_menu_more_sel);
			break;
		}
		if (badgeView.getVisibility() == VISIBLE) {
			setBadgeCount(0);
			setBadgeHideen();
		}
	}

	/**
	 * These casts need the icon and label to sit inside a RelativeLayout in tab_menu_item. The
	 * margin and sizes are set on their existing layout params, and 11 is in sp, the unit
	 * setTextSize(float) uses.
	 */
	public void setSortItem(int pos) {
		label.setTextColor(getContext().getResources().getColor(
				R.color.text_color_item_no_deep));
		label.setTextSize(11);
		RelativeLayout.LayoutParams labelparams = (RelativeLayout.LayoutParams) label
				.getLayoutParams();
		// The top margin and the square 90-by-90 icon size both come from density.scaleWidth, so
		// they scale the same way.
		labelparams.topMargin = density.scaleWidth(10f);

		RelativeLayout.LayoutParams iconparams = (RelativeLayout.LayoutParams) icon
				.getLayoutParams();
		iconparams.height = density.scaleWidth(90f);
		iconparams.width = density.scaleWidth(90f);
		switch (pos) {
		case 0:
			icon.setImageResource(R.drawable.icon_home_sort_adddate);
			label.setText(R.string.sort_adddate_title);
			break;
		case 1:
			icon.setImageResource(R.drawable.icon_home_sort_enddate);
			label.setText(R.string.sort_enddate_title);
			break;
		case 2:
			icon.setImageResource(R.drawable.icon_home_sort_money);
			label.setText(R.string.sort_money_title);
			break;
		case 3:
			icon.setImageResource(R.drawable.icon_home_sort_category);
			label.setText(R.string.sort_category_title);
			break;
		case 4:
			icon.setImageResource(R.drawable.icon_home_sort_custom);
			label.setText(R.string.sort_custom_title);
			break;
		}
	}

	/**
	 * Only the icon changes, to the shared selected-sort image, and the label from setSortItem
	 * stays.
	 */
	public void setSortItemSelect() {
		icon.setImageResource(R.drawable.icon_home_sort_selected);
	}

}
