/*
 * Builds a data-entry form for one wealth record and posts it through ApiService.addRecord. The
 * integer wealthType and subtype read from the launch extras decide the form's layout, its
 * defaults and its request body. handleExtras stores the extras in initData. initData() then loads
 * option lists, adds a segmented tab bar that fixes how many 1-based sections exist, builds each
 * section's rows into a SectionHolder and shows section 1. Each time a section is shown,
 * fillDefaults rebuilds formData from initData and presets rows, and currentSection decides which
 * section findField, validateInput and buildRecordJson read. validateInput copies row values into
 * formData, and submitRecord turns formData into JSON with buildRecordJson before sending it.
 */
package cn.torvarex.wealths;

import cn.torvarex.util.DensityUtil;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPHouseLoanRate;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.PermissionUtils;
import cn.torvarex.widget.CreateWealthItemWidget;

import com.info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses itself as the Context for every widget and dialog it creates. It relies on members
 * inherited from BaseCategoryActivity such as container, titleBar, userState and statParams.
 * Pickers, dialogs and network replies are handled by listener and callback objects that receive
 * this instance.
 */
public class CreateWealthCommonFragment extends BaseCategoryActivity {
    /**
     * Values sent by buildRecordJson, keyed by field key. fillDefaults replaces it with a copy of
     * initData whenever a section is shown, and validateInput then writes each row's value over
     * it. buildRecordJson and onActivityResult may also add or overwrite keys such as subtype and
     * optional.
     */
    LinkedHashMap<String, Object> formData;
    /**
     * Holds the layout of the section on screen. createSections adds it to container, and
     * showSection swaps its single child.
     */
    private LinearLayout sectionContainer;
    /**
     * Maps the 1-based section number to its rows. addTabGroup only inserts keys with null values,
     * one per tab title or key 1 when there is no tab, and createSections then replaces every
     * value with a built SectionHolder.
     */
    private LinkedHashMap<Integer, SectionHolder> sections;
    /**
     * Seeds the date picker's initial year, month and day; it starts at the time the instance is
     * built.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Receives the date chosen in the dialog opened by showDatePicker; set in the constructor.
     */
    DatePickerDialog.OnDateSetListener mDateListener = null;
    private DatePickerDialog mDatePicker;
    /**
     * 1-based number of the section on screen. findField, validateInput and buildRecordJson all
     * read it, and showSection updates it only for a section number in range.
     */
    private int currentSection = 1;
    /**
     * Labels for the term dialog. loadOptions fills it only for type 16, with 30 entries where
     * index i stands for i+1 years; for other types it stays null and showDurationDialog does
     * nothing.
     */
    String[] duringOptions;
    /**
     * Option objects with category and id strings, set by loadOptions for types 16 and 13.
     * fillDefaults picks a default entry from it by index.
     */
    JSONArray optionArray;
    /**
     * Values taken from the extras in handleExtras. They are copied into formData at each
     * showSection, and their empty-string entries decide which optional rows buildWealthFields
     * adds.
     */
    private LinkedHashMap<String, Object> initData;
    /**
     * Toast text per field key. validateInput only blocks an empty row whose key has an entry
     * here, so rows keyed userbankcard, optional or product may be left empty.
     */
    private LinkedHashMap<String, String> hintMessages;
    /**
     * Record type from the extras, -1 when absent or unparsable. It selects the title, the tabs,
     * the section builder, the defaults and the JSON shape.
     */
    int wealthType;
    /**
     * Subtype from the extras, -1 when absent. buildRecordJson overwrites it for types 6, 11 and
     * 13, so later calls see the rewritten value.
     */
    private int subtype;
    /**
     * Multiplier from the entered term to days. buildRecordJson treats 30 as months and 1 as days.
     */
    int unitDays;

    /**
     * Creates the three maps and the date listener up front, so initData, hintMessages and
     * formData are not null before handleExtras or initData() runs.
     */
    public CreateWealthCommonFragment() {
        super();
        this.initData = new LinkedHashMap<String, Object>();
        this.hintMessages = new LinkedHashMap<String, String>();
        this.formData = new LinkedHashMap<String, Object>();
        this.mDateListener = new DatePickedListener(this);
    }

    /**
     * Replaces hintMessages with a fresh map holding the default toast text for the field keys the
     * section builders register, so any hint changed earlier is lost.
     */
    private void initHintMessages() {
        if (this.hintMessages != null) {
            this.hintMessages = new LinkedHashMap<String, String>();
        }
        hintMessages.put("nametitle", "请输入名称");
        hintMessages.put("name", "请输入名称");
        hintMessages.put("money", "请输入金额");
        hintMessages.put("rate", "请输入利率");
        hintMessages.put("during", "请选择期限");
        hintMessages.put("start", "请选择时间");
        hintMessages.put("category", "请选择类型");
        hintMessages.put("origin1", "请输入商业贷款金额");
        hintMessages.put("origin2", "请输入公积金贷款金额");
        hintMessages.put("rate1", "请输入商业贷款年利");
        hintMessages.put("rate2", "请输入公积金贷款年利");

    }

    /**
     * Opens a light-themed date picker preset from calendar. Calendar.MONTH is zero-based, which
     * is what DatePickerDialog expects, so no offset is applied. The picked date goes to
     * mDateListener.
     */
    final void showDatePicker() {
        this.mDatePicker = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this.mDateListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        this.mDatePicker.show();
    }

    /**
     * Shows the term list only when duringOptions was filled. The picked position goes to
     * DurationPickListener, so positions line up with duringOptions indexes.
     */
    final void showDurationDialog() {
        if (this.duringOptions != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("选择期限").setItems(duringOptions,
                    new DurationPickListener(this)).show();
        }
    }

    /**
     * Called from loadOptions for type 16 only; the request runs without a token, keyed by the
     * user's id.
     */
    private void loadHouseLoanRates() {
        FinanceApi service = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        // The response is handled asynchronously by RatesResponseCallback. fillDefaults only reads
        // userState.houseLoanRate and tolerates it being null. lasttime is the date of the rates
        // already held.
        service.getHouseLoanRates(userState.getUid(), userState.rateDate).enqueue(
                new RatesResponseCallback(this, this)
        );

    }

    /**
     * Sets the title bar text from wealthType and installs WealthSubmitAction as the title bar
     * listener, with a right-hand text label.
     */
    @Override
    protected void initView() {
        super.initView();
        String title;
        switch (this.wealthType) {
            case 11:
                title = this.getString(R.string.title_customwealth_desc);
                break;
            case 6:
                title = this.getString(R.string.title_borrow_desc);
                break;
            case 12:
                // Unlike the other branches, type 12 gets no placeholder; string concatenation
                // turns a null name into the literal text null.
                title = this.initData.get("name") + "";
                break;
            case 13:
                // handleExtras stores name as a String or null, so the cast holds and an empty or
                // null name falls back to the placeholder.
                title = (String) this.initData.get("name");
                if (TextUtils.isEmpty(title)) {
                    title = "请输入";
                }
                break;
            case 16:
                title = "房贷";
                break;

            default:
                title = (String) this.initData.get("name");
                if (TextUtils.isEmpty(title)) {
                    title = "请输入";
                }
                break;
        }
        this.titleBar.setTitle(title);
        if (!TextUtils.isEmpty("确定")) {
            this.titleBar.setRightText("确定");
        }

        this.titleBar.setListener(new WealthSubmitAction(this));
    }

    /**
     * Appends a small grey tip text of up to five lines below the rows already in parent.
     */
    private void addTipView(LinearLayout parent, String desc) {
        TextView tips = new TextView(this);
        int textColor = this.getResources().getColor(R.color.text_color_item_no_deep);
        tips.setTextColor(textColor);
        tips.setGravity(Gravity.LEFT);
        tips.setTextSize(12);
        tips.setMaxLines(5);
        tips.setText(desc+"");
        parent.addView(tips);
        // The params are read only after addView, because LinearLayout attaches a
        // LinearLayout.LayoutParams to a child added without its own params; before that
        // getLayoutParams returns null.
        LinearLayout.LayoutParams tipsParam = (LinearLayout.LayoutParams) tips.getLayoutParams();
        tipsParam.topMargin = DensityUtil.dpToPx(24);
        tipsParam.leftMargin = DensityUtil.dpToPx(16);
        tipsParam.rightMargin = DensityUtil.dpToPx(10);
    }

    /**
     * Builds the single bank-card section: an optional bank-name row, the balance row, and a
     * card-number row set 60dp lower as a separate group. Rows are registered as name, money and
     * userbankcard.
     */
    private void buildBankCardFields(SectionHolder sectionHolder) {
        LinearLayout parent = sectionHolder.layout;
        HashMap<String, WealthItemInput> sectionFields = sectionHolder.fields;
        CreateWealthItemWidget item1 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemTitle = new CreateWealthItemWidget(this);
        itemTitle.setInputTypeForRight(InputType.TYPE_CLASS_TEXT);
        CreateWealthItemWidget item3 = new CreateWealthItemWidget(this);
        itemTitle.setItemContent("所在银行", "请输入名称", "", true, false);
        item1.setItemContent("卡内余额", "0", "元", true, false);
        item3.setItemContent("银行卡号", "卡号末四位,选填", "", true, false);

        String title = (String) this.initData.get("name");
        // A specific bank name keeps the name row out and is sent as is. An empty name or the
        // generic other-bank entry shows the row and blanks initData's name, so the user types one
        // in.
        if (TextUtils.isEmpty(title) || "其他银行".equals(title)) {
            this.initData.put("name", "");
            parent.addView(itemTitle);
            sectionFields.put("name", itemTitle);
        }
        parent.addView(item1);
        parent.addView(item3);

        sectionFields.put("money", item1);
        sectionFields.put("userbankcard", item3);
        item3.showTopLine().clearBottomLineMargin();

        LinearLayout.LayoutParams dParam = (LinearLayout.LayoutParams) item3.getLayoutParams();
        dParam.topMargin = DensityUtil.dpToPx(60);

        // After the blanking above, an empty name means the name row was added. The top line then
        // goes on that row, otherwise on the balance row, so the first row of the group carries it
        // either way.
        if (TextUtils.isEmpty((String) initData.get("name"))) {
            itemTitle.showTopLine();
            item1.clearBottomLineMargin();
        } else {
            item1.showTopLine().clearBottomLineMargin();
        }
    }

    /**
     * Builds one of the two type 6 sections. Both register money and then name; only the labels
     * differ between section 1 and section 2.
     */
    private void buildLoanFields(SectionHolder sectionHolder, int section) {
        LinearLayout parent = sectionHolder.layout;
        HashMap<String, WealthItemInput> sectionFields = sectionHolder.fields;
        CreateWealthItemWidget item1 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item2 = new CreateWealthItemWidget(this);
        item2.setInputTypeForRight(InputType.TYPE_CLASS_TEXT);

        if (section == 1) {
            item1.setItemContent("借款金额", "请输入金额", "元", true, false);
            item2.setItemContent("借款人", "姓名", "", true, true);
        } else if (section == 2) {
            item1.setItemContent("欠款金额", "请输入金额", "元", true, false);
            item2.setItemContent("债主", "姓名", "", true, true);
        }

        sectionFields.put("money", item1);
        sectionFields.put("name", item2);
        parent.addView(item1);
        parent.addView(item2);
        // The name row gets a contact icon with ContactPickClickListener. onActivityResult with
        // request code 100 is where a picked contact fills this row and the optional phone value
        // in formData.
        item2.setRightArrowSrc(R.drawable.icon_housefund_username, DensityUtil.dpToPx(88), DensityUtil.dpToPx(88));
        item2.getRightIcon().setOnClickListener(new ContactPickClickListener(this));

        this.updateFieldStates(sectionFields);

    }

    /**
     * Hooks a row's right-side selector to CategoryChangeListener. Every caller passes the row
     * registered as during.
     */
    private void bindDateSelect(CreateWealthItemWidget item) {
        item.setRightDateSelectShow(new CategoryChangeListener(this));
    }

    /**
     * Labels are each option's category string, in array order. The same array goes to
     * CategoryPickListener, so a picked position maps back to its object and id.
     */
    void showCategoryDialog(String title, JSONArray categoryOptions) {
        String[] options = new String[categoryOptions.length()];
        for (int i = 0; i < categoryOptions.length(); i++) {
            options[i] = categoryOptions.optJSONObject(i).optString("category");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title).setItems(options,
                new CategoryPickListener(this, categoryOptions)).show();
    }

    /**
     * Draws the top line on the first registered row and removes the bottom margin of the last, so
     * a section's rows read as one group. Both depend on fields keeping insertion order. An empty
     * map is left alone, and a single row gets both treatments.
     */
    private void updateFieldStates(HashMap<String, WealthItemInput> sectionFields) {
        Set<String> keys = sectionFields.keySet();
        ArrayList<String> keyList = new ArrayList<String>(keys);
        if (keyList != null && keyList.size() > 0) {
            WealthItemInput view = sectionFields.get(keyList.get(0));
            WealthItemInput view2 = sectionFields.get(keyList.get(keyList.size() - 1));
            if (view instanceof CreateWealthItemWidget) {
                ((CreateWealthItemWidget) view).showTopLine();
            }
            if (view2 instanceof CreateWealthItemWidget) {
                ((CreateWealthItemWidget) view2).clearBottomLineMargin();
            }
        }
    }


    /**
     * Builds the single section used by types 1, 2, 3, 5, 9, and 13 with subtype below 100. Rows
     * for rate, start, during and category appear only when the matching initData value is exactly
     * the empty string. A null value, as when the extra was absent, leaves the row out, and
     * formData keeps initData's value for that key.
     */
    private void buildWealthFields(SectionHolder sectionHolder) {
        LinearLayout parent = sectionHolder.layout;
        String title;
        HashMap<String, WealthItemInput> sectionFields = sectionHolder.fields;
        CreateWealthItemWidget item1 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemRate = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item2 = new CreateWealthItemWidget(this);
        item2.setInputTypeForRight(InputType.TYPE_CLASS_TEXT);
        CreateWealthItemWidget itemFundname = new CreateWealthItemWidget(this);
        itemFundname.setInputTypeForRight(InputType.TYPE_CLASS_TEXT);
        CreateWealthItemWidget itemTime = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemTag = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemTitle = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemOptional = new CreateWealthItemWidget(this);

        title = (String) this.initData.get("platformid");
        String title2 = (String) this.initData.get("name");
        // Platform id 38 adds the platform-name row under key nametitle. A name equal to the
        // custom bank-product label adds the same row under key name instead.
        if (title != null && "38".equals(title)) {
            parent.addView(item2);
            sectionFields.put("nametitle", item2);
        }

        if ("自定义银行理财".equals(title2)) {
            parent.addView(item2);
            sectionFields.put("name", item2);
        }

        parent.addView(item1);
        sectionFields.put("money", item1);
        if ("".equals(this.initData.get("rate"))) {
            parent.addView(itemRate);
            sectionFields.put("rate", itemRate);
        }
        if ("".equals(this.initData.get("start"))) {
            parent.addView(itemTag);
            sectionFields.put("start", itemTag);
        }
        if ("".equals(this.initData.get("during"))) {
            parent.addView(itemTime);
            sectionFields.put("during", itemTime);
        }
        if ("".equals(this.initData.get("category"))) {
            parent.addView(itemTitle);
            sectionFields.put("category", itemTitle);
        }
        // Labels are set after the rows are added; the per-type switch below may relabel the money
        // row and the name row.
        item1.setItemContent("当前总金额", "", "元", true, false);
        itemRate.setItemContent("年化收益率", "0", "%", true, false);
        item2.setItemContent("平台名称", "如铜板街", "", true, false);
        itemFundname.setItemContent("标的名称", "", "", true, false);
        itemTime.setItemContent("投资期限", "0", "", true, false);
        itemTag.setItemContent("起息时间", "", "", false, false);
        itemTitle.setItemContent("回款方式", "", "", false, false);

        // Runs before any optional row is added, so that row gets its own line and margin further
        // down.
        this.updateFieldStates(sectionFields);

        // Types 2 and 9 add an optional row, which buildRecordJson sends as totalmoney or
        // costStockPrices. Types 1, 2, 5 (except subtype 100), 9 and 13 append a tip after the
        // rows.
        switch (this.wealthType) {
            case 1:
                item1.setItemContent("当前总金额", "", "元", true, false);
                addTipView(parent, getResources().getString(R.string.tips_moneyfound));
                break;
            case 2:
                item1.setItemContent("当前持有份额", "0", "份", true, false);
                itemOptional.setItemContent("总成本金额", "（选填）", "元", true, false);
                parent.addView(itemOptional);
                sectionFields.put("optional", itemOptional);
                addTipView(parent, getResources().getString(R.string.tips_fund));
                break;
            case 3:
                item1.setItemContent("投资金额", "", "元", true, false);
                break;
            case 5:
                // Subtype 100 relabels the name row, but that row is on screen only when one of
                // the two name conditions above added it.
                if (this.subtype == 100) {
                    item2.setItemContent("名称", "请输入名称", "", true, false);
                    item1.setItemContent("资产金额", "", "元", true, false);
                } else {
                    item1.setItemContent("投资金额", "", "元", true, false);
                    addTipView(parent, getResources().getString(R.string.tips_finance));
                }
                break;
            case 9:
                item1.setItemContent("当前持股数", "0", "股", true, false);
                // The buy-price unit is initData's unit, which handleExtras defaults to 元 when the
                // extra is missing.
                itemOptional.setItemContent("买入价", "（选填）",
                        (String) this.initData.get("unit"), true, false);
                parent.addView(itemOptional);
                sectionFields.put("optional", itemOptional);
                addTipView(parent, getResources().getString(R.string.tips_stock));
                break;
            case 13:
                item1.setItemContent("投资金额", "", "元", true, false);
                addTipView(parent, getResources().getString(R.string.tips_P2P));
                break;
        }
        // The optional row stands apart as its own group, with a top line and a 40dp gap.
        if (sectionFields.containsKey("optional")) {
            itemOptional.showTopLine().clearBottomLineMargin();
            LinearLayout.LayoutParams loanTypeParam = (LinearLayout.LayoutParams) itemOptional.getLayoutParams();
            loanTypeParam.topMargin = DensityUtil.dpToPx(40);
        }
        // itemTime is the row registered as during and itemTag the one registered as start. Each
        // gets its own selector or click listener here.
        this.bindDateSelect(itemTime);
        itemTag.setOnClickListener(new RefreshClickListener(this));
        itemTitle.setOnClickListener(new CategoryDialogClickListener(this));
    }




    /**
     * Builds one house-loan section: 1 holds only the commercial amount and rate, 2 only the fund
     * amount and rate, and 3 both. Every section ends with the term row (during) and the repayment
     * row (category). In section 3, validateInput checks origin1, rate1, origin2, rate2, category
     * and during in that order.
     */
    private void buildMortgageFields(SectionHolder sectionHolder, int section) {
        LinearLayout parent = sectionHolder.layout;
        HashMap<String, WealthItemInput> sectionFields = sectionHolder.fields;
        CreateWealthItemWidget item1 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item2 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item3 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item4 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item5 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item6 = new CreateWealthItemWidget(this);

        item1.setItemContent("商业贷款金额", "输入金额", "元", true, false);
        item2.setItemContent("商业贷款年利", "0.0", "%", true, true);
        item3.setItemContent("公积金贷款金额", "输入金额", "元", true, false);
        item4.setItemContent("公积金贷款年利", "0.0", "%", true, true);
        item5.setItemContent("贷款期限", "", "", false, false);
        item6.setItemContent("还款方式", "", "", false, false);
        // Sections 1 and 2 reuse the commercial or the fund row pair with generic labels but keep
        // their own keys (origin1/rate1 or origin2/rate2), which buildRecordJson sends unchanged.
        if (section == 1 || section == 2) {
            if (section == 1) {
                item1.setItemContent("贷款金额", "输入金额", "元", true, false);
                item2.setItemContent("贷款年利", "0.0", "%", true, true);

                parent.addView(item1);
                parent.addView(item2);

                // rate1 is put before origin1, so validateInput checks the rate first.
                sectionFields.put("rate1", item2);
                sectionFields.put("origin1", item1);
                item1.showTopLine();

            } else if (section == 2) {
                item3.setItemContent("贷款金额", "输入金额", "元", true, false);
                item4.setItemContent("贷款年利", "0.0", "%", true, true);

                parent.addView(item3);
                parent.addView(item4);

                sectionFields.put("rate2", item4);
                sectionFields.put("origin2", item3);
                item3.showTopLine();
            }

            parent.addView(item5);
            parent.addView(item6);
            sectionFields.put("category", item6);
            sectionFields.put("during", item5);
        } else if (section == 3) {
            parent.addView(item1);
            parent.addView(item2);
            parent.addView(item3);
            parent.addView(item4);
            parent.addView(item5);
            parent.addView(item6);
            sectionFields.put("origin1", item1);
            sectionFields.put("rate1", item2);
            sectionFields.put("origin2", item3);
            sectionFields.put("rate2", item4);
            sectionFields.put("category", item6);
            sectionFields.put("during", item5);
        }
        // item5, the term row, closes the first group. item6, the repayment row, starts a second
        // group 40dp lower with its own top line.
        item5.clearBottomLineMargin();
        LinearLayout.LayoutParams loanTypeParam = (LinearLayout.LayoutParams) item6
                .getLayoutParams();
        loanTypeParam.topMargin = DensityUtil.dpToPx(40);
        item6.showTopLine().clearBottomLineMargin();

        // The term, repayment and both rate rows get click listeners in every section, including
        // rate rows that section 1 or 2 never adds to the layout.
        item5.setOnClickListener(new SaveClickListener(this));
        item6.setOnClickListener(new CategoryPickerClickListener(this));
        item2.setOnClickListener(new Rate1ClickListener(this));
        item4.setOnClickListener(new Rate2ClickListener(this));

    }

    /**
     * Builds the two type 13 sections used when subtype is 100 or more. Section 2 holds only money
     * and rate. Section 1 is the full fixed-term form with product, money, rate, during, start and
     * category, plus an optional platform-name row.
     */
    private LinearLayout buildInvestmentFields(SectionHolder sectionHolder, int section) {
        LinearLayout parent = sectionHolder.layout;
        String title;
        HashMap<String, WealthItemInput> sectionFields = sectionHolder.fields;
        CreateWealthItemWidget item1 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemRate = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item2 = new CreateWealthItemWidget(this);
        item2.setInputTypeForRight(InputType.TYPE_CLASS_TEXT);
        CreateWealthItemWidget itemTitle = new CreateWealthItemWidget(this);
        itemTitle.setInputTypeForRight(InputType.TYPE_CLASS_TEXT);
        CreateWealthItemWidget itemTag = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemTime = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemCategory = new CreateWealthItemWidget(this);

        item1.setItemContent("当前金额", "0", "元", true, false);
        itemRate.setItemContent("年化收益率", "0", "%", true, false);
        item2.setItemContent("平台名称", "如铜板街", "", true, false);
        itemTitle.setItemContent("标的名称", "", "", true, false);
        itemTag.setItemContent("投资期限", "0", "", true, false);
        itemTime.setItemContent("起息时间", "", "", false, false);
        itemCategory.setItemContent("回款方式", "", "", false, false);

        if (section == 2) {
            sectionFields.put("money", item1);
            sectionFields.put("rate", itemRate);
            parent.addView(item1);
            parent.addView(itemRate);
        } else if (section == 1) {
            title = (String) this.initData.get("name");

            String title2 = (String) this.initData.get("platformid");
            // The platform-name row appears when the name is the generic other entry or the
            // platform id is 38. buildRecordJson sends its value as platformname in place of a
            // platform id.
            if ((title != null && "其他".equals(title)) || "38".equals(title2)) {
                sectionFields.put("nametitle", item2);
                parent.addView(item2);
            }

            item1.setItemContent("投资金额", "0", "元", true, false);
            // product has no hint, so validateInput lets it stay empty. fillDefaults presets it,
            // and buildRecordJson falls back to the date when it is empty.
            sectionFields.put("product", itemTitle);
            sectionFields.put("money", item1);
            sectionFields.put("rate", itemRate);
            sectionFields.put("during", itemTag);
            sectionFields.put("start", itemTime);
            sectionFields.put("category", itemCategory);

            parent.addView(itemTitle);
            parent.addView(item1);
            parent.addView(itemRate);
            parent.addView(itemTag);
            parent.addView(itemTime);
            parent.addView(itemCategory);

            this.addTipView(parent, getResources().getString(R.string.tips_P2P));

            // The repayment row opens its option dialog, the start row gets its own listener, and
            // the term row gets the selector from bindDateSelect.
            itemCategory.setOnClickListener(new CategoryOptionsClickListener(this));
            itemTime.setOnClickListener(new ReloadClickListener(this));

            this.bindDateSelect(itemTag);
        }
        this.updateFieldStates(sectionFields);

        return parent;
    }

    /**
     * Fills duringOptions and optionArray for types that have pickers, and starts the rate request
     * for type 16. Other types leave both null. A JSON parse failure is only printed.
     */
    private void loadOptions(int wealthType) {
        try {

            switch (wealthType) {
                case 16: { // house loan
                    this.loadHouseLoanRates();
                    // Entry i reads as i+1 years and (i+1)*12 periods. For example, index 19 gives
                    // 20 years and 240 periods, which is the default fillDefaults picks.
                    duringOptions = new String[30]; // 30年
                    for (int i = 0; i < duringOptions.length; i++) {
                        duringOptions[i] = String.format("%s年/%s期", i + 1, (i + 1) * 12);
                    }
                    // fillDefaults submits an option's id, not its label, so the category value
                    // sent as payid is 1 or 2.
                    optionArray = new JSONArray(
                            "[{\"category\":\"等额本息\",\"id\":\"1\"},{\"category\":\"等额本金\",\"id\":\"2\"}]");
                    break;
                }
                case 13: { //p2p
                    optionArray = new JSONArray(
                            "[{\"category\":\"每月付息,到期还本\",\"id\":\"1\"},{\"category\":\"等额本息还款\",\"id\":\"2\"},{\"category\":\"到期还本付息\",\"id\":\"3\"},{\"category\":\"等额本金还款\",\"id\":\"4\"}]");
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the segmented tab bar above the sections and decides how many sections exist by
     * inserting keys 1 to 3 into sections, one per non-empty title. Types 6, 11, and 13 with
     * subtype 100 or more get two tabs, and 16 gets three. Every other type gets none, so the bar
     * is hidden and a single section 1 is registered.
     */
    private void addTabGroup(int wealthType, int subtype) {
        SegmentedGroup mSegmented;
        mSegmented = new SegmentedGroup(this);
        mSegmented.setOrientation(LinearLayout.HORIZONTAL);
        // The bar is added to container before its params are read, because addView is what
        // attaches them.
        this.container.addView(mSegmented);

        mSegmented.setTintColor(Color.parseColor("#6bc0a1"),
                this.getResources().getColor(R.color.title_gap));
        mSegmented.setUnCheckedTintColor(
                this.getResources().getColor(R.color.title_gap),
                Color.parseColor("#6bc0a1"));

        LinearLayout.LayoutParams segParam = (LinearLayout.LayoutParams) mSegmented.getLayoutParams();
        segParam.height = DensityUtil.dpToPx(60);
        segParam.leftMargin = segParam.rightMargin = DensityUtil.dpToPx(40);
        segParam.topMargin = segParam.bottomMargin = DensityUtil.dpToPx(40);

        // The first two buttons are inflated and added for every type, even when the bar ends up
        // hidden; the third is added only for type 16.
        RadioButton radioButton1 = (RadioButton) LayoutInflater.from(this).inflate(
                R.layout.check_radio_btn_item, null);
        RadioButton radioButton2 = (RadioButton) LayoutInflater.from(this).inflate(
                R.layout.check_radio_btn_item, null);
        radioButton1.setId(R.id.check_radio_btn1);
        radioButton2.setId(R.id.check_radio_btn2);
        mSegmented.addView(radioButton1);
        mSegmented.addView(radioButton2);

        String title1 = null;
        String title2 = null;
        String title3 = null;

        RadioButton radioButton3 = null;
        switch (wealthType) {
            case 6:
                title1 = "我是债主";
                title2 = "我有借款";
                title3 = null;
                break;
            case 13: {
                if (subtype >= 100) { // 自定义p2p
                    title1 = "定期";
                    title2 = "活期";
                    title3 = null;
                }
                break;
            }
            case 16: {
                radioButton3 = (RadioButton) LayoutInflater.from(this).inflate(R.layout.check_radio_btn_item, null);
                radioButton3.setId(R.id.check_radio_btn3);
                mSegmented.addView(radioButton3);
                title1 = "商业贷款";
                title2 = "公积金贷款";
                title3 = "组合贷款";
                break;
            }
            case 11: {
                title1 = "不计息";
                title2 = "计息";
                title3 = null;
                break;
            }
            default:
                break;
        }
        // Each titled button gets zero width and weight 1, so the titled buttons share the bar's
        // width equally.
        if (!TextUtils.isEmpty(title1)) {
            radioButton1.setText(title1);
            LinearLayout.LayoutParams loanTypeParam = (LinearLayout.LayoutParams) radioButton1
                    .getLayoutParams();
            loanTypeParam.width = 0;
            loanTypeParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
            loanTypeParam.weight = 1;
            sections.put(1, null);
        }
        if (!TextUtils.isEmpty(title2)) {
            radioButton2.setText(title2);
            LinearLayout.LayoutParams loanTypeParam2 = (LinearLayout.LayoutParams) radioButton2
                    .getLayoutParams();
            loanTypeParam2.width = 0;
            loanTypeParam2.height = LinearLayout.LayoutParams.MATCH_PARENT;
            loanTypeParam2.weight = 1;
            sections.put(2, null);
        }
        if (!TextUtils.isEmpty(title3)) {
            radioButton3.setText(title3);
            LinearLayout.LayoutParams loanTypeParam3 = (LinearLayout.LayoutParams) radioButton3
                    .getLayoutParams();
            loanTypeParam3.width = 0;
            loanTypeParam3.height = LinearLayout.LayoutParams.MATCH_PARENT;
            loanTypeParam3.weight = 1;
            sections.put(3, null);
        }

        mSegmented.updateBackground();
        mSegmented.setOnCheckedChangeListener(new RadioCheckListener(this));

        // No titles means a single section 1 with no tab bar, and the base class margin is shown.
        // Otherwise tab 1 is preselected, to match the showSection(1) that initData() calls.
        if (sections.isEmpty()) {
            mSegmented.setVisibility(View.GONE);
            sections.put(1, null);
            super.setMarginVisible(true);
        } else {
            mSegmented.setVisibility(View.VISIBLE);
            mSegmented.check(radioButton1.getId());
            super.setMarginVisible(false);
        }
    }

    /**
     * Resets the form for the section being shown. formData restarts as a copy of initData, typed
     * text in that section's input rows is cleared, the start row gets the current date, and
     * type-specific defaults follow. Anything entered in another section, or put into formData
     * since, is dropped. An exception stops the remaining defaults and is only printed.
     */
    private void fillDefaults(int section) {
        try {
            this.formData = new LinkedHashMap<String, Object>();
            this.formData.putAll(this.initData);
            SectionHolder sectionHolder = this.sections.get(section);
            if (sectionHolder != null) {
                for (Map.Entry<String, WealthItemInput> entry : sectionHolder.fields
                        .entrySet()) {
                    WealthItemInput item =  entry.getValue();
                    // Rows that are not in input mode keep their current display and submit
                    // values.
                    if ((item instanceof CreateWealthItemWidget)
                            && (item != null)
                            && ((CreateWealthItemWidget) item).inputMode) {
                        ((CreateWealthItemWidget) item).clearInput();
                    }
                }
                // findField reads currentSection, so showSection must set it before calling here.
                // For a section without a start row, findField returns an unattached widget and
                // the date is not shown anywhere.
                CreateWealthItemWidget startTimeItem = (CreateWealthItemWidget) this
                        .findField("start");

                startTimeItem.setUIAndSubmitData(
                        DateUtils.formatCalendarDate(Calendar.getInstance()), true);
                switch (this.wealthType) {
                    case 2:
                        this.hintMessages.put("money", "请输入持有份额");
                        return;
                    case 9:
                        this.hintMessages.put("money", "请输入持股数");
                        return;
                    case 6:
                        // Each call for type 6 attaches another OptionalFieldWatcher to the name
                        // row's edit box.
                        WealthItemInput for_se = findField("name");
                        for_se.getRightEditText().addTextChangedListener(
                                new OptionalFieldWatcher(this, for_se));
                        return;

                    case 13: // p2p
                        // Default product is today's date with hyphens removed, the same fallback
                        // buildRecordJson uses.
                        String bigDate = DateUtils.formatCalendarDate(Calendar.getInstance()).replace("-", "");
                        CreateWealthItemWidget pView = (CreateWealthItemWidget) findField("product");
                        WealthItemInput pTextVi = findField("category");
                        pView.setDisplayValue(bigDate, true);

                        if (optionArray != null) {
                            // Index 2 is the entry with id 3. The row shows its label and submits
                            // the id.
                            JSONObject optObj = optionArray.optJSONObject(2); // 到期还本付息
                            if (optObj != null) {
                                String category = optObj.optString("category");
                                String value = optObj.optString("id");

                                if (!TextUtils.isEmpty(category)) {
                                    pTextVi.setUIAndSubmitData(category, true, value);
                                }
                            }
                        }

                        return;

                    // The rates come from the asynchronous request started in loadOptions. If it
                    // has not answered yet, houseLoanRate may be null and the rate rows are left
                    // empty.
                    case 16:
                        KPHouseLoanRate loanRate = userState.houseLoanRate;
                        if (loanRate != null
                                && loanRate.rates1 != null
                                && loanRate.rates1.size() > 0) {

                            WealthItemInput rate1 = findField("rate1");
                            // The first entry of each rate list is the default, and its rate text
                            // is both shown and submitted.
                            String v = loanRate.rates1.get(0).optString("rate");
                            rate1.setUIAndSubmitData(v, true, v);
                        }

                        if (loanRate != null
                                && loanRate.rates2 != null
                                && loanRate.rates2.size() > 0) {
                            WealthItemInput rate2 = findField("rate2");
                            String v = loanRate.rates2.get(0).optString("rate");
                            rate2.setUIAndSubmitData(v, true, v);
                        }

                        if (duringOptions != null) {
                            // duringOptions[19] is the 20-year entry, and its submit value 240 is
                            // the month count that buildRecordJson sends as month.
                            int val = 240; //20年
                            String value = val + "";
                            WealthItemInput duringVi = this.findField("during");
                            duringVi.setUIAndSubmitData(this.duringOptions[19], true,
                                    value);
                        }

                        if (optionArray != null) {
                            // Index 0 is the entry with id 1, the first repayment style.
                            JSONObject optObj = optionArray.optJSONObject(0); // 等额本息
                            if (optObj != null) {
                                WealthItemInput catVi = this.findField("category");
                                String category = optObj.optString("category");
                                String value = optObj.optString("id");

                                if (!TextUtils.isEmpty(category)) {
                                    catVi.setUIAndSubmitData(category, true, value);
                                }
                            }
                        }
                        return;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds every section registered by addTabGroup, in key order from 1, replacing the null
     * placeholders. Putting keys that already exist does not change size(), so the loop runs once
     * per registered section. Only section 1's layout is placed in the new vertical container
     * added to container.
     */
    private void createSections(int wealthType) {
        int secCount;
        if (sections != null) {
            this.sectionContainer = new LinearLayout(this);
            this.sectionContainer.setOrientation(LinearLayout.VERTICAL);
            this.container.addView(sectionContainer, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            for (int i = 0; i < sections.size(); i++) {
                secCount = i + 1;
                SectionHolder sectionContainer = this.createSection(wealthType, secCount);
                this.sections.put(secCount, sectionContainer);
            }
            SectionHolder firstSection = this.sections.get(1);
            if (firstSection != null) {
                this.sectionContainer.addView(firstSection.layout, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Looks up a row by key in the section that currentSection points at. It never returns null.
     * When sections, the section, its map or the key is missing, it returns a new widget attached
     * to no layout. Callers can set values without checks, but those values are neither shown nor
     * validated.
     */
    WealthItemInput findField(String field) {
        WealthItemInput ret = new CreateWealthItemWidget(this);
        if (this.sections == null) {
            return ret;
        }

        SectionHolder sectionHold = this.sections.get(this.currentSection);
        if (sectionHold == null) {
            return ret;
        }

        HashMap<String, WealthItemInput> fieldMap = sectionHold.fields;
        if (fieldMap == null) {
            return ret;
        }

        ret = fieldMap.get(field);
        if (ret == null) {
            ret = new CreateWealthItemWidget(this);
        }
        return ret;
    }






    /**
     * Turns formData into the JSON body for addRecord. Field names depend on wealthType,
     * currentSection and subtype. It reads formData as validateInput and fillDefaults left it,
     * writes subtype back into formData for types 6, 11 and 13, and returns an empty string if
     * anything throws. A type with no case gives the text {}.
     */
    public String buildRecordJson() {
        String result = "";
        try {
            JSONObject postData = new JSONObject();
            switch (wealthType) {
                case 1:// xianjin
                    // Types 1, 2, 3, 5 and 9 stamp createtime with date and time, while types 6,
                    // 12 and 13 use PermissionUtils.formatDate instead.
                    postData.put("money_fund_id", formData.get("id"));
                    postData.put("money", formData.get("money"));
                    postData.put("fundtype", formData.get("subtype"));
                    postData.put("createtime",
                            PermissionUtils.formatDateTime(new Date(System
                                    .currentTimeMillis())));
                    String platform = (String) formData.get("platformid");
                    if (!TextUtils.isEmpty(platform)) {
                        postData.put("platformid", platform);
                    }
                    break;
                case 2:
                    postData.put("totalmoney", formData.get("optional"));
                    postData.put("money", formData.get("money"));
                    postData.put("fund_id", formData.get("id"));
                    postData.put("fundtype", formData.get("subtype"));
                    postData.put("createtime",
                            PermissionUtils.formatDateTime(new Date(System
                                    .currentTimeMillis())));
                    String platform2 = (String) formData.get("platformid");
                    if (!TextUtils.isEmpty(platform2)) {
                        postData.put("platformid", platform2);
                    }
                    break;
                case 3:
                    postData.put("treasury_id", formData.get("id"));
                    postData.put("money", formData.get("money"));
                    postData.put("createtime",
                            PermissionUtils.formatDateTime(new Date(System
                                    .currentTimeMillis())));
                    break;
                case 5:
                    if (subtype == 100) {
                        postData.put("finance_id", "");
                        postData.put("startdate", formData.get("start"));
                        postData.put("money", formData.get("money"));
                        postData.put("name", formData.get("name"));
                        postData.put("financetype", 100);
                        postData.put("rate", formData.get("rate"));
                        postData.put("createtime",
                                PermissionUtils.formatDateTime(new Date(System
                                        .currentTimeMillis())));
                        // days is the term times unitDays: a term of 6 with unitDays 30 gives 180,
                        // and with unitDays 1 gives 6. A non-numeric term throws, so the method
                        // returns an empty string.
                        String days = (String) formData.get("during");
                        if (!TextUtils.isEmpty(days)) {
                            postData.put("days", Integer.valueOf(days).intValue()
                                    * unitDays);
                        }
                    } else {
                        postData.put("finance_id", formData.get("id"));
                        postData.put("money", formData.get("money"));
                        postData.put("financetype", formData.get("subtype"));
                        postData.put("createtime",
                                PermissionUtils.formatDateTime(new Date(System
                                        .currentTimeMillis())));
                        String start = (String) formData.get("start");
                        if (!TextUtils.isEmpty(start)) {
                            postData.put("startdate", start);
                        }
                    }
                    break;
                case 9:
                    postData.put("stock_id", formData.get("id"));
                    postData.put("costStockPrices", formData.get("optional"));
                    postData.put("count", formData.get("money"));
                    postData.put("createtime",
                            PermissionUtils.formatDateTime(new Date(System
                                    .currentTimeMillis())));
                    break;
                case 6: // loan
                    // Section 1 becomes type 0 and section 2 type 1. Writing it into formData lets
                    // submitRecord log the same subtype that is sent.
                    this.subtype = this.currentSection - 1;
                    formData.put("subtype", subtype);

                    postData.put("username", (String) formData.get("name"));
                    // mobile is the optional value that onActivityResult stores from a picked
                    // contact.
                    postData.put("mobile", (String) formData.get("optional"));
                    postData.put("money", formData.get("money"));
                    postData.put("type", subtype);
                    postData.put("borrowtype", 1);
                    postData.put("duedate",
                            PermissionUtils.formatDate(new Date(System
                                    .currentTimeMillis())));

                    break;
                case 11:
                    // currentSection==1: 不计息
                    // currentSection==2: 计息
                    String tag = (String) formData.get("start");
                    // An empty start value falls back to the current date and time.
                    if (TextUtils.isEmpty(tag)) {
                        postData.put("createtime", PermissionUtils.formatDateTime(
                                new Date(System.currentTimeMillis())));
                    } else {
                        postData.put("createtime", tag);
                    }
                    postData.put("money", formData.get("money"));
                    postData.put("title", formData.get("name"));
                    // Only section 2 sends rate and term; section 1 sends type 1 with name, money
                    // and createtime.
                    if (currentSection == 2) {

                        postData.put("rate", formData.get("rate"));
                        // 月份 还是天
                        if (this.subtype == 0) {
                            postData.put("during", formData.get("during"));
                        } else {
                            // Any subtype other than 0 is forced to 2 and sent as type. The term
                            // then goes out as during for unitDays 30, as days for unitDays 1, and
                            // not at all for any other value.
                            subtype = 2;
                            this.formData.put("subtype", this.subtype);
                            postData.put("type", this.subtype + "");
                            if (this.unitDays == 30) {// months
                                postData.put("during", formData.get("during"));
                            } else if (this.unitDays == 1) { // days
                                postData.put("days", formData.get("during"));
                            }
                        }
                    } else if (currentSection == 1) {
                        subtype = 1;
                        this.formData.put("subtype", this.subtype);
                        postData.put("type", this.subtype + "");
                    }
                    break;

                case 12: // 银行卡
                    // cardname and bank both carry the name value.
                    postData.put("cardname", formData.get("name"));
                    postData.put("bank", formData.get("name"));
                    postData.put("card", formData.get("userbankcard"));
                    postData.put("money", formData.get("money"));
                    postData.put("createtime",
                            PermissionUtils.formatDate(new Date(System
                                    .currentTimeMillis())));
                    break;
                case 13: // p2p


                    String bigDate = DateUtils.formatCalendarDate(Calendar.getInstance()).replace("-", "");
                    String dateTag = (String) this.formData.get("product");
                    if (!TextUtils.isEmpty(dateTag)) {
                        bigDate = dateTag;
                    }

                    // nametitle is set only when the platform-name row was shown and filled, so a
                    // typed platform name wins over the id fields.
                    String plpName = (String) this.formData.get("nametitle");
                    String plpId = (String) this.formData.get("id");
                    String plpClearId = (String) this.formData.get("platformid");
                    if (currentSection == 1) {
                        if (!TextUtils.isEmpty(plpName)) {
                            postData.put("platformname", plpName);
                        } else {
                            if (this.subtype < 100) {
                                postData.put("platform", plpId);
                            } else {
                                postData.put("platform", plpClearId);
                            }
                        }
                        // These subtype checks run before the -1 to 100 rewrite below. So a
                        // subtype of -1 sends platform from id, during 0 and days from the term,
                        // while p2ptype is still sent as 100.
                        if (this.subtype < 100) {
                            postData.put("during", 0);
                            postData.put("days", this.formData.get("during"));
                        } else {
                            postData.put("product", bigDate);
                            if (this.unitDays == 30) {// months
                                postData.put("during", this.formData.get("during"));
                            } else if (this.unitDays == 1) {// days
                                postData.put("days", this.formData.get("during"));
                            }
                        }

                        this.subtype = this.subtype == -1 ? 100 : this.subtype;
                        this.formData.put("subtype", this.subtype);
                        postData.put("category", this.formData.get("category"));
                        postData.put("startdate", this.formData.get("start"));
                        postData.put("money", this.formData.get("money"));
                        postData.put("rate", this.formData.get("rate"));
                        postData.put("p2ptype", this.subtype);

                        postData.put("createtime",
                                PermissionUtils.formatDate(new Date(System
                                        .currentTimeMillis())));
                    } else if (currentSection == 2) { // 活期
                        // Section 2 always reports subtype 101 and starts on the current date,
                        // since that section has no start row.
                        this.subtype = 101;
                        this.formData.put("subtype", this.subtype);
                        postData.put("platform", this.formData.get("platformid"));
                        postData.put("money", this.formData.get("money"));
                        postData.put("rate", this.formData.get("rate"));
                        postData.put("p2ptype", this.subtype);
                        postData.put("startdate", DateUtils.formatCalendarDate(Calendar.getInstance()));
                        postData.put("createtime",
                                PermissionUtils.formatDate(new Date(System
                                        .currentTimeMillis())));
                    }
                    break;
                case 16: // house loan
                    // catid is the section number: 1 for commercial only, 2 for fund only, 3 for
                    // both.
                    postData.put("catid", currentSection);
                    postData.put("payid", formData.get("category"));
                    postData.put("origin1", formData.get("origin1"));
                    postData.put("rate1", formData.get("rate1"));
                    postData.put("origin2", formData.get("origin2"));
                    // org.json's put removes a key given null, so in sections 1 and 2 the unused
                    // origin and rate pair is left out of the body.
                    postData.put("rate2", formData.get("rate2"));
                    postData.put("month", formData.get("during"));
                    break;
            }
            result = postData.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Reads each row of the current section in insertion order. It copies visible typed text,
     * trimmed, into the row's submit value, then writes that value into formData under the row's
     * key. It returns false at the first row that is empty and has a hint, after showing the hint.
     * Rows checked earlier have already updated formData; later rows are not read.
     */
    public boolean validateInput() {
        SectionHolder holder = this.sections.get(this.currentSection);
        if (holder.fields != null) {
            for (Map.Entry<String, WealthItemInput> entry : holder.fields
                    .entrySet()) {
                String key = entry.getKey();
                WealthItemInput item = entry.getValue();
                // Only a visible edit box overrides the submit value; picker rows keep what their
                // dialogs or fillDefaults set.
                if (item.getRightEditText() != null
                        && item.getRightEditText().getVisibility() == View.VISIBLE) {
                    EditText editText = item.getRightEditText();
                    if (editText != null) {
                        item.setSumbmitValue(editText.getText().toString().trim());
                    }
                }
                String value = (String) item.getSumbmitValue();
                if (!TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
                    String hint = this.hintMessages.get(key);
                    if (!TextUtils.isEmpty(hint)) {
                        UMApp.getInstance().showToast(
                                hint);
                        return false;
                    }
                }

                this.formData.put(key, value);
            }
            return true;
        }
        // A section without a field map counts as invalid.
        return false;
    }

    public void submitRecord() {
        // buildRecordJson runs first because it may rewrite subtype in formData, and the logged
        // subtype must match what is submitted.
        String data = this.buildRecordJson();
        this.statParams.clear();
        // subtype is logged only when it is not -1. handleExtras and buildRecordJson both store it
        // as an Integer, which the cast expects.
        Integer subType = (Integer) this.formData.get("subtype");
        if (subType != null && subType.intValue() != -1) {
            this.statParams.put("subtype", subType);
        }
        this.statParams.put("type", this.wealthType);
        EventLogger.logEvent(8, this, this.statParams);

        // The loading indicator is shown only while this screen is visible to the user.
        if (this.isVisibleToUser()) {
            showLoading("");
        }
        // The record is sent with the type's string from KPWealth and the JSON text, and
        // WealthAddResponseCallback handles the reply.
        ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
        service.addRecord(userState.getUid(), KPWealth.getTypeStringForType(wealthType),
                data).enqueue(new WealthAddResponseCallback(this, this));
    }

    /**
     * Swaps the displayed section, opens the keyboard on its first input and applies its defaults.
     */
    public void showSection(int section) {
        if (this.sectionContainer == null) {
            this.sectionContainer = new LinearLayout(this);
            this.sectionContainer.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            this.sectionContainer.removeAllViews();
        }
        // An out-of-range number leaves the container empty and returns before currentSection
        // changes, so later lookups still use the old section.
        if (section < 1 || section > this.sections.size()) {
            return;
        }
        SectionHolder holder = this.sections.get(section);
        if (holder != null) {
            this.sectionContainer.addView(holder.layout,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // show the keyboard for the first visible input of the section
            showFirst:
            {
                // Scans rows in the order they were added and stops at the first one whose edit
                // box is visible, skipping picker rows with hidden boxes.
                if (holder.layout == null) break showFirst;
                int fieldCount = holder.layout.getChildCount();
                int i = 0;
                while (i < fieldCount) {
                    WealthItemInput field = (WealthItemInput) holder.layout.getChildAt(i);
                    EditText editText = field.getRightEditText();
                    if (editText != null && editText.getVisibility() == View.VISIBLE) {
                        showKeyboardDelay(editText);
                        break;
                    }
                    i++;
                }
            }
        }
        // This must come before fillDefaults, whose findField calls resolve through
        // currentSection.
        this.currentSection = section;
        this.fillDefaults(section);
    }

    /**
     * Lists each option's name. Null options become blank entries, so list positions still match
     * indexes in options, which RatePickListener receives along with key. Nothing is shown for a
     * null or empty list.
     */
    protected void showChoiceDialog(String key, ArrayList<JSONObject> options) {
        if ((options != null) && (options.size() > 0)) {
            String[] items = new String[options.size()];
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i) != null) {
                    items[i] = ((JSONObject) options.get(i)).optString("name");
                } else {
                    items[i] = "";
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("选择").setItems(items, new RatePickListener(this, options, key)).show();
        }
    }

    /**
     * Builds the whole form once. Options load first because fillDefaults reads duringOptions and
     * optionArray. The tabs come next because they fix the section keys that createSections
     * iterates.
     */
    @Override
    protected void initData() {
        super.initData();
        this.sections = new LinkedHashMap<Integer, SectionHolder>();

        this.loadOptions(this.wealthType);
        this.addTabGroup(this.wealthType, this.subtype);
        this.createSections(this.wealthType);
        // initHintMessages replaces hintMessages, so it must run before showSection(1).
        // fillDefaults then overrides the money hint for types 2 and 9, and running these in the
        // other order would lose that override.
        this.initHintMessages();
        this.showSection(1);
    }

    /**
     * Returns a new SectionHolder with a vertical layout and the rows that the type's builder
     * creates for this section number. Types without a case get an empty section, and type 13
     * picks its builder by subtype.
     */
    public SectionHolder createSection(int wealthType, int section) {
        SectionHolder holder = new SectionHolder();
        holder.layout = new LinearLayout(this);
        holder.layout.setOrientation(LinearLayout.VERTICAL);

        // Insertion order is kept because updateFieldStates and validateInput depend on it.
        holder.fields = new LinkedHashMap<String, WealthItemInput>();
        switch (wealthType) {
            case 1:
            case 2:
            case 5:
                buildWealthFields(holder);
                break;
            case 9:
                buildWealthFields(holder);
                break;
            case 12: //bank card
                buildBankCardFields(holder);
                break;
            case 3:
                buildWealthFields(holder);
                break;
            case 16: //house loan
                this.buildMortgageFields(holder, section);
                break;
            case 6: //loan
                buildLoanFields(holder, section);
                break;
            case 11: //自定义理财
                buildCustomWealthFields(holder, section);
                break;
            case 13: //p2p
                if (this.subtype < 100) {
                    buildWealthFields(holder);
                } else { //分区
                    this.buildInvestmentFields(holder, section);
                }
                break;
        }
        return holder;
    }

    /**
     * Builds the type 11 sections. Section 1 has only name and amount; section 2 adds rate, start
     * and term with a tip. buildRecordJson sends section 1 as type 1, and section 2 with rate and
     * term.
     */
    private void buildCustomWealthFields(SectionHolder sectionHolder, int section) {
        LinearLayout parent = sectionHolder.layout;
        HashMap<String, WealthItemInput> sectionFields = sectionHolder.fields;
        CreateWealthItemWidget item1 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemRate = new CreateWealthItemWidget(this);
        CreateWealthItemWidget item2 = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemTitle = new CreateWealthItemWidget(this);
        CreateWealthItemWidget itemTag = new CreateWealthItemWidget(this);

        // The name row's edit box is switched to plain text input; the other rows keep the
        // widget's default input type.
        item1.getRightEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        item1.setItemContent("名称", "请输入名称", "", true, false);
        itemRate.setItemContent("资产金额", "0", "元", true, false);
        item2.setItemContent("年化收益", "0", "%", true, false);
        itemTitle.setItemContent("起始时间", "", "", false, false);
        itemTag.setItemContent("投资期限", "0", "", true, false);
        if (section == 1) {
            sectionFields.put("name", item1);
            // The row held in itemRate is registered as money and item2 as rate, so keys rather
            // than variable names decide what is sent.
            sectionFields.put("money", itemRate);
            parent.addView(item1);
            parent.addView(itemRate);

        } else if (section == 2) {
            sectionFields.put("name", item1);
            sectionFields.put("money", itemRate);
            sectionFields.put("rate", item2);
            sectionFields.put("start", itemTitle);
            sectionFields.put("during", itemTag);

            parent.addView(item1);
            parent.addView(itemRate);
            parent.addView(item2);
            parent.addView(itemTitle);
            parent.addView(itemTag);
            addTipView(parent, getString(R.string.tips_custom_wealth_desc2));
            itemTitle.setOnClickListener(new ReloadClickListener2(this));
            this.bindDateSelect(itemTag);
        }
        this.updateFieldStates(sectionFields);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled (-1 is Activity.RESULT_OK), and only request code
        // 100, which reads a picked contact.
        if (resultCode == -1) {
            switch (requestCode) {
                case 100:
                    Cursor cursor = null;
                    String phoneNumber = "";
                    if (data != null) {
                        ContentResolver reContentResolverol = this.getContentResolver();
                        Uri contactData = data.getData();
                        cursor = reContentResolverol.query(contactData, null,
                                null, null, null);
                        // The first row of the picked contact gives its display name and its _ID,
                        // which the phone query below filters on.
                        if (cursor != null && cursor.moveToFirst()) {
                            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                            Cursor phone = reContentResolverol.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{String.valueOf(contactId)}, null);
                            if (phone != null) {
                                // Each number read sets the name row again and overwrites
                                // optional, so the last number is the one kept. A contact with no
                                // numbers leaves the row unchanged.
                                while (phone.moveToNext()) {
                                    phoneNumber = phone.getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    WealthItemInput textView = findField("name");
                                    textView.setUIAndSubmitData(username, true, username);
                                    // This value lives only in formData, so fillDefaults discards
                                    // it when a section is shown again.
                                    formData.put("optional", phoneNumber);
                                    textView.getRightEditText().setTextColor(getResources().getColor(R.color.light_blue));
                                }
                            }

                        }

                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the record defaults from the launch extras into initData, and the type and subtype
     * into statParams for event logging.
     */
    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        try {
            String during = extras.getString("during");
            String startdate = extras.getString("startdate");
            String rate = extras.getString("rate");
            String paytype = extras.getString("paytype");
            String platformid = extras.getString("platformid");
            String name = extras.getString("name");
            String id = extras.getString("wealthid");
            // Any missing string extra is stored as null, except unit, which defaults to 元.
            String unit = extras.getString("unit", "元");
            // type and subtype arrive either as ints or as numeric strings, with -1 marking
            // absence.
            wealthType = extras.getInt("type", -1);
            subtype = extras.getInt("subtype", -1);
            if (wealthType == -1) {
                String str = extras.getString("type");
                if (str != null) {
                    // A non-numeric string throws; the catch prints it, and initData stays
                    // unfilled.
                    wealthType = Integer.parseInt(str);
                }
            }
            if (subtype == -1) {
                String str = extras.getString("subtype");
                if (str != null) {
                    subtype = Integer.parseInt(str);
                }
            }
            // Only a positive type fills initData. Otherwise a type-error toast is shown and the
            // form is built with no initial values.
            if (wealthType > 0 && wealthType != -1) {
                this.initData.put("id", id);
                this.initData.put("during", during);
                this.initData.put("start", startdate);
                this.initData.put("rate", rate);
                this.initData.put("category", paytype);
                this.initData.put("platformid", platformid);
                this.initData.put("name", name);
                this.initData.put("type", wealthType);
                this.initData.put("subtype", subtype);
                this.initData.put("unit", unit);
                this.statParams.put("type", wealthType);
                if (subtype != -1) {
                    this.statParams.put("subtype", subtype);
                }
            } else {
                UMApp.getInstance().showToast("类型错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Hides the soft keyboard for this screen's content view before the base class stops.
        BaseFragmentActivity.hideKeyboard(this, getContentView(this));
        super.onStop();
    }

    /**
     * One section: its vertical layout and its rows keyed by field key. createSection always
     * assigns a LinkedHashMap, which keeps row order for updateFieldStates and validateInput.
     */
    class SectionHolder {
        public LinearLayout layout;
        public HashMap<String, WealthItemInput> fields;
    }
}
