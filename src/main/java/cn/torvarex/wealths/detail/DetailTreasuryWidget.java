/*
 * Shows the details of a KPTreasuryWealth: daily interest, the amount saved, the payout method,
 * the total if paid out now, the payout rules and an editable remark. initView finds the rows in
 * the detail_fixdeposit layout. bindWealth fills them and wires the remark row to the remark
 * dialog.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;

/**
 * 现金管理 资产详细信息
 */
public class DetailTreasuryWidget extends BaseDetailWidget {

    /**
     * 收益
     */
    private DetailItemWidget earningItem;
    /**
     * 本金
     */
    private DetailItemWidget principalItem;
    /**
     * 付息方式
     */
    private DetailItemWidget payMethodItem;
    /**
     * 付息金额
     */
    private DetailItemWidget payAmountItem;

    /**
     * 备注
     */
    private DetailItemWidget markItem;

    /**
     * 付息规则
     */
    private TextView tipsView;

    public DetailTreasuryWidget(Context context) {
        super(context);
    }

    public DetailTreasuryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailTreasuryWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * bindWealth writes to the fields set here, so it relies on this having run first.
     */
    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_fixdeposit, this);
        markItem = (DetailItemWidget) findViewById(R.id.detail_mark);
        earningItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_1);
        principalItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_2);
        payMethodItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_3);
        payAmountItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_4);
        tipsView = (TextView) findViewById(R.id.detail_fixdesposit_tips);
        // The first and last of the four data rows get their edge marks, and the lone remark row
        // gets both.
        earningItem.markFirst();
        payAmountItem.markLast();
        markItem.markFirst().markLast();
    }


    /**
     * Any other wealth type leaves the rows as they were.
     */
    @Override
    public void bindWealth(KPWealth wealth) {
        // 定期理财详细信息
        if (wealth instanceof KPTreasuryWealth) {
            // Money is shown with two decimals, so a dayEarn of 3.456 reads 3.46元. The payout
            // method is the name key of payJson, which is empty when absent.
            KPTreasuryWealth obWealth = (KPTreasuryWealth) wealth;
            //  日均利息
            earningItem.setData("日均利息(收益)", String.format("%.2f", obWealth.dayEarn) + "元", "", false);
            // 已存
            principalItem.setData("已存", obWealth.duestring, "", false);
            // 付息方式
            payMethodItem.setData("付息方式", obWealth.treasury.payJson.optString("name"), "", false);
            // 如现在支出
            payAmountItem.setData("如现在支出", "本息共" + String.format("%.2f", obWealth.total) + "元", "", false);

            tipsView.setText(obWealth.getRules());
            // A null or empty desc is shown as 无.
            markItem.setDataForStock("备注", TextUtils.isEmpty(obWealth.desc) ? "无" : obWealth.desc, true);
            // Each bind sets a new listener holding this wealth.
            markItem.setOnClickListener(new TreasuryRemarkClickListener(this, obWealth));

        }
    }
}
