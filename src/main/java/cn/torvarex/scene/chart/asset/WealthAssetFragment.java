/*
 * Screen that shows the user's assets. initData inflates the layout, finds the views, configures
 * the pie chart and calls requestAsset. The AssetDataCallback of that request then calls either
 * showAsset or onReload. showAsset stores the asset, draws the daily bars, switches to content,
 * fills the totals, both category widgets and a two-slice pie of non-stock versus stock share.
 * Period picks from the DWM table redraw the bar header with days, weeks or months, and onReload
 * switches to the error state.
 */
package cn.torvarex.scene.chart.asset;

import cn.torvarex.util.DensityUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPChartAsset;
import cn.torvarex.widget.DWMTableView;
import cn.torvarex.widget.MultiStateView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * @Description: 资产
 */
public class WealthAssetFragment extends BaseCategoryActivity implements DWMTableView.PeriodSelectListener {
    private MultiStateView stateView;
    private PieChart pieChart;
    private TextView totalText;
    private TextView debtText;
    private TextView moneyText;
    private DWMTableView tableView;
    private KPChartAsset asset;
    /**
     * Index 0 colors the non-stock slice and index 1 the stock slice, matching the entry order in
     * showAsset.
     */
    private final int[] sliceColors = new int[]{-13058622, -543702};
    private AssetWealthItemWidget stockItem;
    private AssetWealthItemWidget nonStockItem;
    private AssetChartHeader chartHeader;

    /**
     * The asset is stored before onPeriodSelected(0) because that method reads this.asset and does
     * nothing while it is null.
     */
    void showAsset(KPChartAsset asset) {
        this.asset = asset;
        onPeriodSelected(0);
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
        //header
        this.totalText.setText(String.format("%.2f", asset.total));
        this.debtText.setText(String.format("%.2f", asset.debt));
        this.moneyText.setText(String.format("%.2f", asset.total + asset.debt));
        //wealth
        this.stockItem.setTotalMoeny(asset.total);
        this.nonStockItem.setTotalMoeny(asset.total);
        this.stockItem.setData(asset.stockWealthItem, true);
        this.nonStockItem.setData(asset.nonstockWealthItem, false);

        //pie chart
        ArrayList<Entry> pieEIntries = new ArrayList<>();
        ArrayList<String> pieYVals = new ArrayList<>();
        // For example, non-stock 3000 and stock 1000 give a total of 4000, so the shares are 75
        // and 25.
        double total = asset.nonstocktotal + asset.stocktotal;
        float item1Total = (float) (asset.nonstocktotal / total) * 100;
        float item2Total = (float) (asset.stocktotal / total) * 100;
        pieYVals.add("非含股类资产");
        pieYVals.add("含股类资产");
        pieEIntries.add(new Entry(item1Total, 0));
        pieEIntries.add(new Entry(item2Total, 1));

        PieDataSet pieDataSet = new PieDataSet(pieEIntries, "");
        // A share of 1 or less, such as 99.5 and 0.5, drops the gap between slices. Otherwise the
        // slices get a 2.0 gap.
        if (item2Total <= 1 || item1Total <= 1) {
            pieDataSet.setSliceSpace(0);
        } else {
            pieDataSet.setSliceSpace(2.0f);
        }
        pieDataSet.setColors(this.sliceColors);
        // Zero shift keeps a selected slice from moving outward.
        pieDataSet.setSelectionShift(0.0f);
        pieDataSet.setDrawValues(false);
        PieData pieData = new PieData(pieYVals, pieDataSet);
        this.pieChart.setData(pieData);
        this.pieChart.getLegend().setEnabled(false);
        this.pieChart.animateXY(1000,1000);
    }

    /**
     * Uses the inherited userState's uid. The activity is passed as both the target screen and the
     * Context of the callback.
     */
    public void requestAsset() {
        ApiService service = RetrofitFactory.createServiceWithoutToken(ApiService.class);
        Call<ResponseBody> call = service.getAsset(userState.getUid());
        call.enqueue(new AssetDataCallback(this, this));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("资 产");
        titleBar.setLineShow(false);
        titleBar.setTitleBarColor(getResources().getColor(R.color.item_bg));
    }

    @Override
    protected void initData() {
        super.initData();
        setMarginVisible(false);
        scrollView.setBackgroundColor(getResources().getColor(R.color.item_bg));
        container.setBackgroundColor(getResources().getColor(R.color.item_bg));
        // Inflated against container so its layout params apply, then added explicitly because
        // attachToRoot is false.
        View view = LayoutInflater.from(this).inflate(R.layout.chart_asset_layout, container, false);
        container.addView(view);
        this.chartHeader = (AssetChartHeader) view.findViewById(R.id.chart_bar_line);
        this.tableView = (DWMTableView) view.findViewById(R.id.dwmtable);
        this.tableView.setOnDWMTableItemClickListener(this);
        this.stateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        this.pieChart = (PieChart) view.findViewById(R.id.chart_asset_pie);
        this.moneyText = (TextView) view.findViewById(R.id.chart_asset_money_text);
        this.totalText = (TextView) view.findViewById(R.id.chart_asset_left_text);
        this.debtText = (TextView) view.findViewById(R.id.chart_asset_middle_text);
        this.nonStockItem = (AssetWealthItemWidget) view.findViewById(R.id.chart_asset_nonstockItem);
        this.stockItem = (AssetWealthItemWidget) view.findViewById(R.id.chart_asset_stockItem);

        //pie chart
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.pieChart.getLayoutParams();
        layoutParams.width = DensityUtil.dpToPx(300.0F);
        layoutParams.height = DensityUtil.dpToPx(300.0F);

        this.moneyText.setTypeface(AppConstants.typeface);
        this.pieChart.setDrawHoleEnabled(true);
        this.pieChart.setBackgroundColor(0);
        this.pieChart.setHoleRadius(73.0f);
        this.pieChart.setDrawingCacheEnabled(false);
        this.pieChart.setDescription("");
        this.pieChart.setDrawCenterText(true);
        this.pieChart.setDrawSliceText(false);
        this.pieChart.setRotationAngle(90.0f);
        this.pieChart.setRotationEnabled(false);
        // The entries are already percentages from showAsset.
        this.pieChart.setUsePercentValues(true);
        this.pieChart.setCenterText("");
        this.pieChart.setCenterTextColor(UMApp.getInstance().getResources().getColor(R.color.text_color_item_no_deep));
        this.pieChart.setCenterTextSize(15.0f);

        // Issued last, after every view the callback will write to has been found.
        requestAsset();

    }

    /**
     * Periods 0, 1 and 2 map to days, weeks and months. Any other value leaves the bars unchanged
     * but still invalidates the header. Before an asset arrives, the method does nothing.
     */
    @Override
    public void onPeriodSelected(int period) {
        if (this.asset != null) {
            switch (period) {
                case 0:
                    this.chartHeader.setData(this.asset.days, 0);
                    break;
                case 1:
                    this.chartHeader.setData(this.asset.weeks, 1);
                    break;
                case 2:
                    this.chartHeader.setData(this.asset.months, 2);
                    break;
            }
            this.chartHeader.invalidate();
        }
    }

    /**
     * Called by AssetDataCallback on any failure. It runs the base reload handling and then shows
     * the error state.
     */
    @Override
    protected void onReload() {
        super.onReload();
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

}
