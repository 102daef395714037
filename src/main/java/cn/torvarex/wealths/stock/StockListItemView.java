/*
 * Row view for one stock, inflating frag_stock_item into itself and showing the stock's name, code
 * and type string. Every constructor runs initViews, so the view is complete whether it is built
 * in code, as StockListAdapter does, or from XML.
 */
package cn.torvarex.wealths.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPStock;

public class StockListItemView extends RelativeLayout {

    private TextView nameText;
    private TextView codeText;
    private TextView markText;
    private KPStock stock;

    public StockListItemView(Context context) {
        super(context);
        initViews();
    }

    public StockListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StockListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.frag_stock_item, this);
        }
        RelativeLayout markLayout = (RelativeLayout) findViewById(R.id.rl_mark);
        // The mark container is forced visible so the typeStr label always shows in this row.
        markLayout.setVisibility(VISIBLE);
        nameText = (TextView) findViewById(R.id.frag_stock_name_text);
        codeText = (TextView) findViewById(R.id.frag_stock_code_text);
        markText = (TextView) findViewById(R.id.frag_stock_mark_text);
    }

    /**
     * A null stock is stored, but the previous texts stay in place, so a recycled row keeps
     * showing its old stock.
     */
    public void setStock(KPStock stock) {
        this.stock = stock;
        if (this.stock != null) {
            nameText.setText(this.stock.name);
            codeText.setText(this.stock.code);
            markText.setText(this.stock.typeStr());
        }
    }
}
