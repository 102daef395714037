/*
 * Draws a credit card's bill history. When the card has a nonzero limit, bindWealth shows a usage
 * header and animates a progress bar to (limit + balance) / limit. It then rebuilds the bill list
 * as one year header per bill group, each followed by a vertical block of month rows. Every month
 * row gets a click listener that carries the bill, the card data and the whole wealth. All of
 * bindWealth runs inside one try, so a failure partway through leaves the views already added.
 */
package cn.torvarex.wealths.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCreaditBillWealth;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;
import cn.torvarex.widget.MagicProgressBar;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 信用卡账单
 */
public class DetailCreaditMailNewWidget extends BaseDetailWidget {
    private LinearLayout headLayout;
    private LinearLayout billContainer;
    /**
     * Whole-number percent from the last bind, truncated; it drives both the color threshold and
     * the progress target.
     */
    private int usagePercent;
    private TextView usagePercentView;
    private MagicProgressBar usageProgress;
    private TextView cardLimitView;

    public DetailCreaditMailNewWidget(Context context) {
        super(context);
    }

    public DetailCreaditMailNewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCreaditMailNewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a relative layout with the year label centered; bindWealth adds it at full width and
     * a height of 90 dp.
     */
    public View createYearHeader(String year) {
        RelativeLayout view = new RelativeLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setTextSize(12);
        tv.setText(year + "年");
        tv.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
        tv.setBackgroundResource(R.drawable.creadit_bill_year_bg_shape);
        view.addView(tv, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) (tv.getLayoutParams())).addRule(RelativeLayout.CENTER_IN_PARENT);
        return view;
    }

    @Override
    protected void initView() {
        if (inflater != null) {
            inflater.inflate(R.layout.detail_creaditmail_new, this);
        }
        headLayout = (LinearLayout) findViewById(R.id.detail_creadit_new_head);
        billContainer = (LinearLayout) findViewById(R.id.detail_creadit_new_contanier);
        usagePercentView = (TextView) findViewById(R.id.detail_creadit_new_restoflimit);
        cardLimitView = (TextView) findViewById(R.id.detail_creadit_new_cardlimit);
        usageProgress = (MagicProgressBar) findViewById(R.id.detail_creadit_new_progressview);
    }

    @Override
    public void bindWealth(KPWealth curWealth) {
        try {
            // Anything that is not a KPCreaditWealth returns before the clear, so the previous
            // bills stay shown.
            if (curWealth == null || !(curWealth instanceof KPCreaditWealth)) {
                return;
            }
            billContainer.removeAllViews();
            KPCreaditWealth creadit = (KPCreaditWealth) curWealth;
            ArrayList<KPCreaditBillWealth> billList = creadit.bills;
            KPCreaditNewWealth cd = creadit.credit;

            /**
             * 没有卡额度的时候不显示头部标题
             */
            if (cd == null || "0".equals(cd.cardLimit) || TextUtils.isEmpty(cd.cardLimit)) {
                headLayout.setVisibility(View.GONE);
            } else {
                headLayout.setVisibility(View.VISIBLE);
            }

            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            if (cd != null) {
                // Same test as the head visibility, so these numbers are computed only when the
                // head is shown; a non-numeric limit or balance throws into the outer catch.
                if (!TextUtils.isEmpty(cd.cardLimit) && !"0".equals(cd.cardLimit)) {
                    this.cardLimitView.setText("共" + cd.cardLimit);
                    // Example: a limit of 10000 and a balance of -2500 give 7500 / 10000 = 0.75,
                    // so usagePercent is 75 and the text reads 75.0%.
                    float restoflimit = Float.parseFloat(cd.cardLimit) + Float.parseFloat(cd.balance);
                    float f = restoflimit / Float.parseFloat(cd.cardLimit);
                    this.usagePercent = (int) (f * 100f);
                    // The threshold uses the truncated int, while the text rounds f to one
                    // decimal. For example, f = 0.2999 gives 29, which selects the second color,
                    // yet the text shows 30.0%.
                    if (this.usagePercent >= 30) {
                        usageProgress.setFillColor(Color.parseColor("#73ade5"));
                    } else {
                        usageProgress.setFillColor(Color.parseColor("#f06767"));
                    }
                    usagePercentView.setText(String.format("%.1f%%", f * 100));
                    // The bar animates its percent property from 0 to usagePercent / 100 over one
                    // second at constant speed.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(usageProgress, "percent", 0f, usagePercent / 100f);
                    animator.setDuration(1000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
            }
            // A null bill list leaves the container empty after the clear above.
            if (billList != null) {
                for (int j = 0; j < billList.size(); j++) {
                    KPCreaditBillWealth wealth = billList.get(j);
                    View headView = createYearHeader(wealth.year);
                    billContainer.addView(headView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UMApp.getInstance().dataManager.dpToPx(90f)));
                    ArrayList<KPCreaditBillWealth.BillWealth> bills = wealth.billDatas;
                    LinearLayout itemLayout = new LinearLayout(getContext());
                    // billDatas is read without a null check; a null list throws into the outer
                    // catch after its year header has been added.
                    for (int i = 0; i < bills.size(); i++) {
                        KPCreaditBillWealth.BillWealth bill = bills.get(i);
                        itemLayout.setOrientation(LinearLayout.VERTICAL);
                        DetailItemWidget view = new DetailItemWidget(getContext());
                        // A display_remind value of 1 becomes the flag, and the balance is shown
                        // as is with 元 appended.
                        view.setDataForCreadit(bill.getMonth() + "月", bill.display_remind == 1, bill.balance + "元");
                        // Same divider rule within each year block: a single row gets both lines;
                        // otherwise the first row gets the top line and the last row gets the
                        // bottom line.
                        if (bills.size() == 1) {
                            view.showTopLine().showBottomLine();
                        } else if (i == 0) {
                            view.showTopLine();
                        } else if (i == bills.size() - 1) {
                            view.showBottomLine();
                        }
                        view.setBackgroundResource(R.drawable.setting_item_bg_selector);
                        view.setOnClickListener(new ShareBillClickListener(this, bill, cd, creadit));
                        itemLayout.addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    }
                    billContainer.addView(itemLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
