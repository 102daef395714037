/*
 * Fills a fixed six-row P2P detail list (term, due time, repayment method, monthly interest,
 * platform and phone) from a P2P holding. initView adds divider lines to the rows, and bindWealth
 * sets their text, ignoring holdings of other types.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;

public class DetailP2PWidget extends BaseDetailWidget{

	private DetailItemWidget investPeriodItem;
	private DetailItemWidget dueTimeItem;
	private DetailItemWidget returnTypeItem;
	private DetailItemWidget monthlyInterestItem;
	private DetailItemWidget platformItem;
	private DetailItemWidget contactPhoneItem;

	public DetailP2PWidget(Context context) {
		super(context);
	}

	public DetailP2PWidget(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DetailP2PWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	
	
	@Override
	protected void initView() {
		inflater.inflate(R.layout.detail_p2p, this);
		
		investPeriodItem=(DetailItemWidget) findViewById(R.id.detail_p2p_1);
		dueTimeItem=(DetailItemWidget) findViewById(R.id.detail_p2p_2);
		returnTypeItem=(DetailItemWidget) findViewById(R.id.detail_p2p_3);
		monthlyInterestItem=(DetailItemWidget) findViewById(R.id.detail_p2p_4);
		platformItem=(DetailItemWidget) findViewById(R.id.detail_p2p_5);
		contactPhoneItem=(DetailItemWidget) findViewById(R.id.detail_p2p_6);
		investPeriodItem.showTopLine();
		monthlyInterestItem.showBottomLine();
		contactPhoneItem.showBottomLine();
		platformItem.showTopLine();
	}

	@Override
	public void bindWealth(KPWealth wealth) {
		if (wealth instanceof KPP2PWealth) {
			KPP2PWealth p2pWealth=(KPP2PWealth) wealth;


			// A positive month count is shown in months; otherwise the term falls back to the days
			// field.
			if(p2pWealth.during > 0){
				investPeriodItem.setData("投资期限", String.format("%s个月", p2pWealth.during), "",  false);
			}else {
				investPeriodItem.setData("投资期限", String.format("%s天", p2pWealth.days), "",  false);
			}
			dueTimeItem.setData("到期时间", p2pWealth.dueString, "",  false);
			returnTypeItem.setData("回款方式", p2pWealth.category, "",  false);

			// Monthly interest is approximated as 30 days of daily earnings: dayEarn 1.5 gives
			// 45.00元.
			monthlyInterestItem.setData("每月付息", String.format("%.2f元", p2pWealth.dayEarn * 30), "",  false);

			// Prefers otherPlatformName, then the linked platform's name, then a dash when both
			// are empty.
			platformItem.setData("投资平台",TextUtils.isEmpty(p2pWealth.otherPlatformName)?(TextUtils.isEmpty(p2pWealth.platform.platFormName)?"-":p2pWealth.platform.platFormName):p2pWealth.otherPlatformName, "",  false);

			// An empty phone shows as a dash; the call listener is attached either way and
			// receives the holding.
			contactPhoneItem.setData("联系电话", p2pWealth.platform.phone.equals("") ? "-" : p2pWealth.platform.phone, "",  false);
		contactPhoneItem.setOnClickListener(new P2PCallClickListener(this, p2pWealth));
		}
	}






	
	

}
