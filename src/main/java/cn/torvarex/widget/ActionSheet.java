/*
 * Builds its views in code, adds them over the activity's decor view when the fragment's view is
 * created, and animates them away when that view is destroyed. Builder collects the titles, the
 * listener and the outside-tap setting, then calls show, which adds the fragment. A button click,
 * or a tap on the dimmed background, goes through onClick to dismiss. Dismiss removes the
 * fragment, which triggers onDestroyView, the closing animation and the listener's
 * onOptionToggled. The dismissed flag stops show and dismiss from running twice.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ixvevel.app.assistant.R;

/**
 * A sheet of option buttons that slides up from the bottom of the activity, with a cancel button
 * under them. It is a support Fragment that adds its views to the activity's decor view; the look
 * comes from the ActionSheet attributes of the activity's theme.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

	/**
	 * Id of the cancel button; the other buttons take the ids above it, 101, 102 and so on, so an
	 * option's index is its id minus 101.
	 */
	private static final int CANCEL_ID = 100;
	/**
	 * Id of the dimmed background, which onClick uses to tell outside taps from button clicks.
	 */
	private static final int BG_ID = 10;
	/**
	 * Length in milliseconds of every opening and closing animation, and also the delay before the
	 * views are taken out of the decor view.
	 */
	private static final int DURATION = 200;

	/**
	 * Package-visible rather than private; ViewRemover is given this sheet.
	 */
	ViewGroup container;
	View contentView;
	private View background;
	private LinearLayout panel;
	private FragmentManager manager;
	private String cancelTitle;
	private String[] otherTitles;
	private boolean cancelableOnTouchOutside = true;
	private ActionSheetListener listener;
	/**
	 * False only between show and dismiss, and it guards both against a second call.
	 */
	private boolean dismissed = true;
	/**
	 * Stays true unless an option button is clicked, and it is the value onOptionToggled receives.
	 */
	private boolean isCancel = true;

	/**
	 * The context is not used; only the manager reaches the Builder.
	 */
	public static Builder createBuilder(Context context, FragmentManager manager) {
		return new Builder(manager);
	}

	public void show(FragmentManager manager, String tag) {
		// A sheet that is already showing is not added a second time.
		if (!dismissed) {
			return;
		}
		dismissed = false;
		this.manager = manager;
		// commitAllowingStateLoss lets the transaction run even after the activity has saved its
		// state.
		manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
	}

	/**
	 * Does nothing once the sheet is dismissed, so listeners may call it again.
	 */
	public void dismiss() {
		if (dismissed) {
			return;
		}
		dismissed = true;
		// manager is always set here, because dismissed turns false only in show.
		manager.beginTransaction().remove(this).commitAllowingStateLoss();
	}

	public boolean isShowing() {
		return !dismissed;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// The views go straight into the window's decor view, so they cover the whole activity
		// instead of sitting in a fragment container.
		container = (ViewGroup) getActivity().getWindow().getDecorView();
		contentView = createView(getActivity());
		container.addView(contentView);
		// The background fades in while the panel rises from one panel height below its resting
		// place.
		background.startAnimation(createAlpha(0, 1));
		panel.startAnimation(createTranslation(1, 0));
		// The fragment keeps the superclass's default view; everything visible lives only in the
		// decor view.
		return super.onCreateView(inflater, parent, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Plays the opening animations in reverse.
		panel.startAnimation(createTranslation(0, 1));
		background.startAnimation(createAlpha(1, 0));
		// The views leave the decor view once the closing animation has run.
		contentView.postDelayed(new ViewRemover(this), DURATION);
		// Runs however the fragment goes away, so isCancel is still true when the host is
		// destroyed without any click.
		if (listener != null) {
			listener.onOptionToggled(this, isCancel);
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// With outside taps turned off, a tap on the background is swallowed and the sheet stays
		// open.
		if (v.getId() == BG_ID && !cancelableOnTouchOutside) {
			return;
		}
		// For example, the second option has id 102, so the listener gets 102 - 100 - 1 = 1. The
		// cancel button and the background skip this step and leave isCancel true.
		if (v.getId() != BG_ID && v.getId() != CANCEL_ID) {
			isCancel = false;
			if (listener != null) {
				listener.onOptionSelected(this, v.getId() - CANCEL_ID - 1);
			}
		}
		dismiss();
	}

	private View createView(Context context) {
		// The theme's actionSheetStyle names the style whose ActionSheet attributes are read next;
		// 0 means no style, so the defaults below apply.
		TypedArray sheets = context.getTheme().obtainStyledAttributes(R.styleable.ActionSheets);
		int style = sheets.getResourceId(R.styleable.ActionSheets_actionSheetStyle, 0);
		sheets.recycle();
		TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, 0, style);
		Drawable sheetBackground = a.getDrawable(R.styleable.ActionSheet_actionSheetBackground);
		// Dimensions come back in pixels. The defaults are 10dp padding, no spacing between
		// options, 10dp above the cancel button and 16dp text.
		int padding = (int) a.getDimension(R.styleable.ActionSheet_actionSheetPadding, dp(context, 10));
		int spacing = (int) a.getDimension(R.styleable.ActionSheet_otherButtonSpacing, 0);
		int cancelMarginTop = (int) a.getDimension(R.styleable.ActionSheet_cancelButtonMarginTop, dp(context, 10));
		float textSize = a.getDimension(R.styleable.ActionSheet_actionSheetTextSize, dp(context, 16));

		FrameLayout root = new FrameLayout(context);
		root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		background = new View(context);
		background.setBackgroundColor(0x88000000);
		background.setId(BG_ID);
		background.setOnClickListener(this);
		root.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundDrawable(sheetBackground);
		panel.setPadding(padding, padding, padding, padding);
		FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		panelParams.gravity = Gravity.BOTTOM;
		root.addView(panel, panelParams);

		// A null title array gives a sheet with only the cancel button, if one was set.
		int count = otherTitles == null ? 0 : otherTitles.length;
		for (int i = 0; i < count; i++) {
			int index;
			// The background depends on position: three options take top, middle and bottom, and a
			// single option takes the single background.
			if (count == 1) {
				index = R.styleable.ActionSheet_otherButtonSingleBackground;
			} else if (i == 0) {
				index = R.styleable.ActionSheet_otherButtonTopBackground;
			} else if (i == count - 1) {
				index = R.styleable.ActionSheet_otherButtonBottomBackground;
			} else {
				index = R.styleable.ActionSheet_otherButtonMiddleBackground;
			}
			Button button = createButton(context, otherTitles[i], CANCEL_ID + i + 1, a.getDrawable(index),
					a.getColor(R.styleable.ActionSheet_otherButtonTextColor, 0xff1e82ff), textSize);
			LinearLayout.LayoutParams params = createButtonParams();
			// Spacing goes between options only, not above the first one.
			params.topMargin = i > 0 ? spacing : 0;
			panel.addView(button, params);
		}
		// Without a cancel title there is no cancel button, so closing is left to the background
		// or an option.
		if (cancelTitle != null) {
			Button cancel = createButton(context, cancelTitle, CANCEL_ID,
					a.getDrawable(R.styleable.ActionSheet_cancelButtonBackground),
					a.getColor(R.styleable.ActionSheet_cancelButtonTextColor, 0xff1e82ff), textSize);
			LinearLayout.LayoutParams params = createButtonParams();
			params.topMargin = cancelMarginTop;
			panel.addView(cancel, params);
		}
		// Recycled only after the loop, because every button reads its drawable and colour from
		// it.
		a.recycle();
		return root;
	}

	private Button createButton(Context context, String title, int id, Drawable drawable, int textColor, float textSize) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(title);
		button.setTextColor(textColor);
		// The size is already in pixels from getDimension, so COMPLEX_UNIT_PX keeps it from being
		// scaled a second time.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (drawable != null) {
			button.setBackgroundDrawable(drawable);
		}
		button.setOnClickListener(this);
		return button;
	}

	private LinearLayout.LayoutParams createButtonParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	private Animation createTranslation(float fromY, float toY) {
		// Y values are fractions of the panel's own height: 1 is fully below its resting place and
		// 0 is in place.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(DURATION);
		// Keeps the end state, so a closing panel stays off screen until its views are removed.
		animation.setFillAfter(true);
		return animation;
	}

	private Animation createAlpha(float from, float to) {
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(DURATION);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * Converts dp to pixels for the attribute defaults in createView.
	 */
	private static float dp(Context context, float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}

	/**
	 * index counts the other buttons from 0. isCancel is true when the sheet closed by the cancel
	 * button, a tap outside or its host going away, and false after an option was chosen.
	 */
	public interface ActionSheetListener {
		void onOptionSelected(ActionSheet actionSheet, int index);

		void onOptionToggled(ActionSheet actionSheet, boolean isCancel);
	}

	/**
	 * Collects settings and copies them into a new sheet in show; each setter returns the builder
	 * so the calls can chain.
	 */
	public static class Builder {
		private final FragmentManager manager;
		private String cancelTitle;
		private String[] otherTitles;
		private boolean cancelableOnTouchOutside = true;
		private ActionSheetListener listener;

		Builder(FragmentManager manager) {
			this.manager = manager;
		}

		/**
		 * The title is the cancel button's text.
		 */
		public Builder setTitle(String title) {
			cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			otherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			ActionSheet sheet = new ActionSheet();
			sheet.cancelTitle = cancelTitle;
			sheet.otherTitles = otherTitles;
			sheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
			sheet.listener = listener;
			// Every sheet is added under this same tag.
			sheet.show(manager, "actionSheet");
			return sheet;
		}
	}
}
