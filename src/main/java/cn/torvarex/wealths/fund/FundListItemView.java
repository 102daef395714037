/*
 * Row view for one fund in the search list: it inflates the stock item layout into itself, hides
 * the mark area, indents the content by 30 dp and shows the fund's name and code. All three
 * constructors run the same setup.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFund;

public class FundListItemView extends RelativeLayout {

    private TextView codeText;
    private TextView nameText;
    private KPFund fund;

    public FundListItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            // The layout is inflated with this view as root, so the ids looked up below resolve
            // inside it.
            inflater.inflate(R.layout.frag_stock_item, this);
        }
        RelativeLayout rlMark = (RelativeLayout) findViewById(R.id.rl_mark);
        rlMark.setVisibility(GONE);

        RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        // The cast requires rl_content to sit directly inside a LinearLayout in frag_stock_item.
        LinearLayout.LayoutParams paramsContent = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
        // The margin is changed on the existing params object in place, before the view is first
        // laid out.
        paramsContent.leftMargin = UMApp.getInstance().dataManager.dpToPx(30.0F);

        nameText = (TextView) findViewById(R.id.frag_stock_name_text);
        codeText = (TextView) findViewById(R.id.frag_stock_code_text);
    }

    public FundListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FundListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setFund(KPFund fund) {
        this.fund = fund;
        // A null fund is stored but leaves the previous texts on screen.
        if (this.fund != null) {
            nameText.setText(this.fund.name);
            codeText.setText(this.fund.code);
        }
    }
}
