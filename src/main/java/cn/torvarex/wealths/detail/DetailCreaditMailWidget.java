/*
 * Fills a plain credit-card mail view: initView inflates the layout and finds its five text views,
 * and bindWealth copies the title, sender, recipient and time from a KPCreaditWealth into them.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;

public class DetailCreaditMailWidget extends BaseDetailWidget {
    private TextView postView;
    private TextView titleView;
    private TextView timeView;
    private TextView sendView;
    private TextView checkView;

    public DetailCreaditMailWidget(Context context) {
        super(context);
    }

    public DetailCreaditMailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCreaditMailWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // inflater is used directly here, so it must be set before initView runs.
        inflater.inflate(R.layout.detail_creaditmail, this);
        titleView = (TextView) findViewById(R.id.detail_creaditmail_title);
        checkView = (TextView) findViewById(R.id.detail_creaditmail_check);
        postView = (TextView) findViewById(R.id.detail_creaditmail_post);
        sendView = (TextView) findViewById(R.id.detail_creaditmail_send);
        timeView = (TextView) findViewById(R.id.detail_creaditmail_time);
    }

    @Override
    public void bindWealth(KPWealth curWealth) {
        if (curWealth instanceof KPCreaditWealth) {
            KPCreaditWealth creadit = (KPCreaditWealth) curWealth;
            // An empty title hides its view, and a later bind with a title makes it visible again.
            if (TextUtils.isEmpty(creadit.title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
                titleView.setText(creadit.title);
            }
            postView.setText(creadit.from);
            sendView.setText(creadit.to);
            timeView.setText(creadit.timestamp);
        }
        // This line runs for any wealth type, so the check button gets a listener holding
        // curWealth even when nothing above was bound.
        checkView.setOnClickListener(new OpenCreditMailClickListener(this,curWealth));
    }
}
