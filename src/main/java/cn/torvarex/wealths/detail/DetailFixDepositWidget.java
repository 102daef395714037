/*
 * Shows an older fixed deposit: bank, average daily interest, how long it has been held or that it
 * has matured, what a withdrawal now would pay at the demand rate, and a remark. initView finds
 * the rows, hides the tips text and sets the group's top and bottom lines. bindWealth fills
 * everything from a KPFixedDepositWealth and ignores other wealth types.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;

/**
 * 旧定期存单 detail界面<br/>
 * 实现此界面的显示：<br/>
 * 1、 DetailItemWidget的布局编号,2、实现钩子函数(bindWealth函数的实现)
 */

public class DetailFixDepositWidget extends BaseDetailWidget {
    private DetailItemWidget remarkItem, bankItem,dayEarnItem,dueStateItem,revenueItem;
    private TextView tipsView;

    public DetailFixDepositWidget(Context context) {
        super(context);
    }

    public DetailFixDepositWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailFixDepositWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_fixdeposit,this);
        remarkItem = (DetailItemWidget) findViewById(R.id.detail_mark);
        bankItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_1);
        dayEarnItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_2);
        dueStateItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_3);
        revenueItem = (DetailItemWidget) findViewById(R.id.detail_fixdeposit_4);
        tipsView = (TextView) findViewById(R.id.detail_fixdesposit_tips);
        tipsView.setVisibility(GONE);
        bankItem.showTopLine();
        revenueItem.showBottomLine();
    }



    @Override
    public void bindWealth(KPWealth wealth) {
        if(wealth instanceof KPFixedDepositWealth){
            final KPFixedDepositWealth deposit = (KPFixedDepositWealth) wealth;
            bankItem.setData("银行",deposit.bank.name,deposit.bank.name,false);
            // Daily interest prints to two decimals, so a dayEarn of 1.5 shows as "1.50元".
            dayEarnItem.setData("日均利息(收益)", String.format("%.2f元", deposit.dayEarn),"",false);
            remarkItem.setDataForStock("备注", TextUtils.isEmpty(deposit.desc) ? "无" : deposit.desc,true);
            // The remark listener is set anew on each bind and receives this widget and the
            // current deposit.
            remarkItem.setOnClickListener(new FixedDepositRemarkClickListener(this, deposit));
            // The label depends on dued, "已到期" when it is true and "已存" when it is false, while
            // the value is dueString in both cases.
            if (deposit.dued){
                dueStateItem.setData("已到期",deposit.dueString,"",false);
            }else {
                dueStateItem.setData("已存",deposit.dueString,"",false);
            }
            revenueItem.setData("如现在支出(按活期利率计算)", deposit.totalRevenue(), "",false);
            tipsView.setText(getResources().getString(R.string.tips_detail_fixdeposit));
        }
    }



}
