/*
 * A single input row with a left icon, an edit field and a right area, configured by bindItem from
 * an InputItemModel. The model's keyboard value picks numeric or text input, and its type picks
 * the layout. Type 2 is a tappable text selector, 1 a plain field, 5 a read-only field showing
 * decrypted text, 3 a password field, 4 a field with a tappable image, and 10 a read-only field
 * with an arrow selector. Taps on the right-side views are forwarded through
 * OnAccountInputListener, chosen by the view and the tag bindItem set.
 */
package cn.torvarex.wealths;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.CryptoUtil;

import java.util.ArrayList;

public class AccountInputWidget extends RelativeLayout implements View.OnClickListener {

    private ImageView leftImage, rightImage;
    private EditText editText;
    private TextView rightText;
    private View divider;
    /**
     * The item the row currently shows; bindItem sets it, setSelectItem can replace it, and
     * getSelectItem exposes it to callers.
     */
    private InputItemModel selectItem;
    private FrameLayout rightFrame;

    public AccountInputWidget(Context context) {
        super(context);
        initViews();
    }

    public AccountInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AccountInputWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the child view fields are filled before bindItem runs.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.account_input_widget, this);
        leftImage = (ImageView) this.findViewById(R.id.account_input_left_image);
        editText = (EditText) this.findViewById(R.id.account_input_mid_edit);
        rightText = (TextView) this.findViewById(R.id.account_input_right_text);
        rightImage = (ImageView) this.findViewById(R.id.account_input_right_image);
        divider = (View) this.findViewById(R.id.account_line);
        rightFrame = (FrameLayout) this.findViewById(R.id.account_right_frame);
    }

    /**
     * object must be a non-null InputItemModel or a non-empty list of them, of which the first
     * entry is used. Anything else leaves model null, and the keyboard check below then throws.
     */
    public void bindItem(Object object, OnAccountInputListener listener) {
        InputItemModel model = null;
        // The listener is stored before any branch, so it replaces the previous one even for types
        // that wire no clicks.
        this.listener = listener;

        if (object != null) {
            if (object instanceof InputItemModel) {
                model = (InputItemModel) object;
                selectItem = model;
            } else if (object instanceof ArrayList<?>) {
                selectItem = ((ArrayList<InputItemModel>) object).get(0);
                model = selectItem;
            }
        }
        // Keyboard "0" picks numeric input and "1" text; any other value keeps the field's current
        // input type.
        if (model.keyboard.equals("0")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (model.keyboard.equals("1")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // A type with no case here, such as 6, changes only the input type and selectItem.
        switch (model.type) {
            case 2:
                leftImage.setImageResource(R.drawable.icon_bankcard_user);
                editText.setHint(selectItem.hint);
                rightText.setText(selectItem.name);
                rightText.setTag(2);
                rightText.setOnClickListener(this);
                break;

            // Case 1 hides the right frame, then falls through into case 5 to share the icon, name
            // and padding setup.
            case 1:// 输入框符合此处
                rightFrame.setVisibility(View.GONE);
            case 5: // 不同的是不可编辑
                leftImage.setImageResource(R.drawable.icon_bankcard_user);
                if (model.type == 5) {
                    editText.setEnabled(false);
                    // For type 5, hint holds AES-encrypted text; CryptoUtil decrypts it, and it is
                    // shown as fixed text in the disabled field.
                    String selectStr = CryptoUtil.decryptAes(model.hint);
                    editText.setText(selectStr);
                } else {
                    editText.setHint(model.hint);
                }
                rightText.setText(model.name);
                // Removing the compound drawables leaves the name as plain text with no icon.
                rightText.setCompoundDrawables(null, null, null, null);
                rightText.setPadding(20, 0, 30, 0);
                break;

            case 3:
                leftImage.setImageResource(R.drawable.icon_bankcard_pwd);
                editText.setHint(selectItem.hint);
                // The password variation is combined with the input class, so typed characters are
                // masked; any keyboard value other than "0" or "1" leaves the type set earlier.
                if (model.keyboard.equals("0")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                } else if (model.keyboard.equals("1")) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                rightFrame.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;

            case 4:
                leftImage.setImageResource(R.drawable.icon_bankcard_verify);
                editText.setHint(selectItem.hint);
                // Type 4 swaps the right text for the image, whose clicks go to onImageClick.
                rightText.setVisibility(View.GONE);
                rightImage.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
                rightImage.setOnClickListener(this);
                break;
            // Type 10 swaps roles: name fills the disabled field, and hint becomes the tappable
            // right text with an arrow.
            case 10:
                leftImage.setImageResource(R.drawable.icon_bankcard_user);
                editText.setEnabled(false);
                editText.setText(selectItem.name);
                rightText.setText(selectItem.hint);
                rightText.setTag(10);
                Drawable drawableArrow = getResources().getDrawable(R.drawable.icon_item_arrow);
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size first.
                drawableArrow.setBounds(0, 0, drawableArrow.getMinimumWidth(), drawableArrow.getMinimumHeight());
                rightText.setCompoundDrawables(null, null, drawableArrow, null);
                rightText.setCompoundDrawablePadding(30);
                rightText.setPadding(20, 0, 30, 0);
                rightText.setOnClickListener(this);
                break;
        }
    }

    public EditText getEdit() {
        return editText;
    }

    public String getEditValue() {
        // Empty or missing text comes back as "" rather than null.
        return TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString();
    }

    public ImageView getRightImageView() {
        return rightImage;
    }

    public InputItemModel getSelectItem() {
        return selectItem;
    }

    public TextView getTextView() {
        return rightText;
    }

    /**
     * Set by bindItem; onClick skips the callback while it is null.
     */
    public OnAccountInputListener listener;

    public void setSelectItem(InputItemModel item) {
        selectItem = item;
    }

    @Override
    public void onClick(View v) {
        // Right-text taps are told apart by the tag bindItem set, 2 for onTextClick and 10 for
        // onArrowClick; the tag is a boxed Integer, so equals compares by value.
        if (v == rightImage) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else if (v == rightText && v.getTag().equals(2)) {
            if (listener != null) {
                listener.onTextClick();
            }
        } else if (v == rightText && v.getTag().equals(10)) {
            if (listener != null) {
                listener.onArrowClick();
            }
        }
    }


    public interface OnAccountInputListener {
        /**
         * 文本选择框
         */
        public void onTextClick();

        /**
         * 发送验证码按钮
         */
        public void onImageClick();

        /**
         * info选择项目
         */
        public void onArrowClick();
    }
}
