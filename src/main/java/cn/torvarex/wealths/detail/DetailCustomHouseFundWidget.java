/*
 * Shows a housing-fund wealth item: a remark row, a monthly amount row, a pay-day row, a monthly
 * on/off switch and a list of past payments. bindWealth fills the rows from a KPHouseFundWealth,
 * keeps it for later clicks and posts its history list to the base class handler. handleMessage
 * then rebuilds the history rows from that list. initView must run first, because it wires the
 * click and switch listeners and builds the day picker that onClick opens.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;
import cn.torvarex.widget.ShSwitchView;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 自定义投资-公积金 的detail widget界面
 */

public class DetailCustomHouseFundWidget extends BaseDetailWidget implements View.OnClickListener{
    private DetailItemWidget remarkItem;
    DetailItemWidget amountItem,payDateItem;
    private ShSwitchView allowMonthSwitch;
    KPHouseFundWealth houseFundWealth;
    private OptionsPopupWindow dayPicker;

    /**
     * Looked up on the first history refresh and then reused; its children are replaced on every
     * refresh.
     */
    private LinearLayout  containerLayout;


    public DetailCustomHouseFundWidget(Context context) {
        super(context);
    }

    public DetailCustomHouseFundWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCustomHouseFundWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the history list with one row per entry, showing its date and its money to two
     * decimals; a missing money field reads as NaN through optDouble and prints as "NaN". A null
     * list leaves the existing rows untouched, while an empty list clears them.
     */
    private void fillHistoryItems(ArrayList<JSONObject> array){
        if(array != null){
            if(containerLayout == null) {
                containerLayout = (LinearLayout) findViewById(R.id.detail_custom_housefund_container_ll);
            }
            containerLayout.removeAllViews();
            for(int i = 0; i < array.size(); i++){
                JSONObject amountDay = array.get(i);
                DetailItemWidget is = new DetailItemWidget(getContext());
                String date = amountDay.optString("date");
                String count = String.format("%.2f",amountDay.optDouble("money"));
                is.setData(date,  count,"",false);
                containerLayout.addView(is);
                
                // Divider lines frame the whole list: a single row gets both lines, otherwise the
                // first row gets the top line, the last row gets the bottom line and middle rows
                // get none. For three entries, rows 0, 1 and 2 get top, none and bottom.
                if (array.size() == 1){
                    is.showTopLine().showBottomLine();
                }else if (i == 0) {
                    is.showTopLine();
                }else if (i == array.size() - 1){
                    is.showBottomLine();
                }
            }

        }
    }

    /**
     * Builds the pay-day picker with the choices "1" to "31", so the preselected index 0 is day 1.
     * The listener receives the same list, so a picked index can be mapped back to its day string.
     */
    private void initInflater() {
        ArrayList<String> payDateList = new ArrayList<>();
        dayPicker = new OptionsPopupWindow(getContext(),false);
        for (int i = 1; i <= 31; i ++){
            payDateList.add(i+"");
        }
        dayPicker.setPicker(payDateList);
        dayPicker.setLabels("日");
        dayPicker.setSelectOptions(0, 0, 0);
        dayPicker.setOnoptionsSelectListener(new PayDateSelectListener(this, payDateList));
    }

    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_custom_housefund_widget, this);
        remarkItem = (DetailItemWidget) findViewById(R.id.detail_custom_housefund_1);
        amountItem = (DetailItemWidget) findViewById(R.id.detail_custom_housefund_2);
        payDateItem = (DetailItemWidget) findViewById(R.id.detail_custom_housefund_3);
        allowMonthSwitch = (ShSwitchView) findViewById(R.id.housefund_right_switch);

        remarkItem.showTopLine();
        remarkItem.setSectionEnd(true);
        payDateItem.setSectionEnd(true);

        remarkItem.setOnClickListener(this);
        amountItem.setOnClickListener(this);
        payDateItem.setOnClickListener(this);

        initInflater();

        allowMonthSwitch.setOnSwitchStateChangeListener(new MonthlyStatusSwitchListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        //刷新历史记录列表
        ArrayList<JSONObject> array = (ArrayList<JSONObject>) msg.obj;
        fillHistoryItems(array);
    }

    @Override
    public void bindWealth(KPWealth wealth) {
        // Rows are filled only for a housing-fund wealth; when the monthly switch is off, the
        // amount and pay-date rows are hidden.
        if(wealth instanceof KPHouseFundWealth){
            houseFundWealth = (KPHouseFundWealth) wealth;
            allowMonthSwitch.setOn(houseFundWealth.allowmonth);
            remarkItem.setDataForStock("备注", TextUtils.isEmpty(houseFundWealth.ext) ? "无" : houseFundWealth.ext,true);
            amountItem.setDataForStock("月缴额度（个人＋单位）",houseFundWealth.monthly,true);
            payDateItem.setDataForStock("缴纳日期","每月"+houseFundWealth.paydate + "号",true);
            if (!houseFundWealth.allowmonth){
                amountItem.setVisibility(View.GONE);
                payDateItem.setVisibility(View.GONE);
            }
        }
        // The history list travels as msg.obj with what set to 333, and handleMessage casts
        // msg.obj back to ArrayList<JSONObject> before passing it to fillHistoryItems.
        Message msg = new Message();
        msg.what = 333;
        msg.obj = houseFundWealth.historys;
        handler.sendMessage(msg);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The remark dialog opens prefilled with the current remark and takes multi-line text.
            // The amount dialog opens empty and takes decimal numbers, and it passes 1020 where
            // the remark dialog passes 1021.
            case R.id.detail_custom_housefund_1:
                ((WealthDetailFragment)getContext()).showVerifyDialogFull(null, 1021, "备注", houseFundWealth.ext, "", InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE, false);
                break;
            case R.id.detail_custom_housefund_2:
                ((WealthDetailFragment)getContext()).showVerifyDialogFull(null, 1020, "金额", "", "", InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL, false);
                break;
            case R.id.detail_custom_housefund_3:
                // The isShowing check stops a repeat tap from showing the open picker again; the
                // picker pops up at the bottom, anchored to the pay-date row.
                if(!dayPicker.isShowing() && this != null){
                    dayPicker.showAtLocation(payDateItem, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

}
