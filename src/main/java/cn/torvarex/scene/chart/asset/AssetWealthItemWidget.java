/*
 * Renders one asset category, stock or non-stock, as a colored circle, a label and a vertical list
 * of rows. Each row comes from one JSON entry and shows a title, an amount to two decimals and a
 * progress bar for its share of a total. setTotalMoeny has to be called before setData, because
 * createItem reads totalMoney while building rows, and WealthAssetFragment calls them in that
 * order. A missing or empty entry array produces a single placeholder row. The inflater saved in
 * initView is reused for every row.
 */
package cn.torvarex.scene.chart.asset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPChartAsset;

import org.json.JSONObject;

public class AssetWealthItemWidget extends RelativeLayout {
    private LinearLayout itemContainer;
    private ImageView circleView;
    private TextView typeText;
    /**
     * Kept for building rows. Rows are inflated without a parent and only get layout params when
     * added to itemContainer.
     */
    private LayoutInflater inflate;
    /**
     * Denominator for each row's progress. While it is zero, bars keep the layout's default
     * progress.
     */
    private double totalMoney;

    public AssetWealthItemWidget(Context context) {
        super(context);
        initView();
    }

    public AssetWealthItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AssetWealthItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.inflate = LayoutInflater.from(getContext());
        if (this.inflate != null) {
            this.inflate.inflate(R.layout.chart_asset_item_layout, this);
        }
        this.itemContainer = (LinearLayout) findViewById(R.id.incomeItemContainer);
        this.typeText = (TextView) findViewById(R.id.item_type);
        this.circleView = (ImageView) findViewById(R.id.item_circle);
    }

    /**
     * Placeholder row for a category with no entries, with zero progress and muted text.
     */
    public View createEmptyItem() {
        View item = this.inflate.inflate(R.layout.chart_income_item_item, null, false);
        TextView tv1 = (TextView) item.findViewById(R.id.item_item_money);
        TextView tv2 = (TextView) item.findViewById(R.id.item_item_title);
        ProgressBar progress = (ProgressBar) item.findViewById(R.id.item_item_progress);
        tv2.setText("无");
        tv1.setText("00.00");
        tv2.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
        tv1.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
        progress.setProgress(0);
        return item;
    }
    public View createItem(JSONObject object,boolean isStock) {
        View item = this.inflate.inflate(R.layout.chart_income_item_item, null, false);
        TextView tv1 = (TextView) item.findViewById(R.id.item_item_money);
        TextView tv2 = (TextView) item.findViewById(R.id.item_item_title);
        ProgressBar progress = (ProgressBar) item.findViewById(R.id.item_item_progress);
        // optDouble falls back to 0 when "value" is missing or not numeric, and optString returns
        // an empty title when "title" is missing.
        double value = object.optDouble("value", 0);
        tv2.setText(object.optString("title"));
        tv1.setText(String.format("%.2f",value));
        // The two branches differ only in the progress drawable. The percentage rule is the same
        // for both.
        if (isStock){
            progress.setProgressDrawable(getResources().getDrawable(R.drawable.chart_income_progress_style_red));
            if (this.totalMoney != 0) {
                // The cast truncates. Value 250 of total 10000 gives 2.5, so progress is 2. Value
                // 30 gives 0.3, which truncates to 0 and is raised to 1, so small or zero entries
                // still show a sliver.
                int totalValue = (int) (value/this.totalMoney*100);
                progress.setProgress(totalValue == 0 ? 1 : totalValue);
            }
        }else{
            progress.setProgressDrawable(getResources().getDrawable(R.drawable.chart_income_progress_style));
            if (this.totalMoney != 0) {
                int totalValue = (int) (value/this.totalMoney*100);
                progress.setProgress(totalValue == 0 ? 1 : totalValue);
            }
        }
        return item;
    }

    /**
     * A null item changes nothing. If the circle background is not a GradientDrawable, the cast
     * fails, the exception is caught, and the label and rows stay as they were.
     */
    public void setData(KPChartAsset.IcomeWealthItem item,boolean isStock) {
        if (item != null) {
            try {

                // mutate() gives this view its own drawable state, so recoloring does not change
                // other views that share the same background resource.
                GradientDrawable drawable = (GradientDrawable) this.circleView.getBackground().mutate();
                if (isStock) {
                    this.typeText.setText("含股类资产");
                    drawable.setColor(Color.argb(255, 247, 180, 42));
                }else{
                    this.typeText.setText("非含股类资产");
                    drawable.setColor(Color.argb(255, 56, 189, 194));
                }

                // Clearing first makes repeated calls replace the rows instead of appending to
                // them.
                itemContainer.removeAllViews();
                if (item.wealthsItemArr != null && item.wealthsItemArr.length() > 0) {
                    for (int i = 0; i < item.wealthsItemArr.length(); i++) {
                        // getJSONObject throws when an entry is not an object. The catch then
                        // stops the loop, keeping only the rows added so far.
                        View view = createItem(item.wealthsItemArr.getJSONObject(i), isStock);
                        if (view != null) {
                            this.itemContainer.addView(view);
                        }
                    }
                }else{
                    View view = createEmptyItem();
                    if (view != null) {
                        this.itemContainer.addView(view);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be set before setData for the progress bars to reflect it.
     */
    public void setTotalMoeny(double money) {
        this.totalMoney = money;
    }
}
