/*
 * Dialog with a code image, an input field and cancel and confirm buttons, which reports every
 * click to the registered listener as a result code: 0 for cancel, 1 for confirm and 2 for a tap
 * on the image. show decides how the input gets focus, posting a delayed task that either focuses
 * the field with the soft keyboard or shows the custom keyboard. Setters configure the input type,
 * unit label, status text and pre-filled code. Cancel always closes the dialog, while confirm
 * closes it only in modes -1 and 1.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.widget.MyKeyboard;

public class VerifyCodeDialog extends Dialog implements View.OnClickListener {
    
    /**
     * Package-private so the posted tasks and input watchers can reach the field directly.
     */
    MyKeyboard keyboard;
    private ImageView codeImage;
    private Button cancelButton;
    private Button confirmButton;
    private OnVerifyCodeListener listener;
    private TextView statusText;
    private TextView unitText;
    private String inputTag;
    /**
     * Code of the last click, readable through getResultCode; setVerifyListener resets it to 0.
     */
    private int resultCode = 0;
    /**
     * With -1 (the default) or 1, confirm closes the dialog; any other value keeps it open after
     * confirm.
     */
    private int confirmMode = -1;
    private LinearLayout codeLayout;
    private TextView statusText2;
    
     
    public VerifyCodeDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }
    
    private void initViews() {
        setContentView(R.layout.dialog_verifycode_layout);
        statusText = (TextView) findViewById(R.id.dialog_status_text);
        statusText2 = (TextView) findViewById(R.id.dialog_status_text2);
        unitText = (TextView) findViewById(R.id.dialog_edit_unit);
        keyboard = (MyKeyboard) findViewById(R.id.dialog_verify_code_edit);
        codeImage = (ImageView) findViewById(R.id.dialog_verify_code_iv);
        cancelButton = (Button) findViewById(R.id.dialog_verify_code_cancel);
        confirmButton = (Button) findViewById(R.id.dialog_verify_code_confirm);
        codeLayout = (LinearLayout) this.findViewById(R.id.dialog_code_layout);
        keyboard.setNeedcustomkeyboard(false);
        // The dialog itself handles all three clicks in onClick.
        codeImage.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
    
    
    public void focusKeyboard() {
        keyboard.postDelayed(new FocusInputTask(this), 200);
    }
    
    /**
     * Does nothing when the field is null.
     */
    public void setInputMode (int inputType) {
        if (keyboard!=null) {
            keyboard.setInputType(inputType);
            // 131073: multi-line text input gets a taller layout
            if (inputType == 131073) {
                this.codeLayout.getLayoutParams().height = UMApp.getInstance().dataManager.dpToPx(200.0F);
            } else {
                this.codeLayout.getLayoutParams().height = UMApp.getInstance().dataManager.dpToPx(100.0F);
            }
        }
    }
    
    /**
     * Must be called before any click, since onClick calls the listener without a null check. It
     * also resets resultCode and shows the loading image in place of the code image.
     */
    public void setVerifyListener(OnVerifyCodeListener listener) {
        this.resultCode = 0;
        this.codeImage.setImageResource(R.drawable.icon_loading_load);
        this.listener = listener;
    }

    public interface OnVerifyCodeListener {
        public void onVerifyResult(VerifyCodeDialog dialog, int resultCode, String code);
    }
    
    /**
     * Records the result code and passes it, with the current input text, to the listener. For
     * cancel, and for confirm in modes -1 and 1, it then hides the keyboard and closes the dialog,
     * while an image tap only reports 2 and leaves the dialog open.
     */
    @Override
    public void onClick(View v) {
       switch (v.getId()) {
           case R.id.dialog_verify_code_cancel:
               resultCode = 0;
               listener.onVerifyResult(this, 0, this.keyboard.getText().toString()); 
               this.hideKeyboard();
               dismissKeyboard();
               break;
           case R.id.dialog_verify_code_confirm:
               resultCode = 1;
               listener.onVerifyResult(this, 1, this.keyboard.getText().toString());
               if(confirmMode == -1 || confirmMode == 1) {
                   this.hideKeyboard();
                   dismissKeyboard();
               }
               break;
           case R.id.dialog_verify_code_iv:
               resultCode = 2;
               listener.onVerifyResult(this, 2, this.keyboard.getText().toString());
               break;
       }
    }
    
    /**
     * Null or empty text is ignored, leaving the previous status shown.
     */
    public void setStatusText(String statusText) {
        if(!TextUtils.isEmpty(statusText)) {
            this.statusText.setText(statusText);    
        }
    }
    
    
    
    /**
     * Each call adds another watcher while earlier ones stay attached, so calling it twice runs
     * both on every change.
     */
    public void setNegativeInputEnabled(boolean enabled) {
        TextWatcher watcher;
        if(enabled) {
            watcher = new NegativeInputWatcher(this);
        } else {
            watcher = new DefaultInputWatcher(this);
        }
        this.keyboard.addTextChangedListener(watcher);
    }
    
     
    public void showKeyboardOnStart() {
        keyboard.postDelayed(new ShowCustomKeyboardTask(this), 200);
    }
    
    
    public void setConfirmMode(int mode) {
        this.confirmMode = mode;
    }
    
    
    /**
     * Null or empty text hides the unit label entirely instead of showing it blank.
     */
    public void setUnitText(String text) {
        if(text == null || text.equals("")) {
            unitText.setVisibility(View.GONE);
        } else {
            unitText.setText(text);
            unitText.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * super.show runs first so the field is attached before the delayed focus or keyboard task is
     * posted.
     */
    @Override
    public void show() {
        super.show();
        if(! keyboard.isCustomKeyboardEnabled()) {
            this.focusKeyboard();  
        } else {
            this.showKeyboardOnStart();
        }
    }
    
    /**
     * Hides the soft keyboard through the owner activity; dismissKeyboard does the same through
     * the dialog's context and also closes the dialog.
     */
    public void hideKeyboard() {
        BaseFragmentActivity.hideKeyboard(this.getOwnerActivity(), keyboard);
    }
    
    
    public void setStatusVisibility(int visibility) {
        statusText2.setVisibility(visibility);
    }
    
    /**
     * Empty text and the literal "无" both clear the field; any other text is set, and the cursor
     * moves to its end 150 ms later.
     */
    public void setCodeText(String text) {
        if(TextUtils.isEmpty(text)  || "无".equals(text)) {
            keyboard.setText("");
        } else {
            keyboard.setText(text);
            keyboard.postDelayed(new SelectEndTask(this, text), 150);
        }
    }
    
    
    /**
     * Calls cancel only while showing, so on a closed dialog this just hides the keyboard.
     */
    public void dismissKeyboard() {
        BaseFragmentActivity.hideKeyboard(this.getContext(), this.keyboard);
        if (isShowing()) {
            cancel();
        }

    }
    
    public ImageView getCodeImage() {
        return codeImage;
    }
    
    public EditText getEditText() {
        return keyboard;
    }
    
    public int getResultCode() {
        return resultCode;
    }

    public void setInputTag(String tag) {
       inputTag = tag; 
    }
    
    
    public String getInputTag() {
        return inputTag;
    }
}
