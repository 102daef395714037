/*
 * Renders one bill detail row. setData fills the date, the description (with a matching keyword
 * set in black through HTML) and the amount coloured by sign. setLineShow lets the adapter hide
 * the connector lines at the list ends.
 */
package cn.torvarex.scene.bill;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.modal.KPCreaditBillWealth;

public class CreaditBillDetailListItem extends RelativeLayout {

	private TextView lineUpView, lineDownView, moneyView, dateView,
			descriptionView;

	public CreaditBillDetailListItem(Context context) {
		super(context);
		initViews();
	}

	public CreaditBillDetailListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CreaditBillDetailListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Wraps each occurrence of type inside details.type in a black font tag for Html.fromHtml.
	 * replaceAll treats type as a regular expression; if it throws, the label itself is returned
	 * unchanged.
	 */
	private String highlightKeyword(KPCreaditBillWealth.BillDetails details, String type) {
		try {
			if (details.type != null)
				type = details.type.replaceAll(type, "<font color=#000000>"
						+ type + "</font>");
		} catch (Exception e) {
		}
		return type;
	}

	/**
	 * Every constructor calls this to inflate the row layout into this view and cache its text
	 * views. setData and setLineShow depend on those cached views.
	 */
	private void initViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if (layoutInflater != null) {
			layoutInflater.inflate(R.layout.frag_creaditdetail_list_item, this);
		}
		lineUpView = (TextView) findViewById(R.id.creadit_bill_detail_line_up);
		lineDownView = (TextView) findViewById(R.id.creadit_bill_detail_line_down);
		moneyView = (TextView) findViewById(R.id.creadit_bill_detail_money);
		dateView = (TextView) findViewById(R.id.creadit_bill_detail_date);
		descriptionView = (TextView) findViewById(R.id.creadit_bill_detail_des);
	}

	public void setData(KPCreaditBillWealth.BillDetails details) {
		if (details == null)
			return;
		dateView.setText(details.getDate());
		String modify = "";
		String[] labels = AppConstants.keywordLabels;
		// Each matching label overwrites modify, so when several labels occur in the type, only
		// the last match in keywordLabels is highlighted.
		for (int i = 0; i < labels.length; i++) {
			if (details.type.contains(labels[i]))
				modify = highlightKeyword(details, labels[i]);
		}

		if (TextUtils.isEmpty(modify)) {
			descriptionView.setText(details.type);
		} else {
			Spanned spanned = Html.fromHtml(modify);
			descriptionView.setText(spanned);
		}

		// An amount containing a minus sign, such as "-120.00", gets the red colour; any other
		// amount gets the green one.
		if (details.money.contains("-")) {
			moneyView.setTextColor(getResources().getColor(
					R.color.color_bill_detail_red));
		} else {
			moneyView.setTextColor(getResources().getColor(
					R.color.color_bill_detail_green));
		}
		moneyView.setText(details.CurrencyPrice() + " " + details.money);
	}

	public void setLineShow(boolean up, boolean down) {
		lineUpView.setVisibility(up ? View.VISIBLE : View.GONE);
		lineDownView.setVisibility(down ? View.VISIBLE : View.GONE);
	}
}
