/*
 * Shows a `KPCustomWealth` whose layout depends on `customType`. Type 0 shows a term in months and
 * an end time. Type 2 shows a term text, a due date and a tappable remark. Type 1 hides the due
 * row, reuses the first row as a tappable remark, and lists history records below a tip. Any other
 * type leaves the rows unchanged. `initView` looks up every row and the history container, and
 * `bindWealth` only changes the visibility and styling of the rows its case uses.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailOtherWidget extends BaseDetailWidget {

	private TextView tipsView;
	// 投资期限
	private DetailItemWidget periodItem;
	// 到期时间
	private DetailItemWidget dueItem;
	// 备注
	private DetailItemWidget remarkItem;

	private LinearLayout historyContainer;

	public DetailOtherWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailOtherWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailOtherWidget(Context context) {
		super(context);
	}

	/**
	 * Rebuilds the history rows from scratch in the same way as the house-fund widget. A missing
	 * money value defaults to 0 and shows as "0.00元". Unlike that widget, it does not toggle the
	 * tip; case 1 shows the tip itself.
	 */
	private void addHistoryItems(ArrayList<JSONObject> historys) {
		if (historys != null) {
			// `initView` already sets the container, so this lookup happens only when it is still
			// null.
			if (historyContainer == null) {
				historyContainer = (LinearLayout) findViewById(R.id.detail_other_container_ll);
			}
			historyContainer.removeAllViews();
			DetailItemWidget tempItem;
			JSONObject temp;
			for (int i = 0; i < historys.size(); i++) {
				temp = historys.get(i);
				tempItem = new DetailItemWidget(getContext());
				tempItem.setData(temp.optString("date"),
						new StringBuilder(String.format("%.2f", temp.optDouble("money", 0d))).append("元").toString(), "",
						false);
				historyContainer.addView(tempItem);
				if (historys.size() == 1) {
					tempItem.asFirstItem().asLastItem();
				} else {
					if (i == 0) {
						tempItem.asFirstItem();
					} else if (i == historys.size() - 1) {
						tempItem.asLastItem();
					}
				}
			}
		}

	}

	@Override
	protected void initView() {
		inflater.inflate(R.layout.detail_other, this);
		tipsView = (TextView) findViewById(R.id.detail_other_tips);
		periodItem = (DetailItemWidget) findViewById(R.id.detail_other_1);
		dueItem = (DetailItemWidget) findViewById(R.id.detail_other_2);
		remarkItem = (DetailItemWidget) findViewById(R.id.detail_other_3);
		historyContainer = (LinearLayout) findViewById(R.id.detail_other_container_ll);
	}

	@Override
	public void bindWealth(KPWealth wealth) {
		if (wealth instanceof KPCustomWealth) {
			final KPCustomWealth kw = (KPCustomWealth) wealth;
			switch (kw.customType) {
			case 0:
				periodItem.asFirstItem();
				dueItem.asLastItem();
				// The month count is shown with the month suffix, so 12 becomes "12月".
				periodItem.setData("投资期限", new StringBuilder(String.valueOf(kw.month)).append("月").toString(), "", false);
				dueItem.setData("到期时间", kw.endTime(), "", false);
				break;
			case 2:
				periodItem.asFirstItem();
				remarkItem.asLastItem();
				dueItem.setVisibility(View.VISIBLE);
				remarkItem.setVisibility(View.VISIBLE);
				periodItem.setData("投资期限", kw.duringText, "", false);
				dueItem.setData("到期时间", kw.dueEndDate, "", false);
				remarkItem.setDataForStock("备注", TextUtils.isEmpty(kw.ext) ? "无" : kw.ext, true);
				remarkItem.setOnClickListener(new OtherRemarkClickListener(this, kw));
				break;
			case 1:
				periodItem.asFirstItem();
				// Only the due row is hidden here; the remark row's visibility is not touched.
				dueItem.setVisibility(View.GONE);
				tipsView.setText("历史记录");
				tipsView.setVisibility(View.VISIBLE);
				historyContainer.setVisibility(View.VISIBLE);
				// The period row is reused to show the remark, with its own click listener.
				periodItem.setDataForStock("备注", TextUtils.isEmpty(kw.ext) ? "无" : kw.ext, true);
				periodItem.setOnClickListener(new OtherRemarkClickListener2(this, kw));
				// A null history list leaves whatever rows the container already holds.
				addHistoryItems(kw.history);
				break;
			// Unknown types change nothing, so the rows keep their previous data and styling.
			default:
				break;
			}

		}
	}
}
