/*
 * Shows a house loan's repayment progress and its month-by-month schedule. `bindWealth` resets the
 * paging state, fills the paid-total and principal-plus-interest texts, and animates the progress
 * bar to the paid percentage. It then works out how many five-year pages the monthly list spans
 * and renders the first page. Each call to `initInflater` appends one page of
 * `DetailHouseLoanItem` rows and advances `pageIndex`, so further calls load later pages.
 * `isPaymentUpcoming` compares each row's month with the field `now`, and `pastPayDay` carries
 * that result from one page to the next.
 */
package cn.torvarex.wealths.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailHouseLoanItem;
import cn.torvarex.widget.MagicProgressBar;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class DetailHouseLoanWidget extends BaseDetailWidget {
	private KPHouseLoanWealth loan;

	private TextView titleView;

	private TextView descView;

	private LinearLayout itemContainer;

	private MagicProgressBar progressBar;

	/**
	 * Paid share as a whole percentage, truncated toward zero.
	 */
	private int percent;

	private Calendar now = Calendar.getInstance();

	/**
	 * Five years of monthly rows, that is 60 rows per page.
	 */
	private final int yearsPerPage = 5;

	private int pageCount;

	private int pageIndex = 0;

	/**
	 * Once a row's bill date is found to be after `now`, this stays true until the next bind, and
	 * later rows are not checked again.
	 */
	private boolean pastPayDay;

	/**
	 * Set while a page is being appended; `initInflater` does nothing while it is true.
	 */
	private boolean loading = false;

	public DetailHouseLoanWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailHouseLoanWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailHouseLoanWidget(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		inflater.inflate(R.layout.detail_houseloan, this);
		titleView = (TextView) findViewById(R.id.detail_houseloan_title);
		descView = (TextView) findViewById(R.id.detail_houseloan_desc);
		itemContainer = (LinearLayout) findViewById(R.id.detail_houseloan_contanier);

		progressBar = (MagicProgressBar) findViewById(R.id.detail_houseloan_progressbar);
	}

	@Override
	public void bindWealth(KPWealth wealth) {
		try {
			if (wealth != null) {
				pageIndex = 0;
				pastPayDay = false;
				// 清空
				loan = (KPHouseLoanWealth) wealth;
				titleView.setText(String.format("已还款%.2f元", loan.payedTotal));
				// The loan amount is shown as total minus interest, because `total` includes the
				// interest.
				descView.setText(String.format("贷款总额 %.2f + 利息 %.2f", loan.total - loan.interest, loan.interest));

				// Example: 35000 paid of 120000 gives 29.16, which is truncated to 29, so the bar
				// is red. A value of 30 or more uses blue.
				percent = (int) (loan.payedTotal / loan.total * 100);
				if (percent >= 30) {
					progressBar.setFillColor(Color.parseColor("#73ade5"));
				} else {
					progressBar.setFillColor(Color.parseColor("#f06767"));
				}
				// Animates the bar's "percent" property from 0 to a 0–1 fraction over one second;
				// 29 becomes 0.29.
				ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "percent", 0, percent / 100f);
				animator.setDuration(1000);
				animator.setInterpolator(new LinearInterpolator());
				animator.start();

				itemContainer.removeAllViews();
				ArrayList<JSONObject> list = loan.perMonthPayArr;
				if (list != null && list.size() > 0) {
					// Example: 150 months gives 150/12/5 = 2 full pages, and the remainder 150 %
					// 60 = 30 adds a third page. 120 months gives exactly 2 pages.
					pageCount = list.size() / 12 / yearsPerPage;
					if (list.size() % (60) != 0) {
						pageCount += 1;
					}
					initInflater();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses the year and month from the leading year-month parts of the string and takes the day
	 * from `loan.payDay`; the time of day comes from the current clock. Returns true when that
	 * bill date is later than `now`. Parse errors and short strings return false.
	 */
	public boolean isPaymentUpcoming(String str) {
		try {
			String[] detailDate = str.split("-");
			// 账单时间
			Calendar zdsj = Calendar.getInstance();
			zdsj.set(Integer.parseInt(detailDate[0]), Integer.parseInt(detailDate[1]) - 1,
					loan.payDay);
			long sjc = (now.getTimeInMillis() - zdsj.getTimeInMillis());
			return sjc < 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void initInflater() {
		if (pageIndex < pageCount && loading == false) {
			// The first page is rendered without the loading dialog, and later pages show it.
			// `updateLoadingDialog` runs after every page.
			if(pageIndex!=0){
				((BaseFragmentActivity) getContext()).showLoading("");
			}
			// Page p covers indices p*60 through p*60+59, clipped to the list size. For a 150-row
			// list, page 2 covers rows 120–149.
			for (int i = pageIndex * yearsPerPage * 12; i < (pageIndex + 1) * yearsPerPage * 12
					&& i < loan.perMonthPayArr.size(); i++) {
				loading = true;
				JSONObject item = loan.perMonthPayArr.get(i);

				String date = new StringBuilder(item.optString("date")).toString();
				String compose = new StringBuilder(item.optString("compose")).toString();
				String money = new StringBuilder(String.format("%.2f", item.optDouble("money", 0d))).toString();
				DetailHouseLoanItem temp = new DetailHouseLoanItem(getContext());
				// Rows before the first upcoming bill get true as the last argument. The first
				// upcoming row and every row after it get false.
				if (pastPayDay) {
					temp.setData(date, compose, money, false);
				} else {
					pastPayDay = isPaymentUpcoming(date);
					if (pastPayDay) {
						temp.setData(date, compose, money, false);
					} else {
						temp.setData(date, compose, money, true);
					}
				}
				itemContainer.addView(temp);
			}
			loading = false;
			((BaseFragmentActivity) getContext()).updateLoadingDialog(1, "");
			// The next call renders the next slice. Once `pageIndex` reaches `pageCount`, further
			// calls do nothing.
			pageIndex++;
		}
	}
}
