/*
 * Row view for one finance product. setFinance shows its name, its start date and due value joined
 * by a space, and its rate.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPFinance;

public class FinanceListItemView extends RelativeLayout {

    private KPFinance finance;

    protected TextView publishText;

    protected TextView rateText;

    protected TextView titleText;

    public FinanceListItemView(Context context) {
        super(context);
        initViews();
    }

    public FinanceListItemView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FinanceListItemView(Context context,
                              AttributeSet attrs,
                              int def) {
        super(context, attrs, def);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (null != inflater) {
            // Inflating into this view makes the layout's text views its children, so the
            // findViewById calls below find them.
            inflater.inflate(R.layout.frag_treasury_item, this);
        }

        this.publishText = (TextView) findViewById(R.id.frag_treasury_publish_text);
        this.titleText = (TextView) findViewById(R.id.frag_treasury_title_text);
        this.rateText = (TextView) findViewById(R.id.frag_treasury_rate_text);
    }

    public void setFinance(KPFinance f) {
        this.finance = f;
        if (null != this.finance) {
            publishText.setText(this.finance.name);
            titleText.setText(this.finance.startDate + " " + this.finance.due);
            // Two decimals and a literal percent sign: 4.5 becomes "4.50%". %.2f needs a
            // floating-point rate and uses the default locale's decimal separator.
            rateText.setText(String.format("%.2f%%", this.finance.rate));
        }
    }

}
