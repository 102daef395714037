/*
 * Rates a new password while it is typed. On each text change it hides or shows the rating layout,
 * strips a trailing space, rebuilds four character-class flags in the fragment's shared
 * indicatorColors array, and labels the result weak, medium or strong with a matching colour. Only
 * onTextChanged does any work, and any exception inside it is swallowed silently.
 */
package cn.torvarex.scene.setting;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.torvarex.framework.UMApp;

class PasswordStrengthWatcher implements TextWatcher {
    final SettingPwdModifyFragment fragment;

    PasswordStrengthWatcher(SettingPwdModifyFragment settingPwdModifyFragment) {
        this.fragment = settingPwdModifyFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The rating layout stays hidden below six characters: "abc12" (5) hides it, and
            // "abc123" (6) shows it.
            if (TextUtils.isEmpty(s) || s.length() < 6) {
                fragment.validateLayout.setVisibility(View.GONE);
            } else {
                fragment.validateLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(s)) {
                // The last character is checked for a space; the flags are rebuilt from the whole
                // text on every change.
                char c = s.charAt(s.length() - 1);
                if (c == ' ') {
                    UMApp.getInstance().showToast("不能输入空格");
                    // Dropping the space with setText fires this watcher again on the shorter
                    // text, and that second call recomputes the flags. The cursor is then moved
                    // back to the end.
                    fragment.passwordEdit.setText(s.subSequence(0, s.length() - 1));
                    Selection.setSelection(fragment.passwordEdit.getText(), fragment.passwordEdit.getText().length());
                } else {
                    for (int i = 0; i < fragment.indicatorColors.length; i++) {
                        fragment.indicatorColors[i] = 0;
                    }
                    for (int j = 0; j < s.length(); j++) {
                        c = s.charAt(j);
                        // ASCII symbols 33–47, 58–64 and 91–96 set flag 0, A–Z sets flag 1, a–z
                        // sets flag 2, and 0–9 sets flag 3. Other characters set no flag.
                        if ((c <= 47 && c >= 33) || (c <= 64 && c >= 58) || (c <= 96 && c >= 91)) {
                            fragment.indicatorColors[0] = 1;
                        }
                        if (c <= 90 && c >= 65) {
                            fragment.indicatorColors[1] = 1;
                        }
                        if (c <= 122 && c >= 97) {
                            fragment.indicatorColors[2] = 1;
                        }
                        if (c <= 57 && c >= 48) {
                            fragment.indicatorColors[3] = 1;
                        }
                    }
                }
                int sum = 0;
                for (int i : fragment.indicatorColors) {
                    sum += i;
                }
                // The label follows how many classes are present. "abc123" sets two flags and
                // reads medium, while "Ab1!" sets all four and reads strong.
                switch (sum) {
                    case 0:
                    case 1:
                        fragment.validateText.setText("弱");
                        fragment.validateText.setTextColor(Color.parseColor("#de7676"));
                        break;
                    case 2:
                    case 3:
                        fragment.validateText.setText("中");
                        fragment.validateText.setTextColor(Color.parseColor("#dc965d"));
                        break;
                    case 4:
                        fragment.validateText.setText("强");
                        fragment.validateText.setTextColor(Color.parseColor("#9abe54"));
                        break;
                    default:
                        break;
                }

            } else {
                // Empty text only clears the flags; the label keeps its last text and colour.
                for (int i = 0; i < fragment.indicatorColors.length; i++) {
                    fragment.indicatorColors[i] = 0;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
