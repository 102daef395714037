/*
 * Renders the detail page of a bank-card or user credit-card wealth. initView inflates the layout
 * and looks up the item rows, then bindWealth fills them from whichever of the two types it
 * receives. It also hands that type's history list to showHistory, which rebuilds one row per
 * entry. initView must run before bindWealth, because the rows it finds are used without null
 * checks.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.DetailItemWidget;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailBankCardWidget extends BaseDetailWidget {
    private TextView tipsView;
    private DetailItemWidget remarkItem;
    /**
     * Holds the last bank-card wealth bound; a later credit-card bind does not clear it.
     */
    KPBankCardWealth bankCard;
    private DetailItemWidget bankItem;
    private DetailItemWidget balanceItem;
    private LinearLayout container;

    public DetailBankCardWidget(Context context) {
        super(context);
    }

    public DetailBankCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBankCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 展示历史记录
     *
     * @param position 0：余额变化历史，1：账单历史
     * @param historys 历史记录
     */
    private void showHistory(int position, ArrayList<JSONObject> historys) {
        // A null list returns before the clear, so rows from an earlier bind stay on screen.
        if (historys == null) {
            return;
        }
        // The container is looked up on the first call and reused after that.
        if (container == null) {
            container = (LinearLayout) findViewById(R.id.detail_bankcard_container_ll);
        }
        // Clearing first stops a rebind from stacking new rows under the old ones.
        container.removeAllViews();
        for (int i = 0; i < historys.size(); i++) {
            JSONObject item = historys.get(i);
            DetailItemWidget itemWidget = new DetailItemWidget(getContext());
            // Position 0 reads the date field and position 1 the sumbittime field. Both show money
            // to two decimals with 元, defaulting to 0, so money 12.5 shows as 12.50元. Any other
            // position adds a row with no data set.
            if (position == 0) {
                itemWidget.setData(item.optString("date"), String.format("%.2f元", item.optDouble("money", 0.00d)), "", false);
            } else if (position == 1) {
                itemWidget.setData(item.optString("sumbittime"), String.format("%.2f元", item.optDouble("money", 0.00d)), "", false);
            }
            container.addView(itemWidget);
            // Divider rule: a single row gets both lines, the first of several rows gets the top
            // line, the last gets the bottom line, and middle rows get none. With three entries,
            // only rows 0 and 2 get a line.
            if (historys.size() == 1) {
                itemWidget.showTopLine().showBottomLine();
            } else if (i == 0) {
                itemWidget.showTopLine();
            } else if (i == historys.size() - 1) {
                itemWidget.showBottomLine();
            }
        }
    }

    @Override
    protected void initView() {
        // Inflation is skipped when inflater is null, and the lookups below then rely on children
        // that are already present.
        if (inflater != null) {
            inflater.inflate(R.layout.detail_bankcard, this);
        }
        tipsView = (TextView) findViewById(R.id.detail_bankcard_tips);
        remarkItem = (DetailItemWidget) findViewById(R.id.detail_mark);
        bankItem = (DetailItemWidget) findViewById(R.id.detail_bankcard_1);
        balanceItem = (DetailItemWidget) findViewById(R.id.detail_bankcard_2);
        bankItem.showTopLine();
    }

    @Override
    public void bindWealth(KPWealth curWealth) {
        // The two instanceof branches are tested separately, and each one configures the shared
        // rows its own way.
        if (curWealth instanceof KPBankCardWealth) {
            bankCard = (KPBankCardWealth) curWealth;
            bankItem.setData("银行", bankCard.bank.name, bankCard.bank.name,false);
            balanceItem.setData("余额更新时间(下拉刷新)", DateUtils.toShortDateTime(bankCard.timestamp), "",false);
            remarkItem.setVisibility(VISIBLE);
            remarkItem.showBottomLine();
            remarkItem.setDataForStock("备注", TextUtils.isEmpty(bankCard.desc) ? "无" : bankCard.desc, true);
            remarkItem.setOnClickListener(new BankCardWidgetRemarkClickListener(this));
            showHistory(0, bankCard.historys);
        }
        // This branch sets the tips text and a bottom line on balanceItem, and it hides the remark
        // row that the bank branch shows and wires.
        if (curWealth instanceof KPUserCreaditCardWealth) {
            KPUserCreaditCardWealth creadit = (KPUserCreaditCardWealth) curWealth;
            tipsView.setText("历史账单金额");
            bankItem.setData("银行", creadit.bank, creadit.bank,false);
            balanceItem.setData("余额记录时间", DateUtils.reformatDateTime(creadit.timestamp,"yyyy-MM-dd"), "",false);
            balanceItem.showBottomLine();
            showHistory(1, creadit.records);
            remarkItem.setVisibility(GONE);
        }
    }
}
