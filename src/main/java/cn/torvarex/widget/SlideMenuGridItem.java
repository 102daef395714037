/*
 * Builds one cell of the sliding menu grid from the menu_grid_item layout, with an icon and label
 * filled from a JSON menu entry and an optional numeric badge. The cell takes every touch for
 * itself: it asks ancestors not to intercept, and onInterceptTouchEvent keeps its children from
 * getting events. Selection shows through the icon's selected state and the label's opacity.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

import org.json.JSONObject;

/***
 * 滑动菜单格
 */
public class SlideMenuGridItem extends LinearLayout {
	public SlideMenuGridItem(Context context) {
		super(context);
		initViews();
	}

	public SlideMenuGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SlideMenuGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private ImageView icon;
	private TextView label;
	private TextView badgeView;
	private JSONObject menuItem;

	/**
	 * The layout is inflated into this view itself, so the three lookups below find views only
	 * after the inflate has run. A null inflater leaves all three fields null.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.menu_grid_item, this);
		}
		icon = (ImageView) findViewById(R.id.menu_icon);
		label = (TextView) findViewById(R.id.menu_label);
		badgeView = (TextView) findViewById(R.id.menu_badge_view);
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
		badgeView.setVisibility(VISIBLE);
		badgeView.setText(String.valueOf(count));
	}

	public void setBadgeHideen() {
		if (badgeView.getVisibility() == VISIBLE) {
			badgeView.setVisibility(GONE);
		}
	}

	/**
	 * A missing key gives an empty label and icon resource 0. A null entry is stored, and the
	 * label and icon keep their current content.
	 */
	public void setMenuItem(JSONObject menu) {
		menuItem = menu;
		if (menuItem != null) {
			label.setText(menuItem.optString("menu"));
			icon.setImageResource(menuItem.optInt("icon"));
		}
	}

	public void setMenuSelect(int position, boolean isselect) {
		icon.setSelected(isselect);
		if (isselect) {
			label.setAlpha(1f);
		} else {
			label.setAlpha(0.5f);
		}
	}

}
