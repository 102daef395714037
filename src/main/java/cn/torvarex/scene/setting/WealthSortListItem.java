/*
 * Row view for the wealth sort list that inflates the item layout into itself and fills a name
 * line and an amount line in setData. The wealth's type code chooses which KPWealth subclass it is
 * cast to, and that subclass decides how the name is built and which figure is shown. The figure
 * is mostly rmbMoney with two decimals. Any exception during binding is printed, and the row keeps
 * whatever had been set before it.
 */
package cn.torvarex.scene.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPSecuritiesWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;

public class WealthSortListItem extends RelativeLayout {


    private TextView nameView;
    private TextView descView;

    public WealthSortListItem(Context context) {
        super(context);
        initViews();
    }

    public WealthSortListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WealthSortListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors end here, so nameView and descView are looked up in the inflated
     * layout before setData can run.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.frag_wealth_sort_item, this);
        }
        nameView = (TextView) findViewById(R.id.drag_sort_item_name);
        descView = (TextView) findViewById(R.id.drag_sort_item_desc);
    }

    public void setData(KPWealth data) {
        try {
            // The raw money is written first as a default, so 1234.5 shows as 1234.50. A type code
            // with no case below keeps this amount and leaves nameView as it was.
            descView.setText(String.format("%.2f", data.money));
            switch (data.type) {
                case 1: {
                    // The cast relies on the type code matching the class. A mismatch throws
                    // ClassCastException, which the outer catch prints, leaving only the default
                    // amount.
                    KPMoneyFundWealth item = (KPMoneyFundWealth) data;
                    // fundtype 1 adds a fixed prefix before the title; any other value shows the
                    // title alone.
                    nameView.setText((item.fundtype == 1 ? "货基-" : "") + item.getTitle());
                    descView.setText(String.format("%.2f", item.rmbMoney()));
                    break;
                }
                case 2: {
                    KPFundWealth item = (KPFundWealth) data;
                    nameView.setText((item.fundtype == 1 ? "基金-" : "") + item.fund.name);
                    descView.setText(String.format("%.2f", item.rmbMoney()));
                    break;
                }
                case 3: {
                    KPTreasuryWealth item = (KPTreasuryWealth) data;
                    if (item != null) {
                        nameView.setText("国债(" + item.remainString() + ")");
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 4: {
                    KPFixedDepositWealth item = (KPFixedDepositWealth) data;
                    if (item != null) {
                        // The name joins the deposit's due name with the remaining-days text in
                        // brackets.
                        nameView.setText(item.deposit.due.name + "期定存 (" + item.remainDayString() + ")");
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 5: {
                    KPFinanceWealth item = (KPFinanceWealth) data;
                    if (item != null) {
                        // financetype 1 shows a prefix with the bank, 100 shows the dash field,
                        // and any other value shows the product name.
                        if (item.financetype == 1) {
                            nameView.setText("理财产品-" + item.finance.bank);
                        } else if (item.financetype == 100) {
                            nameView.setText(item.dash);
                        } else {
                            nameView.setText(item.finance.name);
                        }
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 6: {
                    KPBorrowWealth item = (KPBorrowWealth) data;
                    if (item != null) {
                        // isBorrow picks one of two labels and also sets the sign. With isBorrow
                        // true the amount gets a leading minus, so 500 shows as -500.00; otherwise
                        // it shows as 500.00.
                        nameView.setText(item.isBorrow ? "欠款" : "借款");
                        if (!item.isBorrow) {
                            descView.setText(String.format("%.2f", item.rmbMoney()));
                        } else {
                            descView.setText(String.format("-%.2f", item.rmbMoney()));
                        }
                    }
                    break;
                }
                case 7: {
                    KPCreaditWealth item = (KPCreaditWealth) data;
                    // Without a credit object the formatted rmbMoney is shown. With one,
                    // credit.balance is shown directly, without two-decimal formatting.
                    if (item.credit == null) {
                        nameView.setText(item.bank + "信用卡账单");
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    } else {
                        nameView.setText(item.bank + "信用卡账单");
                        descView.setText(item.credit.balance);
                    }
                    break;
                }
                case 9: {
                    KPStockWealth item = (KPStockWealth) data;
                    if (item != null) {
                        nameView.setText("股票-" + item.stock.name);
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 10: {
                    KPBankCardWealth item = (KPBankCardWealth) data;
                    if (item != null) {
                        nameView.setText(item.bankNameAndlowNum());
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 11: {
                    KPCustomWealth item = (KPCustomWealth) data;
                    if (item != null) {
                        nameView.setText(item.title);
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 12: {
                    KPUserBankCardWealth item = (KPUserBankCardWealth) data;
                    if (item != null) {
                        String cardNum = item.card;
                        // Only the last four card characters are shown: card "6222021234" gives
                        // start 6 and "(*1234)". A card shorter than four characters gives start 0
                        // and is shown whole.
                        int start = (cardNum.length() >= 4) ? cardNum.length() - 4 : 0;
                        // An empty card drops the bracketed part and shows only the bank and the
                        // category.
                        if (TextUtils.isEmpty(item.card)) {
                            nameView.setText(String.format("%s%s", item.bank, item.cardCategroy));
                        } else {
                            nameView.setText(String.format("%s%s(*%s)", item.bank, item.cardCategroy, item.card.substring(start)));
                        }
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 13: {
                    KPP2PWealth item = (KPP2PWealth) data;
                    if (item != null) {
                        String name = "P2P";
                        // The name starts with P2P, followed by otherPlatformName if set or else
                        // the platform's name. Next comes the product, or, when there is none, a
                        // fixed suffix for p2ptype 100 or 101.
                        if (!TextUtils.isEmpty(item.otherPlatformName)) {
                            name += "-" + item.otherPlatformName;
                        } else {
                            name += "-" + item.platform.name;
                        }
                        if (!TextUtils.isEmpty(item.product)) {
                            name += "-" + item.product;
                        } else {
                            if (item.p2ptype == 100) {
                                name += "-定期";
                            } else if (item.p2ptype == 101) {
                                name += "-活期";
                            }
                        }
                        nameView.setText(name);
                        // This case shows unconverted figures rather than rmbMoney. A p2ptype
                        // below 100 shows money, exactly 100 shows paying, and anything above
                        // shows money plus bonus, so 1000 and 12.5 give 1012.50.
                        if (item.p2ptype < 100) {
                            descView.setText(String.format("%.2f", item.money));
                        } else if (item.p2ptype == 100) {
                            descView.setText(String.format("%.2f", item.paying));
                        } else {
                            descView.setText(String.format("%.2f", item.money + item.bonus));
                        }
                    }
                    break;
                }
                case 14: {
                    KPHouseFundWealth item = (KPHouseFundWealth) data;
                    if (item != null) {
                        nameView.setText(String.format("%s 住房公积金", item.housefund.name));
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 15: {
                    KPUserCreaditCardWealth item = (KPUserCreaditCardWealth) data;
                    if (item != null) {
                        // More than four card characters are cut to the last four, so "12345678"
                        // gives "(*5678)". Four or fewer are shown whole.
                        nameView.setText(String.format("%s-信用卡(*%s)", item.bank, (item.card.length() > 4 ? item.card.substring(item.card.length() - 4) : item.card)));
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
                case 16: {
                    KPHouseLoanWealth item = (KPHouseLoanWealth) data;
                    if (item != null) {
                        // The name carries payedDue, and the amount shows currentPay with a
                        // leading minus.
                        nameView.setText(String.format("房贷 - 第%s", item.payedDue));
                        descView.setText(String.format("-%.2f", item.currentPay));
                    }
                    break;
                }
                case 30: {
                    KPSecuritiesWealth item = (KPSecuritiesWealth) data;
                    if (item != null) {
                        // Appending an empty string turns a null name into the text "null" instead
                        // of passing null to setText.
                        nameView.setText(item.securities.name + "");
                        descView.setText(String.format("%.2f", item.rmbMoney()));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
