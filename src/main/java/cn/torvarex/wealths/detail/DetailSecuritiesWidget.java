/*
 * Shows a securities-account holding as a single tip line giving its account sync time. bindWealth
 * casts the holding without a type check, so it expects only KPSecuritiesWealth, and it looks up
 * the tip view on every bind.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPSecuritiesWealth;
import cn.torvarex.modal.KPWealth;

public class DetailSecuritiesWidget extends BaseDetailWidget{

	public DetailSecuritiesWidget(Context context) {
		super(context);
	}
	
	public DetailSecuritiesWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	public DetailSecuritiesWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initView() {
		inflater.inflate(R.layout.detail_securities, this);
	}

	@Override
	public void bindWealth(KPWealth wealth) {
		KPSecuritiesWealth wealth1=(KPSecuritiesWealth) wealth;
		TextView tipsView=(TextView) findViewById(R.id.detail_tips);
		tipsView.setText("账户同步时间 "+wealth1.utime);
	}

}
