/*
 * Builds an account-authorization form from the JSON field list passed in the extras, then
 * validates, encrypts and submits what the user enters. handleExtras parses the fields into items,
 * and initData, which reads items, turns each into an AccountInputWidget grouped by field type in
 * widgetGroups. validateInput must run before submitBinding or submitWithAccountId, because it
 * fills the values and the paramKeys/paramValues pairs those requests send. handleResponse parses
 * a reply and branches on scene. A status 8 reply keeps its cookie and reopens the shared
 * verifyCodeDialog for an SMS code, and that cookie goes with each later request until onResponse
 * clears it.
 */
package cn.torvarex.wealths;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.util.CryptoUtil;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.wealths.bankcard.CardNumberWatcher;
import cn.torvarex.wealths.security.BusinessListFragment;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateSecurityAccountFragment extends BaseFragmentActivity {
    private ImageView logoView;
    private LinearLayout usernameLayout;
    private LinearLayout safeLayout;
    private Button submitButton;

    /**
     * Keys are the field type as a string; "1", "2", "3", "4" and "10" are the ones read. Each
     * list keeps widgets in field order and is created holding its first widget, so it is never
     * empty.
     */
    private HashMap<String, ArrayList<AccountInputWidget>> widgetGroups;
    /**
     * Scratch reference reused by setUpInputWidgets and initData; it only holds whichever list was
     * assigned last.
     */
    private ArrayList<AccountInputWidget> widgetList;
    /**
     * Each entry is either one InputItemModel or the single ArrayList that holds every type 2
     * field. It stays null until handleExtras parses the field list.
     */
    private ArrayList<Object> items;
    private JSONArray fieldsJson;
    private InputItemModel currentField;

    String pendingName;
    String securityId;
    private String securityName;
    private String securityUrl;
    private int securityType;
    private String securityJson;
    private String accountId;

    private String userName;
    private String accountNumber;
    /**
     * Session cookie from a status 8 reply. It is normalized to "" before each request and cleared
     * by onResponse.
     */
    String cookie;
    /**
     * Encrypted value of the last type 3 widget read by validateInput.
     */
    private String inputValue;
    String verCode;
    String smsCode = "";
    /**
     * Param of the first type 2 widget's selected item, sent as "param" in the bind request.
     */
    private String paramType;
    /**
     * Sized to widgetCount by validateInput; slots no widget fills stay null and are skipped
     * when the request is built.
     */
    String[] paramKeys, paramValues;
    /**
     * Number of widgets initData created. It bounds the slots validateInput can fill, because
     * every filled slot comes from a distinct widget.
     */
    private int widgetCount;
    /**
     * Chooses how handleResponse reads a reply: 1 expects a data object and 2 a data array. It is
     * read from the extras with 1 as the default.
     */
    int scene;
    /**
     * Holds -1 after a list result that carries no "id", which validateInput rejects.
     */
    private int selectedId = -1;
    private String selectedName;

    VerifyCodeDialog verifyCodeDialog;
    /**
     * When 1, a timeout message also closes the verify dialog.
     */
    int isWeb = 0;
    /**
     * codeState passed to the last showDialog call.
     */
    int dialogType;

    /**
     * Writes the branch picked in BusinessListFragment into the first type 10 widget. Without such
     * a widget the name is only kept in selectedName.
     */
    private void showSelectedName() {

        ArrayList<AccountInputWidget> targetGroup = getWidgetsByKey("10");
        if (targetGroup != null && targetGroup.size() > 0) {
            AccountInputWidget parallelItem = targetGroup.get(0);
            parallelItem.getTextView().setText(selectedName);
        }
    }

    /**
     * Type 1 and type 2 edits get a CardNumberWatcher, and validateInput strips spaces from those
     * values before encrypting. Each type 4 widget has its right image loaded through loadLogo and
     * reloaded on tap through RightImageClickListener.
     */
    private void setUpInputWidgets() {

        UMApp.getInstance().imageLoader.displayImage(securityUrl, logoView);

        widgetList = getWidgetsByKey("1");
        if (widgetList != null) {
            for (AccountInputWidget widget : widgetList) {
                EditText mEdit = widget.getEdit();
                mEdit.addTextChangedListener(new CardNumberWatcher(mEdit));
            }
        }

        widgetList = getWidgetsByKey("2");
        if (widgetList != null) {
            for (AccountInputWidget widget : widgetList) {
                EditText mEdit = widget.getEdit();
                mEdit.addTextChangedListener(new CardNumberWatcher(mEdit));
            }
        }

        ArrayList<AccountInputWidget> codeWidgets = getWidgetsByKey("4");
        if (codeWidgets == null) {
            return;
        }
        for (AccountInputWidget widget : codeWidgets) {
            loadLogo(widget.getRightImageView());
            widget.getRightImageView().setOnClickListener(new RightImageClickListener(this, widget));
        }
    }

    /**
     * Creates the one VerifyCodeDialog that showDialog reconfigures on each use. It is centered,
     * 500 by 450 dp, and cannot be closed with back or by touching outside, so it ends only
     * through its own controls or a dismiss call.
     */
    private VerifyCodeDialog createLoadingDialog() {
        VerifyCodeDialog dialog = new VerifyCodeDialog(this, R.style.MyDialog);

        WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = DensityUtil.dpToPx(500.0F);
        windowParams.height = DensityUtil.dpToPx(450.0F);
        dialog.getWindow().setAttributes(windowParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Failure path. cookie is cleared first, even when the screen is hidden, so the next request
     * starts without the session. The toast shows the reply's message, or "添加失败" when response is
     * null, as after an unparseable reply.
     */
    @Override
    protected void onResponse(UMResponse response) {

        cookie = "";
        if (!isVisibleToUser()) {
            return;
        }
        if (response != null) {
            UMApp.getInstance().showToast(response.getMsg() + "");
        } else {
            UMApp.getInstance().showToast("添加失败");
        }
    }

    /**
     * Shows the loading drawable, then runs AuthCodeImageLoader for target on a new thread. With a
     * null target the placeholder is skipped but the thread still starts.
     */
    private void loadLogo(ImageView target) {
        if (target != null) {
            target.setImageResource(R.drawable.icon_loading_load);
        }
        Thread logoThread = new Thread(new AuthCodeImageLoader(this, target));
        logoThread.start();
    }

    // Static bridges so the listener classes of this package can reach the private methods.
    static void loadLogoFor(CreateSecurityAccountFragment fragment, ImageView target) {
        fragment.loadLogo(target);
    }

    static void showAccountTypesFor(CreateSecurityAccountFragment fragment, ArrayList<InputItemModel> models) {
        fragment.showAccountTypeDialog(models);
    }

    static void setSubmitLoadingFor(CreateSecurityAccountFragment fragment, boolean isLoading) {
        fragment.setSubmitLoading(isLoading);
    }

    /**
     * Lists the model names in order, so a tapped position indexes both titles and models in
     * OptionSelectListener, which applies the choice to the first type 2 widget. Returns silently
     * when models is null or empty or when no type 2 widget exists.
     */
    private void showAccountTypeDialog(ArrayList<InputItemModel> models) {

        String[] titles;
        if (models == null || models.size() <= 0) {
            return;
        }
        ArrayList<AccountInputWidget> targetGroup;
        targetGroup = getWidgetsByKey("2");
        if (targetGroup == null) {
            return;
        }
        final AccountInputWidget parallelWidget;
        parallelWidget = targetGroup.get(0);
        if (parallelWidget == null) {
            return;
        }
        titles = new String[models.size()];
        for (int i = 0, j = 0; i < models.size(); i++, j++) {
            titles[j] = models.get(i).name;
        }

        new AlertDialog.Builder(this, 5).setTitle("选择账户类型").setItems(titles,
            new OptionSelectListener(this, parallelWidget, titles, models)).show();
    }

    /**
     * Reuses the single dialog: a showing instance is dismissed, then codeState picks the layout.
     * 2 shows the status row, 1 shows the code image and adds a cancel listener, and any other
     * value hides both. For example, the status 8 call passes 2, giving a status row with no image
     * and no cancel listener. Does nothing while verifyCodeDialog is null: before initData creates
     * it, when there are no fields, or after onDestroy.
     */
    public void showDialog(String text, int maxLength, VerifyCodeDialog.OnVerifyCodeListener listener, int codeState) {

        if (verifyCodeDialog != null) {
            if (verifyCodeDialog.isShowing()) {
                verifyCodeDialog.dismiss();
            }
            dialogType = codeState;
            if (codeState == 2) {
                verifyCodeDialog.setStatusVisibility(View.VISIBLE);
            } else {
                verifyCodeDialog.setStatusVisibility(View.GONE);
            }
            if (codeState == 1) {
                verifyCodeDialog.getCodeImage().setVisibility(View.VISIBLE);
                verifyCodeDialog.setOnCancelListener(new CancelAuthCodeListener(this));
            } else {
                verifyCodeDialog.getCodeImage().setVisibility(View.GONE);
                verifyCodeDialog.setOnCancelListener(null);
            }
            verifyCodeDialog.setStatusText(text);
            verifyCodeDialog.setInputMode(maxLength);
            verifyCodeDialog.setNegativeInputEnabled(false);
            verifyCodeDialog.setVerifyListener(listener);
            verifyCodeDialog.show();
        }
    }

    /**
     * 701 shows a timeout toast and closes the dialog only when isWeb is 1. 702 closes the dialog,
     * sends cancelBankCard for this uid and securityId when a session cookie exists, and then
     * tells the user the form was closed.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);

        switch (msg.what) {
            case 701:
                UMApp.getInstance().showToast("网络请求超时，请稍后再试");
                if (isWeb == 1 && verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
                    verifyCodeDialog.dismiss();
                }
                break;

            case 702:
                if (verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
                    verifyCodeDialog.dismiss();
                }
                if (!TextUtils.isEmpty(cookie)) {
                    RetrofitFactory.createService(UserApi.class, cookie).cancelBankCard(userState.getUid(), securityId).enqueue(new SecurityAccountJsonCallback(this, CreateSecurityAccountFragment.this));
                }
                UMApp.getInstance().showToast("长时间未提交，已关闭");
                break;

            default:
        }
    }

    /**
     * Disables submit while a request runs. When loading ends, the image of every type 4 widget is
     * reloaded through loadLogo.
     */
    private void setSubmitLoading(boolean isLoading) {

        submitButton.setEnabled(!isLoading);
        if (isLoading) {
            return;
        }
        ArrayList<AccountInputWidget> targetGroup;
        targetGroup = getWidgetsByKey("4");
        if (targetGroup == null) {
            return;
        }
        for (AccountInputWidget mWidget : targetGroup) {
            loadLogo(mWidget.getRightImageView());
        }
    }

    /**
     * Sends the bind request built from the values that validateInput collected.
     */
    final void submitBinding() {

        if (isVisibleToUser()) {
            setSubmitLoading(true);
            showLoading("");
        }
        // createService receives "" rather than null when no session cookie is held.
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        HashMap<String, Object> params = buildBindParams();
        RetrofitFactory.createService(ApiService.class, cookie).bindStockjobberAccount(params)
                .enqueue(requestCallback);
    }

    /**
     * Fixed keys go in first, vercode only when it is non-empty, then every non-null paramKeys
     * slot; because HashMap.put overwrites, a field param equal to a fixed key replaces that key.
     * Example: widgets of types 1, 2 and 4 give three slots. Slot 0 holds the type 1 value, slot 1
     * the type 4 code, and slot 2 stays null and is skipped, so the code is sent both as vercode
     * and under its own param.
     */
    private HashMap<String, Object> buildBindParams() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", userState.getUid());
        params.put("param", paramType);
        params.put("jobberid", securityId);
        params.put("username", userName);
        params.put("sms", smsCode);
        if (!TextUtils.isEmpty(verCode)) {
            params.put("vercode", verCode);
        }
        // Extra fields are dropped when validateInput has not sized the arrays or when their
        // lengths differ.
        if (paramKeys == null || paramValues == null || paramKeys.length == 0 || paramKeys.length != paramValues.length) {
            return params;
        }
        for (int i = 0; i < paramKeys.length; i++) {
            if (paramKeys[i] != null) {
                params.put(paramKeys[i], paramValues[i]);
            }
        }
        return params;
    }

    /**
     * Reauth sends only the last type 3 value collected by validateInput, together with the
     * stored account id.
     */
    final void submitWithAccountId() {

        if (isVisibleToUser()) {
            setSubmitLoading(true);
            showLoading("");
        }
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        RetrofitFactory.createService(ApiService.class, cookie)
                .reauthStockjobberAccount(userState.getUid(), inputValue, accountId, verCode, smsCode)
                .enqueue(requestCallback);
    }

    static void openBusinessListFor(CreateSecurityAccountFragment fragment, String values) {
        fragment.openBusinessList(values);
    }

    /**
     * Opens BusinessListFragment with request code 1, passing values as "selection"; the pick
     * comes back through onActivityResult.
     */
    private void openBusinessList(String values) {

        Bundle bundle = new Bundle();
        bundle.putString("selection", values);
        Navigator.startForResult(this, BusinessListFragment.class, bundle, 1);
    }

    /**
     * Handles the SMS code dialog opened after a status 8 reply.
     */
    VerifyCodeDialog.OnVerifyCodeListener dialogCallback = new AccountInputListener(this);

    /**
     * Clears every value from an earlier attempt and resizes paramKeys/paramValues to widgetCount.
     * It then reads fields in a fixed order, filling slots one after another: type 1, every type
     * 3, type 4, type 10. Only the first widget of types 1, 2, 4 and 10 is read. The first empty
     * field stops the check with a toast naming it and returns false, leaving the values gathered
     * so far in place.
     */
    public boolean validateInput() {

        userName = "";
        inputValue = "";
        verCode = "";
        accountNumber = "";
        smsCode = "";
        paramType = "";
        paramKeys = new String[widgetCount];
        paramValues = new String[widgetCount];
        int position = 0;

        ArrayList<AccountInputWidget> someWidget;
        AccountInputWidget someSound;

        someWidget = getWidgetsByKey("1");
        if (someWidget != null) {
            someSound = someWidget.get(0);
            if (null != someSound) {
                // Spaces are removed before the empty check, so an entry of only spaces counts as
                // empty; the value is then AES-encrypted.
                accountNumber = someSound.getEditValue().replace(" ", "");

                if (TextUtils.isEmpty(accountNumber)) {
                    UMApp.getInstance().showToast(someSound.getSelectItem().name + "不能为空");
                    return false;
                }
                accountNumber = CryptoUtil.encryptAes(accountNumber);
                paramKeys[position] = someSound.getSelectItem().param;
                paramValues[position++] = accountNumber;
            }
        }

        someWidget = getWidgetsByKey("2");
        if (someWidget != null) {
            someSound = someWidget.get(0);
            if (null != someSound) {
                userName = someSound.getEditValue().replace(" ", "");

                if (TextUtils.isEmpty(userName)) {
                    UMApp.getInstance().showToast(someSound.getSelectItem().name + "不能为空");
                    return false;
                }
                userName = CryptoUtil.encryptAes(userName);
                // The type 2 value goes only to userName and its param only to paramType; it takes
                // no slot.
                paramType = someSound.getSelectItem().param;
            }
        }

        someWidget = getWidgetsByKey("3");

        if (someWidget == null) {
            // With no type 3 fields, the loop below runs zero times.
            someWidget = new ArrayList<>();
        }
        for (AccountInputWidget mWidget : someWidget) {
            if (null == mWidget) {
                continue;
            }
            inputValue = mWidget.getEditValue();
            if (TextUtils.isEmpty(inputValue)) {
                UMApp.getInstance().showToast(mWidget.getSelectItem().name + "不能为空");
                return false;
            }
            // Type 3 values are encrypted as typed, with spaces kept.
            inputValue = CryptoUtil.encryptAes(inputValue);
            paramKeys[position] = mWidget.getSelectItem().param;
            paramValues[position++] = inputValue;
        }

        someWidget = getWidgetsByKey("4");
        if (someWidget != null) {
            someSound = someWidget.get(0);
            if (null != someSound) {
                // The code is sent as typed, without encryption.
                verCode = someSound.getEditValue();
                if (TextUtils.isEmpty(verCode)) {
                    UMApp.getInstance().showToast(someSound.getSelectItem().name + "不能为空");
                    return false;
                }
                paramKeys[position] = someSound.getSelectItem().param;
                paramValues[position++] = verCode;
            }
        }

        someWidget = getWidgetsByKey("10");
        if (someWidget != null) {
            someSound = someWidget.get(0);
            if (null != someSound) {
                // -1 until a branch is picked, and after a result without an id.
                if (selectedId == -1) {
                    UMApp.getInstance().showToast("请选择" + someSound.getSelectItem().name);
                    return false;
                }
                paramKeys[position] = someSound.getSelectItem().param;
                // Sent as the decimal string of the id, for example 12 becomes "12".
                paramValues[position++] = selectedId + "";
            }
        }

        return true;
    }

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_addsecurityaccount_nav);
        // The title is the security name followed by "授权登录".
        titleBar.setTitle(securityName + "授权登录");
        titleBar.setLeftArrow();
        titleBar.setListener(new SecurityAccountCountdownListener(this));

    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);

        // initData's findViewById calls need this layout to be set.
        setContentView(R.layout.frag_security_addaccount);
    }

    /**
     * Rebuilds widgetCount and widgetGroups on each call. With no parsed items it returns before
     * setUpInputWidgets and before creating verifyCodeDialog, which then stays null.
     */
    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((SpringScrollView) findViewById(R.id.mScrollView)).setFillViewport(true);
        usernameLayout = (LinearLayout) findViewById(R.id.frag_addsecurityaccont_username_linear);
        safeLayout = (LinearLayout) findViewById(R.id.frag_addsecurityaccount_safe);
        logoView = (ImageView) findViewById(R.id.frag_addsecurityaccont_logo_iv);
        submitButton = (Button) findViewById(R.id.frag_addsecurityaccount_submit_btn);

        safeLayout.setOnClickListener(new OpenSafeClickListener(this));
        submitButton.setOnClickListener(new SecuritySubmitClickListener(this));

        widgetCount = 0;
        widgetGroups = new HashMap<>();

        if (items == null || items.size() <= 0) {
            return;
        }
        AccountInputWidget componentInput;

        // Group the input widgets by their field type.
        for (Object item : items) {
            componentInput = new AccountInputWidget(this);
            componentInput.bindItem(item, new AccountInputCallback(this, item));
            usernameLayout.addView(componentInput);
            widgetCount++;

            // The first widget of a type creates that type's list and later ones append to it, so
            // list order follows the order of items.
            if (!widgetGroups.containsKey(componentInput.getSelectItem().type + "")) {
                widgetList = new ArrayList<>();
                widgetList.add(componentInput);
                widgetGroups.put(componentInput.getSelectItem().type + "", widgetList);
            } else {
                widgetList = widgetGroups.get(componentInput.getSelectItem().type + "");
                widgetList.add(componentInput);
            }
        }
        setUpInputWidgets();
        verifyCodeDialog = createLoadingDialog();
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    /**
     * Returns null when the map is not built yet or no field has that type, and never an empty
     * list. Callers check for null and then read index 0.
     */
    public ArrayList<AccountInputWidget> getWidgetsByKey(String group) {
        if (widgetGroups == null || !widgetGroups.containsKey(group)) {
            return null;
        }
        ArrayList<AccountInputWidget> mWidget;
        mWidget = widgetGroups.get(group);
        return mWidget;
    }

    /**
     * Shared by submitBinding and submitWithAccountId.
     */
    ResponseCallback<Object> requestCallback = new SecurityAccountCallback(this, this);

    /**
     * Status 0 with scene 1 needs a data object: its accountid is recorded, the message shown and
     * a wealth page opened (2 for securityType 1, 9 for 0) before finishing; without data nothing
     * happens. With scene 2, each data entry becomes a KPWealth, the list replaces
     * userState.wealthList and the screen goes back. An empty array is reported through onResponse
     * instead.
     */
    protected void handleResponse(String response) {
        try {
            JSONObject result = new JSONObject(response);
            UMResponse motto = new UMResponse();
            motto.parseJson(result);
            if (motto.getStatus() == 0) {
                if (scene == 1) {
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        String accountid = data.optString("accountid");
                        userState.recordTimeCodeGap(accountid);
                        if (!TextUtils.isEmpty(motto.getMsg())) {
                            UMApp.getInstance().showToast(motto.getMsg());
                        }
                        if (securityType == 1) {
                            super.openWealthPage(2);
                        } else if (securityType == 0) {
                            super.openWealthPage(9);
                        }
                        Navigator.finish(this);
                    }
                } else if (scene == 2) {
                    JSONArray data = result.optJSONArray("data");
                    int type;
                    ArrayList<KPWealth> models = new ArrayList<>();
                    if (data != null && data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject dataJson = data.getJSONObject(i);
                            // An entry without a type is passed as -1.
                            type = dataJson.optInt("type", -1);
                            models.add(KPWealth.parseWealthForType(type, dataJson));
                        }
                        userState.wealthList = models;
                        back();
                    } else {
                        onResponse(motto);
                    }
                }
            } else if (motto.getStatus() == 8) {
                // Status 8 keeps the reply's cookie for the following requests and asks for an SMS
                // code.
                cookie = motto.getCooike();
                showDialog("请输入短信验证码", 2, dialogCallback, 2);
            } else {
                onResponse(motto);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable reply shows the generic failure toast.
            onResponse(null);
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);

        // Defaults: securityType 0, scene 1, isWeb 0.
        securityId = extras.getString("securityid");
        securityName = extras.getString("securityname");
        securityUrl = extras.getString("securityurl");
        securityJson = extras.getString("securityjson");
        securityType = extras.getInt("securityType", 0);
        scene = extras.getInt("scene", 1);
        isWeb = extras.getInt("securityisweb", 0);
        accountId = extras.getString("accountid");
        // securityId is recorded under "type" in statParams only when an accountid was passed.
        if (!TextUtils.isEmpty(accountId)) {
            statParams.put("type", securityId);
        }
        try {
            // A malformed securityjson throws before items is created, so items stays null and
            // initData shows no fields; any exception is caught here.
            fieldsJson = new JSONArray(securityJson);
            items = new ArrayList<>();
            if (fieldsJson == null || fieldsJson.length() <= 0) {
                return;
            }
            InputItemModel item;
            JSONObject dataJson;
            ArrayList<InputItemModel> itemModels = null;

            for (int i = 0; i < fieldsJson.length(); i++) {
                dataJson = fieldsJson.optJSONObject(i);
                if (dataJson == null) {
                    continue;
                }
                item = new InputItemModel();
                currentField = item;

                // Entries that are not objects, and fields that parse to type -1, are skipped.
                item.parseJson(dataJson);
                if (item.type == -1) {
                    continue;
                }

                // All type 2 fields share one list, inserted at the position of the first one. For
                // example, types 1, 2, 2, 3 give items [field1, [field2, field3], field4].
                if (item.type == 2) {
                    if (itemModels == null) {
                        itemModels = new ArrayList<>();
                        items.add(itemModels);
                    }
                    itemModels.add(item);
                    continue;
                }
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying data updates the selection, whatever the request or result code.
        if (data != null) {
            selectedName = data.getStringExtra("name");
            selectedId = data.getIntExtra("id", -1);
            showSelectedName();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Nulling the dialog turns later showDialog calls into no-ops. Clearing the handler drops
        // pending 701/702 messages so they are not handled after destroy.
        verifyCodeDialog = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
