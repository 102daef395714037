/*
 * One list row that shows either a letter header or a money fund, depending on which setter ran
 * last. Both modes share the same inflated frag_treasury_item layout. setIndexPath shows the
 * letterlinear block and hides mainlayout, and setMoneyFund does the reverse. Each setter also
 * sets the root height, scaled through dataManager, to 80 or 136, so a recycled row can switch
 * mode.
 */
package cn.torvarex.wealths.moneyfund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.housefund.IndexSection;

public class MoneyFundListItemView extends RelativeLayout {
    private TextView titleText;
    private TextView publishText;
    private TextView rateText;
    /**
     * Layout params of the root child and of imageView1; the setters change their fields directly
     * instead of setting new params.
     */
    private RelativeLayout.LayoutParams rootParams;
    private RelativeLayout.LayoutParams marginParams;
    private KPMoneyFund fund;

    public MoneyFundListItemView(Context context) {
        super(context);
        initViews();
    }

    public MoneyFundListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.frag_treasury_item, this);
        }
        this.publishText = (TextView) findViewById(R.id.frag_treasury_publish_text);
        this.titleText = (TextView) findViewById(R.id.frag_treasury_title_text);
        this.rateText = (TextView) findViewById(R.id.frag_treasury_rate_text);
        this.rootParams = (RelativeLayout.LayoutParams) findViewById(R.id.root).getLayoutParams();
        this.marginParams = (RelativeLayout.LayoutParams) findViewById(R.id.imageView1).getLayoutParams();
        // imageView1 starts with a right margin of the scaled width of 50; setArrowNorm narrows it
        // to 30.
        this.marginParams.rightMargin = UMApp.getInstance().dataManager.scaleWidth(50.0f);
    }

    public void setArrowNorm() {
        this.marginParams.rightMargin = UMApp.getInstance().dataManager.scaleWidth(30.0f);
        invalidate();
    }

    public void setIndexPath(IndexSection item) {
        try {
            String letter;
            // The "#" section, which holds the ranked funds in MoneyFundSectionIndex, is labelled
            // 热门; other letters are shown upper case, so "a" appears as "A".
            if ("#".equals(item.letter)) {
                letter = "热门";
            } else {
                letter = item.letter.toUpperCase();
            }
            ((TextView) findViewById(R.id.productlettertext)).setText(letter);
            findViewById(R.id.letterlinear).setVisibility(View.VISIBLE);
            findViewById(R.id.mainlayout).setVisibility(View.GONE);
            this.rootParams.height = UMApp.getInstance().dataManager.scaleHeight(80.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoneyFund(KPMoneyFund item) {
        this.fund = item;
        findViewById(R.id.letterlinear).setVisibility(View.GONE);
        findViewById(R.id.mainlayout).setVisibility(View.VISIBLE);
        this.rootParams.height = UMApp.getInstance().dataManager.scaleHeight(136.0f);
        // A null fund still switches the row to fund mode but leaves the texts as they were.
        if (this.fund != null) {
            // With an alias, the alias line is shown in text_color_aux. Without one it is hidden,
            // and the title takes text_color_item_deep.
            if (!this.fund.alias.equals("")) {
                this.publishText.setVisibility(View.VISIBLE);
                this.publishText.setTextColor(getResources().getColor(R.color.text_color_aux));
            } else {
                this.publishText.setVisibility(View.GONE);
                this.titleText.setTextColor(getResources().getColor(R.color.text_color_item_deep));
            }
            this.titleText.setText(this.fund.name);
            this.publishText.setText(this.fund.alias);
            // rateText shows the fund's code.
            this.rateText.setText(this.fund.code);
        }
    }
}
