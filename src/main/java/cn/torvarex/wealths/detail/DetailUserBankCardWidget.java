/*
 * Shows a user bank-card wealth: the bank, an editable remark, and deposit records built as rows
 * at run time. bindWealth stores the wealth, fills the two fixed rows and, when records exist,
 * posts them as message 334. handleMessage passes msg.obj to showRecords, which rebuilds the
 * record rows.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 银行卡资产详情
 */
public class DetailUserBankCardWidget extends BaseDetailWidget {

    /**
     * 银行卡
     */
    private DetailItemWidget bankItem;
    /**
     * 备注
     */
    private DetailItemWidget descItem;

    /**
     * Looked up on the first showRecords call and reused after that.
     */
    private LinearLayout containerLayout;

    public DetailUserBankCardWidget(Context context) {
        super(context);
    }

    public DetailUserBankCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailUserBankCardWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_bankcard, this);
        bankItem = (DetailItemWidget) findViewById(R.id.detail_bankcard_1);
        descItem = (DetailItemWidget) findViewById(R.id.detail_bankcard_2);
        bankItem.markFirst();
        descItem.markLast();
    }

    /**
     * Treats msg.obj as the record list posted by bindWealth.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showRecords((ArrayList<JSONObject>) msg.obj);

    }

    /**
     * Set only by bindWealth. BankCardRemarkClickListener reads its desc at click time, and
     * showRecords draws nothing while it is null.
     */
    KPUserBankCardWealth wealth;

    @Override
    public void bindWealth(KPWealth wealth) {
        if (wealth instanceof KPUserBankCardWealth) {
            this.wealth = (KPUserBankCardWealth) wealth;

            bankItem.setData("银行", this.wealth.bank, this.wealth.bank, false);
            descItem.setDataForStock("备注", TextUtils.isEmpty(this.wealth.desc) ? "无" : this.wealth.desc, true);
            descItem.setOnClickListener(new BankCardRemarkClickListener(this));
            // With null or empty records, no message is sent and showRecords is not called.
            if (this.wealth.records != null && this.wealth.records.size() > 0) {
                Message msg = new Message();
                // 显示记录列表
                msg.what = 334;
                msg.obj = this.wealth.records;
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * Each record becomes a row showing sumbittime and money with two decimals; a missing money
     * shows as 0.00元. With three records, the first gets markFirst, the last gets markLast and the
     * middle gets neither. A single record gets both.
     */
    public void showRecords(ArrayList<JSONObject> records) {
        if (wealth != null) {
            if (containerLayout == null) {
                containerLayout = (LinearLayout) findViewById(R.id.detail_bankcard_container_ll);
            }
            // Clearing first lets a later call replace the rows instead of adding to them.
            containerLayout.removeAllViews();
            for (int x = 0; x < records.size(); x++) {
                JSONObject obj = records.get(x);
                DetailItemWidget itemWidget = new DetailItemWidget(getContext());
                itemWidget.setData(obj.optString("sumbittime"), String.format("%.2f元", obj.optDouble("money", 0)), "", false);
                containerLayout.addView(itemWidget);
                if (records.size() == 1) {
                    itemWidget.markFirst().markLast();
                } else {
                    if (x == 0) {
                        itemWidget.markFirst();
                    } else if (x == records.size() - 1) {
                        itemWidget.markLast();
                    }
                }
            }
        }
    }

}
