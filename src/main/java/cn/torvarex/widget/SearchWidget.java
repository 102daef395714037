/*
 * A search box with two faces: an idle placeholder bar (faker) and the real edit field, with state
 * 0 for collapsed and 1 for expanded. bindListeners connects the cancel text, the placeholder, the
 * clear button and the edit field to listener objects that hold this widget. hideSearch slides the
 * box up by moveHeight and reports onSearchStart. showSearch brings back the placeholder, slides
 * down, resets state to 0, reports onSearchCancel and hides the keyboard. setStateNoAnim jumps
 * straight to either state, and a host SearchListener receives the callbacks.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragment;

/**
 * 搜索框
 */
public class SearchWidget extends RelativeLayout {
	LinearLayout realLayout;
	RelativeLayout fakerLayout;
	SearchListener searchListener;
	EditText editText;
	Button clearButton;
	private TextView fakerText;
	private TextView cancelView;
	/**
	 * Until setMoveHeight is called this is 0, and both animations then run from 0 to 0.
	 */
	protected int moveHeight = 0;// 搜索框移动距离
	/**
	 * 0 shows the placeholder and 1 the real field; hideSearch does not set it, while showSearch
	 * and setStateNoAnim do.
	 */
	int state = 0;
	boolean searchManual = false;

	public SearchWidget(Context context) {
		super(context);
		initViews();
	}

	public SearchWidget(Context context, AttributeSet set) {
		super(context, set);
		initViews();
	}

	public SearchWidget(Context context, AttributeSet set, int flag) {
		super(context, set, flag);
		initViews();
	}

	private void initViews() {

		LayoutInflater inflater = LayoutInflater.from(getContext());

		if (inflater != null) {
			inflater.inflate(R.layout.search_view_layout, this);
		}

		editText = (EditText) findViewById(R.id.et_search);
		clearButton = (Button) findViewById(R.id.btn_clear_search_text);

		realLayout = (LinearLayout) findViewById(R.id.rl_real_search);
		fakerLayout = (RelativeLayout) findViewById(R.id.rl_faker_search);
		// The widget starts collapsed, showing only the placeholder.
		realLayout.setVisibility(View.GONE);
		fakerLayout.setVisibility(View.VISIBLE);
		fakerText = (TextView) findViewById(R.id.tv_faker_search_text);
		cancelView = (TextView) findViewById(R.id.search_view_cancel);

		bindListeners();
	}

	private void bindListeners() {
		cancelView.setOnClickListener(new SearchOpenClickListener(this));
		fakerLayout.setOnClickListener(new SearchCloseClickListener(this));
		clearButton.setOnClickListener(new SearchClearClickListener(this));

		editText.addTextChangedListener(new SearchTextWatcher(this));
		editText.setOnKeyListener(new SearchKeyListener(this));
	}

	/** 以动画将搜索框上移moveHeight */
	protected void hideSearch() {
		// Runs 200 ms linearly from 0 to -moveHeight, so moveHeight 120 yields values from 0 down
		// to -120; the update listener gets the animator so it can read each value.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -moveHeight);
		valueAnimator.setDuration(200);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new SearchFadeUpdateListener(this, valueAnimator));// 动画过程回调
		valueAnimator.addListener(new SearchAnimatorListener(this)); // 动画的绑定事件
		valueAnimator.start();

		// The listener is told when the animation starts, not when it ends.
		if (searchListener != null) {
			searchListener.onSearchStart();
		}
	}

	/** 收起搜索，显示假搜索框并隐藏键盘 */
	public void showSearch() {
		// The placeholder is switched back first, so it is visible during the slide down.
		fakerLayout.setVisibility(View.VISIBLE);
		realLayout.setVisibility(View.GONE);

		ValueAnimator valueAnimator = ValueAnimator.ofInt(-moveHeight, 0);
		valueAnimator.setDuration(200);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new SearchSlideUpdateListener(this, valueAnimator));
		valueAnimator.start();

		state = 0;// 缩小

		if (searchListener != null) {
			searchListener.onSearchCancel();
		}

		BaseFragment.hideKeyboard(this.getContext(), editText);
	}

	@Override
	public void clearFocus() {
		// Only the edit field loses focus; super.clearFocus is not called, so focus on the
		// container itself is left alone.
		editText.clearFocus();
	}

	public EditText getEditText() {
		return editText;
	}

	public EditText getEditTextView() {
		return editText;
	}

	public int getState() {
		return state;
	}

	public void setFakerVisible(boolean visible) {
		fakerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setMoveHeight(int moveHeight) {
		this.moveHeight = moveHeight;
	}

	public void setOnFucus() {
		editText.requestFocus();
		editText.requestFocusFromTouch();
	}

	public void setOnSearchListener(SearchListener listener) {
		this.searchListener = listener;
	}

	public void setRealSearchText(String text) {
		// A null or empty hint falls back to "搜索".
		editText.setHint(TextUtils.isEmpty(text) ? "搜索" : text);
	}

	public void setSearchManul(boolean manul) {
		searchManual = manul;
		bindListeners();
	}

	public void setSearchTipsText(String text) {
		fakerText.setText(TextUtils.isEmpty(text) ? "搜索" : text);
		// The real field's hint mirrors the placeholder text, with the same fallback to "搜索".
		setRealSearchText(TextUtils.isEmpty(text) ? "搜索" : text);
	}

	public void setState(int state) {
		this.state = state;
	}

	/** 不执行动画地设置状态 */
	public void setStateNoAnim(int staten) {
		// Values other than 0 and 1 change nothing; otherwise the listener gets the final offset
		// at once instead of animated steps.
		if (staten == 0) {
			fakerLayout.setVisibility(View.VISIBLE);
			realLayout.setVisibility(View.GONE);
			if (searchListener != null)
				searchListener.onSearchMove(0);
			state = 0;
		} else if (staten == 1) {
			fakerLayout.setVisibility(View.GONE);
			realLayout.setVisibility(View.VISIBLE);
			if (searchListener != null)
				searchListener.onSearchMove(-moveHeight);
			state = 1;
		}

	}

	/**
	 * Callbacks to the host; onSearchMove carries the vertical offset of the box, 0 or
	 * -moveHeight.
	 */
	public interface SearchListener {

		public void onSearchClear();

		public void onSearchStart();

		public void onSearchCancel();

		public void onSearchMove(int content);

		public void onSearchText(String key);

	}
}
