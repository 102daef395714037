/*
 * An EditText that, when its layout attributes name a keyboard layout, replaces the system input
 * method with a keyboard shown in a PopupWindow at the bottom of the window. Touching or focusing
 * the field hides the system input, optionally reshuffles the digit keys, shows the popup and
 * scrolls the activity's content up if the field would sit under the keyboard; dismissing the
 * popup scrolls it back by the same amount. Key presses arrive in onKey, which edits the text at
 * the cursor. Screen sizes are measured in each constructor into static fields shared by all
 * instances.
 */
package cn.torvarex.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.PermissionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class MyKeyboard extends EditText implements KeyboardView.OnKeyboardActionListener {
    /** 屏幕宽度 */
    public static int screenWidth = -1;
    /** 屏幕高度 */
    public static int screenHeight = -1;
    /** 密度 */
    public static float density = 1.0f;
    /** 屏幕密度DPI */
    public static int densityDpi = 160; // Default device density
    /** 实际屏幕高度 */
    public static int realScreenHeight = -1;
    /** 屏幕内容高度 */
    public static int contentHeight = -1;
    /**
     * Built from the layout attribute; shuffling rewrites the labels and codes of this object's
     * keys in place.
     */
    private Keyboard keyboard;
    private Window window;
    private View decorView;
    /**
     * The activity's content container, found on attach; showPopup scrolls it and the dismiss
     * listener scrolls it back.
     */
    View contentView;
    private KeyboardView keyboardView;
    private PopupWindow popupWindow;
    /** 是否使用自定义键盘 */
    private boolean needCustomKeyboard = true;
    /**
     * Set from attribute index 1; when true the digit keys are shuffled when the keyboard is built
     * and again each time the popup opens.
     */
    private boolean shuffleKeys = false;
    /** 屏幕偏移量 */
    int scrollOffset = 0;

    /**
     * Reads the status bar dimension id by reflection on the framework's internal R class and
     * converts it to pixels. Any failure is printed and 0 is returned, so contentHeight then
     * equals the full real height.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: density 1.5 and 7 dp give 10.5
     * + 0.5 = 11.
     */
    public static int dpToPx(Context context, float dpi) {
        Resources r = context.getResources();
        int px = (int) (r.getDisplayMetrics().density * dpi + 0.5f);
        return px;
    }

    /**
     * initView runs first because it fills screenWidth, which readAttributes then passes as the
     * popup width.
     */
    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(context, attrs);
    }

    public MyKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        readAttributes(context, attrs);
    }

    /**
     * code=-3 表示负号 code=-5 表示删除键
     * 
     * @param code
     *             key的代码值
     * @return
     */
    private Key findKeyByCode(int code) {
        // Linear scan that returns the first key whose primary code matches, or null when nothing
        // matches or no keyboard was built; after a shuffle, digit keys are found by their new
        // codes.
        Key result = null;
        if (keyboard != null) {
            List<Key> keys = keyboard.getKeys();
            int originalSize = keys.size();

            for (int keyIndex = 0; keyIndex < originalSize; keyIndex++) {
                Key currKey = keys.get(keyIndex);
                if (currKey.codes[0] == code) {
                    result = currKey;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * 获取xml中的属性
     * 
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the keyboard layout resource and index 1 the shuffle flag. Without index 0,
        // no keyboard, view or popup is created and the field uses the system input method.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.keyboard);
        // 获取xml中的layout属性
        if (attributes.hasValue(0)) {
            // 使用自定义键盘
            needCustomKeyboard = true;
            int layoutId = attributes.getResourceId(0, 0);
            keyboard = new Keyboard(context, layoutId);
            // Inflated without a parent, so its size comes from the PopupWindow rather than from
            // layout params.
            keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.mykeyboardview, null);

            if (attributes.hasValue(1)) {
                shuffleKeys = attributes.getBoolean(1, false);

                if (shuffleKeys) {
                    shuffleNumberKeys(keyboard);
                }

            }

            keyboardView.setKeyboard(keyboard);
            keyboardView.setEnabled(true);
            keyboardView.setPreviewEnabled(false);
            // This field receives the key callbacks, so every press on the popup arrives in onKey.
            keyboardView.setOnKeyboardActionListener(this);
            // The width is the screen width captured by initScreenMetrics; the height wraps the
            // keyboard view.
            popupWindow = new PopupWindow(keyboardView, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.AnimationFade);
            // Undoes the scroll done in showPopup. Only a positive offset was applied there, so
            // only a positive offset is reversed here.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (contentView != null) {
                        if (scrollOffset > 0) {
                            contentView.scrollBy(0, -scrollOffset);
                        }
                    }
                }
            });
        } else { // 如果使用系统的软键盘输入
            needCustomKeyboard = false;
        }
        attributes.recycle();
    }

    public boolean isCustomKeyboardEnabled() {
        return needCustomKeyboard;
    }

    /**
     * Only changes the flag. If no keyboard layout attribute was given, the popup is null and
     * showPopup still does nothing.
     */
    public void setNeedcustomkeyboard(boolean needcustomkeyboard) {
        this.needCustomKeyboard = needcustomkeyboard;
    }

    /**
     * 随机数字键盘
     * 
     * @param keyboard
     */
    private void shuffleNumberKeys(Keyboard keyboard) {
        // Collects the keys whose label passes isNumeric, builds the labels 0 to N-1 with their
        // character codes, draws them in random order and writes them back onto the collected
        // keys. Keys without a label are never changed.
        if (keyboard != null) {
            List<Key> keys = keyboard.getKeys();
            // 在list中找到键盘数字键
            List<Key> foundKeys = new ArrayList<Keyboard.Key>();

            int keySize = keys.size();
            for (int keyIndex = 0; keyIndex < keySize; keyIndex++) {
                Key key = keys.get(keyIndex);
                CharSequence label = key.label;
                if (label != null && isNumeric(label.toString())) {
                    foundKeys.add(key);
                }
            }

            // 一共需要洗牌的键值
            final int KEYS_COUNT = foundKeys.size();

            // 把洗牌之后的key放到另一个list中
            List<ShuffledKey> shuffledKeys = new ArrayList<ShuffledKey>();

            // 保存原始的key
            LinkedList<ShuffledKey> originKeys = new LinkedList<ShuffledKey>();

            for (int keyIndex = 0; keyIndex < KEYS_COUNT; keyIndex++) {
                // The code is the character code of the digit: index 3 gives '0' + 3 = 51 with the
                // label "3".
                originKeys.add(new ShuffledKey((int) '0' + keyIndex, keyIndex + ""));
            }

            // 使用安全随机数打乱键位
            Random rand = new SecureRandom();
            for (int keyIndex = 0; keyIndex < KEYS_COUNT; keyIndex++) {
                // Draws from the remaining pool without replacement: the bound shrinks by one each
                // round and the drawn entry is removed, so each label is used once. With 10 keys
                // the bounds go 10, 9, and so on down to 1.
                int randomIndex = rand.nextInt(KEYS_COUNT - keyIndex);
                ShuffledKey shuffledKey = (ShuffledKey) originKeys.get(randomIndex);
                shuffledKeys.add(new ShuffledKey((int) shuffledKey.getCode(), shuffledKey.getLabel()));
                originKeys.remove(randomIndex);
            }

            // 洗牌之后进行替换
            int foundKeySize = foundKeys.size();
            // foundKeys and shuffledKeys have the same size, so keys pair by index. The primary
            // code changes along with the label, so onKey receives the code of the new label.
            for (int keyIndex = 0; keyIndex < foundKeySize; keyIndex++) {
                Key key = foundKeys.get(keyIndex);
                ShuffledKey shuffledKey = shuffledKeys.get(keyIndex);
                key.label = shuffledKey.getLabel();
                key.codes[0] = shuffledKey.getCode();
            }
        }
    }

    private boolean isNumeric(String str) {
        // True when str is a contiguous run inside the digit string, such as "7" or "45", so it is
        // not limited to single digits.
        return "0123456789".indexOf(str) > -1;
    }

    /**
     * 显示键盘的布局
     */
    private void showPopup() {
        // Does nothing when there is no popup or it is already showing, so repeated touches
        // neither reshuffle nor scroll twice.
        if (popupWindow != null) {
            if (popupWindow.isShowing() == false) {
                // 随机化
                if (shuffleKeys) {
                    shuffleNumberKeys(keyboard);
                }

                // The keyboard is set again so the view redraws after any reshuffle.
                keyboardView.setKeyboard(keyboard);
                popupWindow.showAtLocation(MyKeyboard.this, Gravity.BOTTOM, 0, 0);
                popupWindow.update();

                if (decorView != null) {
                    if (contentView != null) {
                        // diff is how far the field's bottom, measured from the top of the visible
                        // frame, reaches below the space left above the keyboard (content height
                        // minus 240 dp). Example: bottom at 1500, frame top 60, content height
                        // 1860, keyboard 720 px at density 3 gives 1440 - 1140 = 300, so content
                        // scrolls up by 300.
                        int[] viewLocation = new int[2];
                        getLocationOnScreen(viewLocation);

                        // 软键盘的高度设置
                        float keyboardHeight = dpToPx(getContext(), 240);
                        Rect r = new Rect();

                        // 现在的高度
                        decorView.getWindowVisibleDisplayFrame(r);

                        // 原本的高度
                        int windowVisibleBottom = contentHeight;

                        int diff = (viewLocation[1] + getMeasuredHeight()) - r.top - (windowVisibleBottom - (int) keyboardHeight);
                        // Stored even when it is zero or negative; the dismiss listener ignores
                        // such values.
                        scrollOffset = diff;
                        if (diff > 0) {
                            contentView.scrollBy(0, diff);
                        }

                    }
                }
            }
        }
    }

    /**
     * 初始化
     * 
     * @param context
     */
    private void initView(Context context) {
        initScreenMetrics(context);
        setLongClickable(false);
        setImeOptions(0x10000000);
        setupSelectionCallback();

        // Places the cursor after any initial text.
        if (getText() != null) {
            setSelection(getText().length());
        }

        // When the custom keyboard is on, gaining focus shows the popup and hides the system
        // input; losing focus always dismisses the popup.
        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (needCustomKeyboard) {
                        showPopup();
                        hideSoftInput();
                    }
                } else {
                    dismissPopup();
                }
            }
        });
    }

    /**
     * 隐藏自定义键盘
     */
    final void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 获取屏幕参数
     * 
     * @param context
     */
    @SuppressWarnings("deprecation")
    private void initScreenMetrics(Context context) {
        // Overwrites the shared static fields on every construction, so the most recently built
        // instance decides their values.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;

        realScreenHeight = screenHeight;

        final int version = Build.VERSION.SDK_INT;
        // realScreenHeight starts as the display height. API 13 tries getRealHeight and keeps the
        // display height if that fails. Later versions try getRawHeight and subtract the
        // navigation bar height if it fails. Earlier versions use the display height unchanged.
        if (version == 13) {
            try {
                Method mtd = display.getClass().getMethod("getRealHeight");
                realScreenHeight = (Integer) mtd.invoke(display);
            } catch (Exception e) {
            }
        } else if (version > 13) {
            try {
                Method mtd = display.getClass().getMethod("getRawHeight");
                realScreenHeight = (Integer) mtd.invoke(display);
            } catch (Exception e) {
                realScreenHeight -= PermissionUtils.getNavigationBarHeight(context);
            }
        }

        // showPopup uses contentHeight as the full visible height before the keyboard appears.
        contentHeight = realScreenHeight - getStatusBarHeight(context);
    }

    /**
     * 隐藏系统的输入法键盘
     */
    private void hideSoftInput() {
        // With no window token the field is not attached and there is no input to hide.
        if (getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @TargetApi(11)
    private void setupSelectionCallback() {
        // setCustomSelectionActionModeCallback exists from API 11, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 11) {
            setCustomSelectionActionModeCallback(new SelectionCallback(this));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getContext() != null) {
            Context ctx = getContext();
            // Unwraps ContextWrapper layers until an Activity is found; if none is found, window
            // stays null and no scrolling is set up.
            while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            if (ctx instanceof Activity) {
                window = ((Activity) ctx).getWindow();
            }

            if (window != null) {
                decorView = window.getDecorView();

                // The activity's content frame, which showPopup scrolls.
                contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            }

            hideSoftInput();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the popup so it does not remain shown after the field leaves the window.
        dismissPopup();
    }

    /**
     * Handles a popup key at the current cursor. -3 removes the first character if the text
     * contains a minus anywhere; otherwise it prepends a minus to non-empty text and moves the
     * cursor to the end. -5 deletes the character before the cursor and does nothing at position
     * 0. Codes 0 to 127 are inserted as that ASCII character, except a second '.'. Larger codes
     * insert the label of the matching key, and other negative codes are ignored.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = getText();
        String currentText = getText().toString();
        int start = getSelectionStart();
        if (primaryCode == -3) { // 负号
            if (currentText.indexOf("-") != -1) {
                editable.delete(0, 1);
            } else if (editable != null && editable.length() != 0) {
                editable.insert(0, "-");
                setSelection(editable.length());
            }
        } else if (primaryCode == -5) { // 删除
            if (editable != null && editable.length() > 0) {
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            }
        } else if (primaryCode >= 0 && primaryCode <= 127) {
            if (primaryCode == 46 && currentText.indexOf(".") != -1) { // .多次输入判断
                return;
            }
            editable.insert(start, Character.toString((char) primaryCode));
        } else if (primaryCode > 127) { // custom key
            Key currKey = findKeyByCode(primaryCode);
            editable.insert(start, currKey.label);
        }
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * Back closes a showing popup and is consumed; every other case uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    result = true;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
            } else {
                result = super.onKeyDown(keyCode, event);
            }
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }

    /**
     * Always returns true after the default handling, so the touch is consumed here. Each touch
     * takes focus and, with the custom keyboard on, hides the system input before showing the
     * popup.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        requestFocus();
        requestFocusFromTouch();
        if (needCustomKeyboard) {
            hideSoftInput();
            showPopup();
        }
        return true;
    }

    /**
     * Pairs a key code with a label during shuffling; shuffledKeys holds new copies made from the
     * entries drawn out of originKeys.
     */
    class ShuffledKey {
        private Integer code;
        private String label;

        public ShuffledKey(Integer code, String label) {
            this.code = code;
            this.label = label;
        }

        public Integer getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

}
