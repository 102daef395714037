/*
 * Inflates detail_p2p_new_item and fills the five texts of one period from a
 * KPP2PWealth.MonthsDetail. When the view's context is a WealthDetailFragment, each text gets its
 * own click listener. Every listener receives this item, the month's detail and the fragment, so
 * an edit can reach both the row and the screen. setExtrasParams only stores the wealth and its
 * start time.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

import java.util.Calendar;

/**
 * One month of a P2P repayment plan: the period, the repay date, the principal, the interest and
 * the status. On a wealth detail page each value can be tapped to change it.
 */
public class DetailP2PNewItem extends LinearLayout {
	KPWealth wealth;
	long startTime;
	private TextView periodText;
	private TextView dateText;
	private TextView principalText;
	private TextView interestText;
	private TextView statusText;

	public DetailP2PNewItem(Context context) {
		super(context);
		View.inflate(context, R.layout.detail_p2p_new_item, this);
		periodText = (TextView) findViewById(R.id.item_title);
		dateText = (TextView) findViewById(R.id.item_day);
		principalText = (TextView) findViewById(R.id.item_money);
		interestText = (TextView) findViewById(R.id.item_rate);
		statusText = (TextView) findViewById(R.id.item_type);
	}

	/**
	 * startTime is the wealth's start date in milliseconds; a repay date before it is refused.
	 */
	public void setExtrasParams(KPWealth wealth, long startTime) {
		this.wealth = wealth;
		this.startTime = startTime;
	}

	public void setP2pNewData(int position, KPP2PWealth.MonthsDetail detail) {
		// position is 0-based, so the first month, at position 0, shows as period 1.
		periodText.setText("第" + (position + 1) + "期");
		dateText.setText(detail.date);
		principalText.setText(detail.base);
		interestText.setText(detail.bonus);
		statusText.setText(detail.statustext);
		// Without this match no listeners are set, and the row shows the values without reacting
		// to taps.
		if (getContext() instanceof WealthDetailFragment) {
			WealthDetailFragment fragment = (WealthDetailFragment) getContext();
			// The date listener also gets a Calendar created at bind time, which starts at the
			// current date and time.
			dateText.setOnClickListener(new EditRepayDateClickListener(this, detail, Calendar.getInstance(), fragment));
			principalText.setOnClickListener(new ModifyPrincipalClickListener(this, fragment, detail));
			interestText.setOnClickListener(new ModifyInterestClickListener(this, fragment, detail));
			statusText.setOnClickListener(new ModifyStatusClickListener(this, detail, fragment));
		}
	}
}
