/*
 * setData builds the field from its JSON description. For a "vercode" field it starts loading a
 * code image at once, through HouseFundCodeTask on a new thread, and that task writes the cookie
 * back into this item. The caller later reads the trimmed input, the cookie and the stored
 * description to submit the form.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixvevel.app.assistant.R;

import org.json.JSONObject;

/**
 * One field of the house fund login form, built from the city's field description ("param",
 * "hint", "keyboard"). A "vercode" field also shows the code image, which a tap reloads; the
 * cookie of the last load goes with the code.
 */
public class HouseFundEditItem extends LinearLayout {
	String cityId;
	String cookie;
	ImageView codeImage;
	private JSONObject json;
	private ImageView iconView;
	private EditText editText;
	private View line;

	public HouseFundEditItem(Context context) {
		super(context);
		View.inflate(context, R.layout.frag_addhousefund_edit_item, this);
		iconView = (ImageView) findViewById(R.id.frag_addhousefund_item_icon);
		editText = (EditText) findViewById(R.id.frag_addhousefund_item_edit);
		codeImage = (ImageView) findViewById(R.id.frag_addhousefund_item_code_iv);
		line = findViewById(R.id.frag_addhousefund_item_line);
	}

	public void setData(String cityId, JSONObject json) {
		this.cityId = cityId;
		this.json = json;
		String param = json.optString("param");
		editText.setHint(json.optString("hint"));
		// Only a "keyboard" value of "0" gives a number keyboard; anything else, including a
		// missing key, gives text.
		int inputClass = "0".equals(json.optString("keyboard")) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
		// The code image is hidden first, so an item set up again for a field that is not
		// "vercode" does not keep showing it.
		codeImage.setVisibility(View.GONE);
		if ("password".equals(param)) {
			iconView.setImageResource(R.drawable.icon_bankcard_pwd);
			// The password variation must match the input class. For example, keyboard "0" gives
			// TYPE_CLASS_NUMBER with TYPE_NUMBER_VARIATION_PASSWORD, and any other value gives the
			// text password variation.
			editText.setInputType(inputClass | (inputClass == InputType.TYPE_CLASS_NUMBER
					? InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
		} else if ("vercode".equals(param)) {
			iconView.setImageResource(R.drawable.icon_bankcard_verify);
			editText.setInputType(inputClass);
			codeImage.setVisibility(View.VISIBLE);
			codeImage.setOnClickListener(new HouseFundCodeClickListener(this));
			refreshCode();
		} else {
			iconView.setImageResource(R.drawable.icon_bankcard_user);
			editText.setInputType(inputClass);
		}
	}

	public void setLineShow(boolean show) {
		line.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public JSONObject getJSON() {
		return json;
	}

	public String getInputText() {
		// Spaces at the ends are trimmed, so input made only of spaces comes back as "".
		return editText.getText().toString().trim();
	}

	public String getCookie() {
		return cookie;
	}

	/**
	 * Loads a new code image off the UI thread.
	 */
	public void refreshCode() {
		new Thread(new HouseFundCodeTask(this)).start();
	}
}
