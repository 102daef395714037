/*
 * A plainer search box that inflates the same layout as SearchWidget but wires up only the edit
 * field and the clear button. Text changes, key presses and clear clicks go to listener objects
 * that hold this widget, and the host registers a single SearchTextListener. No placeholder
 * switching or animation is done here.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;

public class SearchWidgetBak extends RelativeLayout {

	EditText editText;
	Button clearButton;

	SearchTextListener listener;

	public SearchWidgetBak(Context context) {
		super(context);
		initViews();
	}

	public SearchWidgetBak(Context context, AttributeSet set) {
		super(context, set);
		initViews();
	}

	public SearchWidgetBak(Context context, AttributeSet set, int flag) {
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

		editText.addTextChangedListener(new SearchBakTextWatcher(this));
		editText.setOnKeyListener(new SearchBakKeyListener(this));
		clearButton.setOnClickListener(new SearchBakClearListener(this));

	}

	@Override
	public void clearFocus() {
		// Only the edit field loses focus; the container's own focus is left alone.
		editText.clearFocus();
	}

	public EditText getEditText() {
		return editText;
	}

	public EditText getEditTextView() {
		return editText;
	}

	public void setOnFucus() {
		// requestFocusFromTouch also lets the field take focus when it is not focusable in touch
		// mode.
		editText.requestFocus();
		editText.requestFocusFromTouch();
	}

	public void setOnSearchListener(SearchTextListener lis) {
		this.listener = lis;
	}

	/**
	 * Callback delivering the field's text to the host.
	 */
	public interface SearchTextListener {
		public void onTextChanged(String text);
	}
}
