/*
 * Shows a housing-fund account. `initView` inflates the layout and styles three fixed rows, and
 * `bindWealth` fills the name, management address and balance update time when it is given a
 * `KPHouseFundWealth`. The history list is not built inside `bindWealth`: it is posted through the
 * inherited handler as message 333, and `handleMessage` later rebuilds the history rows from it.
 * The address row opens the fund's management address through `HouseFundUrlClickListener`.
 * `initView` has to run before `bindWealth`, because `bindWealth` writes to the rows that
 * `initView` looks up.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.PermissionUtils;
import cn.torvarex.widget.DetailItemWidget;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailHousFundWidget extends BaseDetailWidget {
	private DetailItemWidget nameItem;
	private DetailItemWidget addressItem;
	private DetailItemWidget updateTimeItem;

	// 历史
	private LinearLayout historyContainer;
	private TextView historyTip;

	public DetailHousFundWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailHousFundWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailHousFundWidget(Context context) {
		super(context);
	}

	/**
	 * Rebuilds the history list from scratch, so repeated binds do not stack rows. A null list
	 * leaves the current rows and the tip untouched. The container is looked up the first time it
	 * is needed.
	 */
	private void addHistoryItems(ArrayList<JSONObject> historys) {
		if (historys != null) {
			if (historyContainer == null) {
				historyContainer = (LinearLayout) findViewById(R.id.detail_housefund_container_ll);
			}
			historyContainer.removeAllViews();
			DetailItemWidget tempItem;
			JSONObject temp;
			for (int i = 0; i < historys.size(); i++) {
				temp = historys.get(i);
				tempItem = new DetailItemWidget(getContext());
				// Each entry supplies "date" and "money". The money is shown with two decimals and
				// the yuan suffix, so 1234.5 shows as "1234.50元".
				tempItem.setData(temp.optString("date"), String.format("%.2f元", temp.optDouble("money")), "", false);
				historyContainer.addView(tempItem);
				// A single row is styled as both first and last. With three rows, row 0 gets
				// first, row 2 gets last, and row 1 gets neither.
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
			// The history tip is shown only when there is at least one row.
			if (historys.size() == 0) {
				historyTip.setVisibility(View.GONE);
			} else {
				historyTip.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	protected void initView() {
		inflater.inflate(R.layout.detail_housefund, this);
		nameItem = (DetailItemWidget) findViewById(R.id.detail_housefund_1);
		addressItem = (DetailItemWidget) findViewById(R.id.detail_housefund_2);
		updateTimeItem = (DetailItemWidget) findViewById(R.id.detail_housefund_3);
		historyTip = (TextView) findViewById(R.id.history_tip);
		nameItem.asFirstItem();
		addressItem.asLastItem();
		// The update-time row stands alone in its group, so it gets both the first and the last
		// styling.
		updateTimeItem.asFirstItem().asLastItem();
	}

	@Override
	public void bindWealth(KPWealth wealth) {
		if (wealth instanceof KPHouseFundWealth) {
			final KPHouseFundWealth housefund = (KPHouseFundWealth) wealth;
			nameItem.setData("姓名", housefund.user, "", false);
			addressItem.setData("管理地址", PermissionUtils.toDisplayText(housefund.housefund.managementUrl), "", true);
			// Keeps the first ten characters of the timestamp, which is the date part when it
			// starts with a yyyy-MM-dd date. A shorter string makes `substring` throw.
			updateTimeItem.setData("余额更新时间", housefund.timestamp.substring(0, 10), "", false);
			addressItem.setOnClickListener(new HouseFundUrlClickListener(this, housefund));
			// History rendering goes through the handler instead of being done here;
			// `handleMessage` receives this message and builds the rows.
			Message msg = new Message();
			msg.what = 333;
			msg.obj = housefund.historys;
			handler.sendMessage(msg);
		}

	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// `msg.what` is not checked here, so the object is cast to a history list as it arrives.
		addHistoryItems((ArrayList<JSONObject>) msg.obj);
	}
}
