/*
 * Row view for the bank list that plays one of two roles, bank row or letter section header. It
 * switches roles by showing one of two inflated sub-layouts and hiding the other. setBank fills in
 * the name, the product count and an icon: an asset image when ResourceLookup finds one for the
 * bank name, otherwise a default drawable. setSearchIndex fills in the header text. Both setters
 * set the visibility of both sub-layouts, so a recycled row never shows the role it had before.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.util.ResourceLookup;
import cn.torvarex.wealths.housefund.IndexSection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class FinanceBankListItemView extends RelativeLayout {

    private KPFinanceBank finance;

    private ImageView iconView;

    private TextView nameText;

    private TextView countText;

    private ImageView lineView;

    /**
     * Built once per row: memory and disk caching, exact scaling, RGB_565 bitmaps. The image view
     * is reset before each load, so a recycled row does not keep showing the previous bank's icon.
     */
    private DisplayImageOptions imageOptions;

    public FinanceBankListItemView(Context context) {
        super(context);
        initViews();
    }

    public FinanceBankListItemView(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (null != inflater) {
            inflater.inflate(R.layout.frag_finance_bank_item, this);
        }

        this.nameText = (TextView) findViewById(R.id.frag_finance_bank_name_text);
        this.countText = (TextView) findViewById(R.id.frag_finance_bank_count_text);
        this.iconView = (ImageView) findViewById(R.id.frag_finance_bank_icon);
        this.lineView = (ImageView) findViewById(R.id.frag_finance_bank_line);

        if (this.imageOptions == null) {
            this.imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true)
                    .build();
        }
    }

    public void setBank(KPFinanceBank finance) {
        this.finance = finance;
        if (this.finance != null) {
            this.nameText.setText(this.finance.bank);
            // The count is shown with the unit character 支 after it.
            this.countText.setText(this.finance.count + "支");

            // The bank name is the lookup key; a null or empty result falls back to the default
            // icon.
            String icon = ResourceLookup.getIconResource(this.getContext(), this.finance.bank);
            if (!TextUtils.isEmpty(icon)) {
                UMApp.getInstance().imageLoader.displayImage("assets://" + icon, iconView, imageOptions);
            } else {
                iconView.setImageResource(R.drawable.icon_bank_default);
            }

        }
        // These run outside the null check, so the row switches to bank mode even when the bank is
        // null.
        findViewById(R.id.productletterlinear).setVisibility(View.GONE);
        findViewById(R.id.finance_bank_layout).setVisibility(View.VISIBLE);
    }


    public void setSearchIndex(IndexSection entry) {
        try {
            String letter = null;
            // "#" is the section that holds every ranked bank and any bank with an empty alias
            // (see FinanceBankProvider). It gets a fixed title instead of the symbol; other
            // letters are shown uppercased.
            if ("#".equals(entry.letter)) {
                letter = "热门银行";
            } else {
                letter = entry.letter.toUpperCase();
            }
            ((TextView) findViewById(R.id.productlettertext)).setText(letter);
            findViewById(R.id.productletterlinear).setVisibility(View.VISIBLE);
            findViewById(R.id.finance_bank_layout).setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * FinanceBankAdapter sets this to false only for the last position.
     */
    public void setShowLine(boolean show) {
        this.lineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
