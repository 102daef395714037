/*
 * Shows one P2P holding on a detail screen, switching between two inflated layouts by its p2ptype.
 * One layout has start-amount, accumulated-earnings, platform and remark rows; the other has
 * repayment method, a repaid-share progress bar and a per-month list. bindWealth fills the rows
 * and stores the holding and its parsed start time in fields that the inner MonthDetailAdapter
 * reads for each month row. The adapter is created on the first bind of the second layout, and its
 * months are loaded by a runnable posted half a second later; later binds replace its months
 * directly.
 */
package cn.torvarex.wealths.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.DetailItemWidget;
import cn.torvarex.widget.DetailP2PNewItem;
import cn.torvarex.widget.ListViewForScrollView;
import cn.torvarex.widget.MagicProgressBar;

import java.util.ArrayList;

public class DetailP2PNewWidget extends BaseDetailWidget{

    private LinearLayout flexLayout;
    private LinearLayout fixLayout;

    private DetailItemWidget categoryItem;
    private DetailItemWidget h5Item;
    private DetailItemWidget markItem;

    private DetailItemWidget bonusItem;
    private DetailItemWidget flexH5Item;
    private DetailItemWidget flexMarkItem;
    private DetailItemWidget flexOriginItem;

    private TextView titleView;
    private TextView descView;
    private MagicProgressBar progressBar;
    private ListViewForScrollView listView;
    MonthDetailAdapter adapter;

    /**
     * Repaid share of principal plus interest as a whole percent, set only in the non-101 branch
     * of bindWealth.
     */
    private int percent;
    /**
     * Start date in epoch milliseconds, parsed in bindWealth and handed to every month row by the
     * adapter's getView.
     */
    private long startTime;

    /**
     * Last holding bound; MonthDetailAdapter passes it to every row it draws.
     */
    KPP2PWealth wealth;

    public DetailP2PNewWidget(Context context) {
        super(context);
    }

    public DetailP2PNewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailP2PNewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_p2p_new, this);

        fixLayout = (LinearLayout) findViewById(R.id.detail_p2p_new_fix);
        flexLayout = (LinearLayout) findViewById(R.id.detail_p2p_new_flex);

        categoryItem = (DetailItemWidget) findViewById(R.id.detail_p2p_new_cat);
        h5Item = (DetailItemWidget) findViewById(R.id.detail_p2p_new_h5);
        markItem = (DetailItemWidget) findViewById(R.id.detail_p2p_new_mark);

        bonusItem = (DetailItemWidget) findViewById(R.id.detail_p2p_new_flex_bonus);
        flexH5Item = (DetailItemWidget) findViewById(R.id.detail_p2p_new_flex_h5);
        flexMarkItem = (DetailItemWidget) findViewById(R.id.detail_p2p_new_flex_mark);
        flexOriginItem = (DetailItemWidget) findViewById(R.id.detail_p2p_new_flex_origin);

        titleView = (TextView) findViewById(R.id.detail_p2p_new_title);
        descView = (TextView) findViewById(R.id.detail_p2p_new_desc);
        progressBar = (MagicProgressBar) findViewById(R.id.detail_p2p_new_progressbar);
        listView = (ListViewForScrollView) findViewById(R.id.detail_p2p_new_list);
        listView.setFocusable(false);
    }

    @Override
    public void bindWealth(KPWealth dbWealth) {
        // Any exception thrown while binding is caught and printed, so rows set before it keep
        // their new values and the rest keep whatever they showed before.
        try {
            if (dbWealth instanceof KPP2PWealth) {
                wealth = (KPP2PWealth) dbWealth;

                // 101: flexible-term product
                if (wealth.p2ptype == 101) {
                    flexLayout.setVisibility(VISIBLE);
                    fixLayout.setVisibility(GONE);

                    flexOriginItem.setData("起始金额", String.format("%.2f", wealth.origin), "元",  false);
                    bonusItem.setData(String.format("累计收益(%s至今)", wealth.createTime), String.format("%.2f", wealth.bonus), "元",  false);

                    // The platform row gets its label and click listener only when an h5url is
                    // present; otherwise it is left untouched.
                    if (!TextUtils.isEmpty(wealth.platform.h5url)) {
                        flexH5Item.setLeftData("平台详情", true);
                        flexH5Item.setOnClickListener(new P2PPlatformPageClickListener(this));
                    }

                    flexMarkItem.setDataForStock("备注", TextUtils.isEmpty(wealth.desc) ?"无":wealth.desc, true);
                    flexMarkItem.setOnClickListener(new P2PRemarkClickListener(this));

                }else{
                    flexLayout.setVisibility(GONE);
                    fixLayout.setVisibility(VISIBLE);

                    categoryItem.setData("回款方式", wealth.category, "",  false);

                    if (!TextUtils.isEmpty(wealth.platform.h5url)) {
                        h5Item.setLeftData("平台详情", true);
                        h5Item.setOnClickListener(new P2PPlatformInfoClickListener(this));
                    }

                    markItem.setDataForStock("备注", TextUtils.isEmpty(wealth.desc) ? "无" : wealth.desc, true);
                    markItem.setOnClickListener(new P2PDescClickListener(this));

                    // Parsed with the yyyy-MM-dd pattern; rows receive this value through the
                    // adapter rather than parsing it themselves.
                    startTime = DateUtils.parseDateMillis(wealth.startDate, "yyyy-MM-dd");
                    titleView.setText(String.format("已回本息%.2f元", wealth.payed));
                    descView.setText(String.format("总本金 %.2f + 总利息 %.2f", (wealth.money), (wealth.bonus)));

                    // The bar is skipped when principal plus interest is zero, which would
                    // otherwise be a division by zero. Example: payed 500 of money 1000 plus bonus
                    // 200 gives 500/1200*100 = 41.67, cast down to 41.
                    if (wealth.money + wealth.bonus != 0) {
                        percent = (int) (wealth.payed / (wealth.money + wealth.bonus) * 100);

                        // Lifts a small nonzero share to 3 so it stays visible: payed 30 of 1200
                        // gives 2.5, cast to 2, shown as 3; a share under 1 percent casts to 0 and
                        // is not lifted.
                        if(percent>0&&percent<=3){
                            percent=3;
                        }
                        progressBar.setFillColor(Color.parseColor("#73ade5"));
                        // Animates the bar's percent property from 0 to the fraction over one
                        // second at constant speed, e.g. 0 to 0.41.
                        ObjectAnimator processAnim = ObjectAnimator.ofFloat(progressBar, "percent", 0, (float) percent/100);
                        processAnim.setDuration(1000).setInterpolator(new LinearInterpolator());
                        processAnim.start();
                    }

                    // The first bind creates and attaches the adapter and defers loading months by
                    // 500 ms through P2PMonthsDetailRunnable; later binds reset the list to
                    // wealth.monthsDetail at once.
                    if (adapter==null) {
                        adapter = new MonthDetailAdapter(getContext());
                        listView.setAdapter(adapter);
                        handler.postDelayed(new P2PMonthsDetailRunnable(this), 500);
                    }else{
                        adapter.appendMonths(wealth.monthsDetail, false);
                    }
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Feeds the month list; rows are built from the outer widget's wealth and startTime fields, so
     * they reflect the most recent bind.
     */
    public class MonthDetailAdapter extends BaseAdapter {

        private ArrayList<KPP2PWealth.MonthsDetail> months;
        private Context context;

        public MonthDetailAdapter(Context context) {
            this.context = context;
        }

        /**
         * With neat false the current list is cleared first, so the new months replace it; with
         * neat true they are appended. A null argument adds nothing, and the backing list is
         * created on first use.
         */
        public void appendMonths(ArrayList<KPP2PWealth.MonthsDetail> months, boolean neat) {
            if (this.months == null) {
                this.months = new ArrayList<KPP2PWealth.MonthsDetail>();
            }
            if (!neat) {
                this.months.clear();
            }
            if (months != null) {
                for (int i = 0; i < months.size(); i++) {
                    this.months.add(months.get(i));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero before the first appendMonths call, while the list is still null.
            return months == null ? 0 : months.size();
        }

        @Override
        public Object getItem(int position) {
            return months == null ? null : months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the cast below relies on every row having
            // been created here.
            if (convertView == null) {
                convertView = new DetailP2PNewItem(context);
            }
            DetailP2PNewItem view = (DetailP2PNewItem) convertView;
            KPP2PWealth.MonthsDetail month = months.get(position);
            // A null entry skips filling the row.
            if (month!=null) {
                view.setExtrasParams(wealth, startTime);
                view.setP2pNewData(position, month);
            }
            return convertView;
        }
    }
}
