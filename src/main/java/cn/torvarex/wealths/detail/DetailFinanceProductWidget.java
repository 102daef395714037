/*
 * Shows an older bank finance product: projected principal plus interest, product facts such as
 * bank, type, currency and minimum amount, the earning date range and a remark row. initView finds
 * the rows and sets the divider lines around the group and the remark. bindWealth then fills them
 * from a KPFinanceWealth and ignores any other wealth type. A tap on the remark goes to
 * FinanceRemarkClickListener, which receives this widget and the bound wealth.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;

/**
 * 旧银行理财 detail界面 <br />
 * 实现此界面的显示 ：<br/>
 *  1、 DetailItemWidget的布局编号,2、实现钩子函数(bindWealth函数的实现)
 */

public class DetailFinanceProductWidget extends BaseDetailWidget {
    private DetailItemWidget remarkItem, expectedInterestItem,bankItem,typeItem,incomeTypeItem,currencyItem,minAmountItem,dateRangeItem,earlyRedeemItem;
    public DetailFinanceProductWidget(Context context) {
        super(context);
    }

    public DetailFinanceProductWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailFinanceProductWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_financeproduct,this);
        remarkItem = (DetailItemWidget) findViewById(R.id.detail_mark);
        expectedInterestItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_1);
        bankItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_2);
        typeItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_3);
        incomeTypeItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_4);
        currencyItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_5);
        minAmountItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_6);
        dateRangeItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_7);
        earlyRedeemItem = (DetailItemWidget) findViewById(R.id.detail_financeproduct_8);

        // The first and last rows of the detail group carry the top and bottom lines, and the
        // remark row is boxed on its own.
        expectedInterestItem.showTopLine();
        earlyRedeemItem.showBottomLine();
        remarkItem.showTopLine().showBottomLine();
    }


    @Override
    public void bindWealth(KPWealth wealth) {
        if(wealth instanceof KPFinanceWealth){
            // The maturity row adds origin and total and shows the sum to two decimals: origin
            // 10000 and total 350 give "预计10350.00元".
            final KPFinanceWealth financeWealth = (KPFinanceWealth) wealth;
            //预计本息
            expectedInterestItem.setData("到期本息",
                    String.format("预计%.2f元", (((KPFinanceWealth) wealth).origin + ((KPFinanceWealth) wealth).total)),
                    "",
                    false);
            // For financetype 100 only the date range is filled, and the bank, type, income type,
            // currency, minimum amount and early-redeem rows are hidden. Any other value fills
            // those rows from the wealth's finance record.
            if(((KPFinanceWealth) wealth).financetype == 100){
                dateRangeItem.setData("收益起止时间",financeWealth.startEndTime(),"",false);
                bankItem.setVisibility(View.GONE);
                typeItem.setVisibility(View.GONE);
                incomeTypeItem.setVisibility(View.GONE);
                currencyItem.setVisibility(View.GONE);
                minAmountItem.setVisibility(View.GONE);
                earlyRedeemItem.setVisibility(View.GONE);
            }else {
                bankItem.setData("发行银行",
                        financeWealth.finance.bank,
                        financeWealth.finance.bank,
                        false);
                typeItem.setData("投资类型",
                        financeWealth.finance.cat,
                        "",
                        false);
                incomeTypeItem.setData("收益类型",
                        financeWealth.finance.incomdeCat,
                        "",
                        false);
                currencyItem.setData("币种",
                        financeWealth.finance.currency,
                        "",
                        false);

                minAmountItem.setData("起投金额",
                        financeWealth.finance.minAmount,
                        "",
                        false);
                dateRangeItem.setData("收益起止时间",financeWealth.startEndTime(),"",false);
                // The early-redeem row reads "是" when payBack is true and "否" otherwise.
                earlyRedeemItem.setData("客户可否提前赎回",
                        (((KPFinanceWealth) wealth).finance.payBack ? "是" : "否"),
                        "",
                        false);
            }
            // A null or empty desc shows "无", since TextUtils.isEmpty treats both as empty. The
            // click listener is set anew on each bind, so it holds the latest wealth.
            remarkItem.setDataForStock("备注", TextUtils.isEmpty(financeWealth.desc) ? "无" : financeWealth.desc,true);
            remarkItem.setOnClickListener(new FinanceRemarkClickListener(this, financeWealth));
        }
    }



}
