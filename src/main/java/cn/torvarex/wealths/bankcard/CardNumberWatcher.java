/*
 * Keeps a card number field grouped by spaces while the user types. beforeTextChanged clears the
 * buffer and counts the old spaces. onTextChanged copies the new text into the buffer and decides
 * whether to reformat. afterTextChanged strips and reinserts the spaces, writes the text back and
 * moves the cursor.
 */
package cn.torvarex.wealths.bankcard;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberWatcher implements TextWatcher {

	int prevLength = 0;
	int newLength = 0;
	boolean selfChanging = false;
	int cursorPos = 0;
	private StringBuffer buffer = new StringBuffer();
	private char[] chars;
	private EditText editText;
	int spaceCount = 0;

	public CardNumberWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (selfChanging) {

			cursorPos = editText.getSelectionEnd();

			int index = 0;
			while (index < buffer.length()) {
				if (buffer.charAt(index) == ' ') {
					buffer.deleteCharAt(index);
					continue;
				}
				index++;
			}

			int count = 0;
			for (int i = 0; i < buffer.length(); i++) {
				// Checking the growing buffer at 4, 9, 14 and 19 puts a space after each group of
				// four digits, up to four spaces; e.g. 12345 becomes 1234 5, and the cursor at 5
				// moves to 6.
				if ((i == 4) || (i == 9) || (i == 14) || (i == 19)) {
					buffer.insert(i, ' ');
					count++;
				}
			}

			// move the cursor past newly inserted separators
			if (count > spaceCount) {
				cursorPos += (count - spaceCount);
			}

			// place this thing into char[]
			this.chars = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), chars, 0);

			String str = buffer.toString();

			// place the cursor
			if (cursorPos > str.length()) {
				cursorPos = str.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}

			// setText fires the callbacks again while selfChanging is still true, so onTextChanged
			// sets it to false and the nested afterTextChanged does nothing.
			editText.setText(str);

			Selection.setSelection(editText.getText(), cursorPos);

			selfChanging = false;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		prevLength = s.length();

		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}

		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		newLength = s.length();

		buffer.append(s.toString());

		// Only a length change to more than three characters triggers a rewrite.
		if (newLength != prevLength && newLength > 3 && !selfChanging) {
			selfChanging = true;
		} else {
			selfChanging = false;
		}

	}

}
