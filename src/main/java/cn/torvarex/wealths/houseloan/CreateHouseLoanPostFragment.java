/*
 * Collects a house loan's first repayment date and its monthly debit day. It then submits them,
 * together with the JSON passed in under the "json" extra, as a HOUSELOAN record. initData sets
 * startDate to the current date and paymentDay to "15". The date picker and the day list overwrite
 * these fields and the matching rows through DatePickerListener and PaymentDayChoiceListener.
 * Tapping the title bar's right text calls submitRecord, which merges the fields into the JSON and
 * posts it, and LoanSubmitCallback handles the reply.
 */
package cn.torvarex.wealths.houseloan;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.util.DateUtils;
import cn.torvarex.util.EventLogger;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.TitleBarActions;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;

import java.util.Calendar;

import org.json.JSONObject;

public class CreateHouseLoanPostFragment extends BaseFragmentActivity {
    /**
     * Raw JSON object text from the "json" extra, which buildRecordJson extends with the two date
     * fields.
     */
    private String jsonArgs;
    /**
     * This field and the ones below are package-private because the listener classes in this
     * package read and write them directly; startDate holds DateUtils.formatCalendarDate output.
     */
    String startDate;
    /**
     * Day of month as text, "1" to "30" once picked from the dialog; initData sets it to "15"
     * again.
     */
    String paymentDay = "15";
    CreateWealthItemWidget startItem;
    CreateWealthItemWidget paymentDayItem;
    /**
     * Created with the current date and time; DatePickerListener changes only year, month and day,
     * so the time of day stays that of creation.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerListener(this);

    final void showStartDatePicker() {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the picker
        // opens on the date last stored in calendar.
        new DatePickerDialog(this, 5, dateListener, this.calendar.get(1), this.calendar.get(2),
                this.calendar.get(5)).show();
    }

    protected void showPaymentDayDialog() {
        // Days 1 to 30: index i holds the text of i + 1, and the same array goes to the listener
        // so a tapped index maps straight back to its day.
        String[] days = new String[30];
        for (int i = 0; i < days.length; i++) {
            days[i] = new StringBuilder(String.valueOf(i + 1)).toString();
        }
        new AlertDialog.Builder(this, 5).setTitle("选择扣款日期").setItems(days, new PaymentDayChoiceListener(this, days))
                .show();
    }

    @Override
    protected void initView() {

        this.titleBar = (UMTitleBar) findViewById(R.id.frag_createmortgage_post_nav);
        titleBar.setTitle("房贷");
        titleBar.setLeftArrow();
        titleBar.setRightText("确定");
        TitleBarActions listener = new TitleBarListener(this);
        titleBar.setListener(listener);

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // initView and initData look up views in this layout with findViewById, so they depend on
        // it being set before they run.
        setContentView(R.layout.frag_createmortgage_post);
    }

    @Override
    protected void onResponse(UMResponse umResponse) {

    }

    /**
     * Example: with jsonArgs {"a":1}, startDate S and paymentDay "15", the result has keys a,
     * start and payday; put replaces a key of the same name already in jsonArgs. Text that is
     * empty, null or not a JSON object gives "".
     */
    public String buildRecordJson() {
        try {
            if (!TextUtils.isEmpty(jsonArgs)) {
                JSONObject object = new JSONObject(jsonArgs);
                object.put("start", startDate);
                object.put("payday", paymentDay);
                return object.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void submitRecord() {
        String args = buildRecordJson();
        // statParams may still hold keys from an earlier event, so it is cleared before type 16 is
        // set for this log call.
        statParams.clear();
        statParams.put("type", 16);
        EventLogger.logEvent(8, this, statParams);
        // The loading dialog appears only while the screen is visible; LoanSubmitCallback makes
        // the same check before updating it.
        if (isVisibleToUser()) {
            showLoading("");
        }

        // Posted without a token, with the user's uid and the record type "HOUSELOAN"; the reply
        // goes to LoanSubmitCallback.
        RetrofitFactory.createServiceWithoutToken(ApiService.class).addRecord(userState.getUid(),
                "HOUSELOAN", args).enqueue(
                new LoanSubmitCallback(this, this));
    }

    @Override
    protected void initData() {
        ((SpringScrollView) findViewById(R.id.mScrollView)).setFillViewport(true);
        this.startItem = (CreateWealthItemWidget) findViewById(R.id.item1);
        this.paymentDayItem = (CreateWealthItemWidget) findViewById(R.id.item2);
        this.startItem.showTopLine().clearBottomLineMargin();
        this.paymentDayItem.showTopLine().clearBottomLineMargin();
        // Both rows start from the current date, since calendar has not yet been changed by the
        // picker.
        this.startDate = DateUtils.formatCalendarDate(this.calendar);
        this.paymentDay = "15";
        this.startItem.setItemContent("起始还款", this.startDate, "", false, false);
        this.paymentDayItem.setItemContent("扣款日期", "每月" + this.paymentDay + "日", "", false, false);
        this.startItem.setOnClickListener(new StartDateClickListener(this));

        this.paymentDayItem.setOnClickListener(new PaymentDayClickListener(this));
    }

    @Override
    protected void onReload() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // Null when the extra is missing; buildRecordJson treats that like an empty string.
        jsonArgs = extras.getString("json");
    }
}
