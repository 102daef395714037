/*
 * Renders one wealth entry as a coloured tile: a two-decimal amount, up to four corner labels, a
 * change dot, a badge icon and, for stock, money-fund and fund entries, a filled line chart. Each
 * constructor inflates the layout through initView, which also styles the chart once. setData then
 * picks the background colour, leaves delete mode and calls setWealthView. setWealthView resets
 * every view and then fills them according to wealth.type, calling setChartData for the chart
 * types. Delete mode is the visibility of removeLayout, which setDeleteState sets and
 * getDeleteState reads back.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPSecuritiesWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.util.ResourceLookup;
import cn.torvarex.util.ScreenAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class WealthPanel extends RelativeLayout {
	
	
	/**
	 * Kept from the constructor so initView can build the LayoutInflater before any view exists.
	 */
	private Context context;
	
	private RelativeLayout bgLayout;
	private ImageView changeFlag;
	private ImageView markIcon;
	private TextView tvTopLeft;
	private TextView tvTopRight;
	private TextView tvBottomLeft;
	private TextView tvBottomRight;
	private TextView tvMoney;
	private LinearLayout removeLayout;
	/**
	 * Styled once in initView. Each setWealthView call refills it and shows it again only for the
	 * chart types.
	 */
	private LineChart chart;
	/**
	 * Stored and returned for callers. Clicks on removeLayout go to a PanelMoreClickListener built
	 * with this panel.
	 */
	DeleteListener deleteListener;
	
	
	/**
     * Display options for bank icons loaded from assets.
     */
    private DisplayImageOptions imageOptions;
    
	
	
    /**
     * Last entry passed to setData, returned by getWealth. It stays unchanged when setData
     * receives null.
     */
    private KPWealth wealth;
    /**
     * Position supplied by the caller through setIndex. The panel only stores it.
     */
    private int index;
	
	public WealthPanel(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public WealthPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public WealthPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	/**
	 * Scales the drawable's minimum size by 0.8 before attaching it, so a 40×30 drawable gets
	 * 32×24 bounds. setCompoundDrawables needs bounds set beforehand, which is why setBounds comes
	 * first. The icon goes on the right and replaces any other compound drawables.
	 */
	private void setCompoundIcon(int compoundResId, TextView tv){
		Drawable drawable = ContextCompat.getDrawable(
				getContext(), compoundResId);
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth()*0.8), (int) (drawable.getMinimumHeight()*0.8));
		tv.setCompoundDrawables(null, null, drawable, null);
	}
	
	private void styleChart(LineChart lineChart){
		// Assumes the chart's parent is a RelativeLayout. Any other layout params type makes this
		// cast throw.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lineChart.getLayoutParams();
		int m = UMApp.getInstance().dataManager.scaleWidth(30f);
		// Negative margins push the chart past the left, right and bottom edges of its parent by
		// the scaled amount, so the filled area bleeds to the tile's edges.
		params.setMargins(-m, 0, -m, -m);
		
		lineChart.setDrawBorders(false);
		lineChart.setBackgroundColor(0);
		lineChart.setDrawGridBackground(false);
		lineChart.setDragEnabled(true);
		lineChart.setScaleEnabled(false);
		lineChart.setPinchZoom(false);
		lineChart.setDoubleTapToZoomEnabled(false);
		lineChart.setDescription("");
		// The text ("no data") shown when the chart holds no data.
		lineChart.setNoDataTextDescription("没有数据");
		lineChart.setDrawingCacheEnabled(true);
		lineChart.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		// With touch disabled, the drag setting above has no effect on user input. The chart is
		// display-only.
		lineChart.setTouchEnabled(false);
		
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(false);
        
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        
        lineChart.invalidate();
	}
	
	/**
	 * Builds one filled white dataset from whichever rate list the wealth subclass carries. Any
	 * other subclass leaves both lists empty, but a dataset is still attached.
	 */
	private void setChartData(LineChart lineChart, KPWealth wealth){
		int count = 0;
		ArrayList<String> xVals = new ArrayList<String>();
		
		final ArrayList<Entry> vals1 = new ArrayList<Entry>();
		if(wealth instanceof KPStockWealth){
			KPStockWealth stockWealth = (KPStockWealth) wealth;
			
			if(stockWealth.rateArray != null && stockWealth.rateArray.size() > 0){
				count = 0;
				for(KPStockWealth.StockChartItem item : stockWealth.rateArray){
					// Rows with a date shorter than 5 characters are skipped. count advances only
					// for kept rows, so each entry's x index matches its label position in xVals.
					if(!TextUtils.isEmpty(item.date) && item.date.length() >= 5){
						
						// substring(5) drops the first five characters, so "YYYY-MM-DD" becomes
						// "MM-DD", and for stocks the dash becomes a dot: "MM.DD".
						xVals.add(item.date.substring(5).replace("-", "."));
						
						vals1.add(new Entry((float) item.close, count));
						count++;
					}
				}
		        
			}
		}else if(wealth instanceof KPMoneyFundWealth){
			KPMoneyFundWealth moneyFundWealth = (KPMoneyFundWealth) wealth;
			
			if(moneyFundWealth.rateArray != null && moneyFundWealth.rateArray.size() > 0){
				count = 0;
				for(KPMoneyFundWealth.MoneyFundChartItem item : moneyFundWealth.rateArray){
                    if(!TextUtils.isEmpty(item.date) && item.date.length() >= 5){
                        
                        xVals.add(item.date.substring(5));
                    	// A non-numeric income string makes Float.parseFloat throw
                    	// NumberFormatException, which nothing in this class catches.
                    	vals1.add(new Entry(Float.parseFloat(item.income), count));
                        count++;
                    }
				}
			}
		}else if(wealth instanceof KPFundWealth){
			KPFundWealth fundWealth = (KPFundWealth) wealth;
			if(fundWealth.rateArray != null && fundWealth.rateArray.size() > 0){
				count = 0;
				for(KPFundWealth.FundChartItem item : fundWealth.rateArray){
                    if(!TextUtils.isEmpty(item.date) && item.date.length() >= 5){
                        
                        xVals.add(item.date.substring(5));
                    	// Same parsing rule as the money-fund branch, applied to the vale field.
                    	vals1.add(new Entry(Float.parseFloat(item.vale), count));
                        count++;
                    }
				}
			}
		}
		

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(vals1, "");
        set1.setDrawValues(false);
        set1.setFillAlpha(140);
        // Line colour and fill share the same white at alpha 140. The zero line width below leaves
        // the fill as the visible shape.
        set1.setColor(Color.parseColor("#ffffff"), 140);
        set1.setLineWidth(0f);
        set1.setDrawCircles(false);
        set1.setFillColor(Color.parseColor("#ffffff"));
        set1.setDrawCubic(true);
        // Zero intensity gives straight segments. Only money-fund entries get the softer 0.1
        // below, and funds keep 0.
        set1.setCubicIntensity(0f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setHighlightEnabled(false);
        
        
        if(wealth instanceof KPStockWealth){
        	set1.setCubicIntensity(0f);
        }else if(wealth instanceof KPMoneyFundWealth){
        	set1.setCubicIntensity(0.1f);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        lineChart.setData(data);
	}
	
	/**
	 * Runs from every constructor, so all view fields are set before setData or setWealthView can
	 * run.
	 */
	protected void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with attachToRoot true makes this panel the parent of the layout, so the
		// findViewById calls below search this panel's own children.
		if(inflater != null) {
			inflater.inflate(R.layout.widget_wealth, this, true);  
		}
		
		// Child views cannot take focus, so focus stays on the panel itself.
		this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		bgLayout = (RelativeLayout) this.findViewById(R.id.wealth_panel_rl_bg);
		markIcon = (ImageView) this.findViewById(R.id.mark_icon);
		
		chart = (LineChart) this.findViewById(R.id.wealth_chart);
		styleChart(chart);
				
		changeFlag = (ImageView) this.findViewById(R.id.iv_change_flag);
		
		tvTopLeft = (TextView) this.findViewById(R.id.wealth_topleft);
		tvTopRight = (TextView) this.findViewById(R.id.wealth_topright);
		tvBottomLeft = (TextView) this.findViewById(R.id.wealth_bottomleft);
		tvBottomRight = (TextView) this.findViewById(R.id.wealth_bottomright);
		tvMoney = (TextView) this.findViewById(R.id.wealth_money);
		tvMoney.setTypeface(AppConstants.typeface);
		
		removeLayout = (LinearLayout)this.findViewById(R.id.wealth_remove_layout);
		// Exists before any data is bound. setData hides it again each time.
		removeLayout.setOnClickListener(new PanelMoreClickListener(this));
		
		
		ScreenAdapter dm = UMApp.getInstance().dataManager;
		RelativeLayout.LayoutParams params = (LayoutParams) bgLayout.getLayoutParams();
		// Tile height comes from the screen adapter's scaleHeight of 232, so it follows the device
		// screen rather than a fixed pixel size.
		params.height = dm.scaleHeight(232f);
		if (imageOptions == null) {
			// Options shared by every badge load in setWealthView: memory and disk caching, exact
			// scaling and RGB_565 bitmaps.
			imageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(false).build();
		}
	}
	
	public DeleteListener getDeleteListener() {
		return deleteListener;
	}
	
	/**
	 * True only while removeLayout is VISIBLE. GONE and INVISIBLE both count as not in delete
	 * mode.
	 */
	public boolean getDeleteState() {
		return removeLayout.getVisibility() == View.VISIBLE;
	}
	
	public int getIndex(){
		return index;
	}
	
	public KPWealth getWealth() {
		return wealth;
	}
	
	/**
	 * Requires the background drawable of bgLayout to be a GradientDrawable, or the cast throws.
	 * mutate() gives this view its own drawable state, so recolouring does not change other views
	 * built from the same resource.
	 */
	public void setCustomBackground(int color){
		((GradientDrawable)bgLayout.getBackground().mutate()).setColor(color);
		invalidate();
	}
	
	public void setData(KPWealth wealth){
		if(wealth != null){
			this.wealth = wealth;
			
			// bgcolorIndex picks an entry from AppConstants.metroColors. Any index outside the
			// array, such as -1, falls back to entry 0.
			if(this.wealth.bgcolorIndex >= 0 && this.wealth.bgcolorIndex < AppConstants.metroColors.length){
				setCustomBackground(getResources().getColor(AppConstants.metroColors[this.wealth.bgcolorIndex]));
			}else{
				setCustomBackground(getResources().getColor(AppConstants.metroColors[0]));
			}
			
			// Rebinding always leaves delete mode, so a reused panel never keeps an old delete
			// button.
			removeLayout.setVisibility(View.GONE);
			setWealthView(this.wealth);
		}
	}
	
	public void setDeleteListener(DeleteListener deleteListener){
		this.deleteListener = deleteListener;
	}
	
	public void setDeleteState(boolean visible) {
		if (visible) {
			removeLayout.setVisibility(View.VISIBLE);
		} else {
			removeLayout.setVisibility(View.GONE);
		}
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	// 设置所有字段的值
	public void setWealthView(KPWealth wealth) {
		// Every view is reset before the type switch, so a panel reused for a different wealth
		// keeps no text, icon or chart from the previous one.
		if(wealth == null) return;
		chart.setVisibility(View.GONE);
		tvTopLeft.setText(wealth.dash+"");
		tvTopRight.setText("");
		tvBottomLeft.setText("");
		tvBottomRight.setText("");
		// Two-decimal amount from WealthManager. For example, 1234.5 shows as "1234.50". Cases 12
		// and 11 overwrite it with rmbMoney().
		tvMoney.setText(String.format("%.2f", WealthManager.getMoney(wealth)));
		markIcon.setImageResource(R.drawable.panel_transparent_bg);
		tvBottomRight.setCompoundDrawables(null, null, null, null);
		
		// Flags -1 and 1 both show the red dot and 0 clears it. Any other value leaves the
		// previous image in place.
		switch (wealth.wealthChangeFlag) {
		case -1:
			changeFlag.setImageResource(R.drawable.home_red_point_tips);
			break;
		case 0:
			changeFlag.setImageResource(R.drawable.panel_transparent_bg);
			break;
		case 1:
			changeFlag.setImageResource(R.drawable.home_red_point_tips);
			break;
		}
		
		// Each case casts to the subclass matching the type code. A wealth whose type does not
		// match its class throws ClassCastException here.
		switch (wealth.type) {
		case 30://券商账户
			KPSecuritiesWealth sw = (KPSecuritiesWealth) wealth;

			if(sw.securities != null){
				tvBottomLeft.setText(sw.securities.name+"");
				setCompoundIcon(R.drawable.icon_home_panel_sync, tvBottomRight);
				tvBottomRight.setText(sw.getShowTime());
			}
			break;
		case 9:// 股票
			KPStockWealth stockWealth = (KPStockWealth) wealth;
			
			chart.setVisibility(View.VISIBLE);
			setChartData(chart, stockWealth);
			// Hides the chart when it has no data or no data sets, and shows the type's fallback
			// icon in its place.
			if(chart.getData() == null || (chart.getData() != null && chart.getData().getDataSetCount() <= 0)){
				chart.setVisibility(View.GONE);
				markIcon.setImageResource(R.drawable.icon_home_huoji);
			}
			
			// Without a linked securities entry, the bottom row shows price and daily percent.
			// With one, it shows the broker name and last update time plus the sync icon.
			if(stockWealth.getSecuritiesEntry() == null){
				if(stockWealth.stock != null){
					tvBottomLeft.setText(String.valueOf(stockWealth.CurrencyPrice()) + stockWealth.stock.current);
					tvBottomRight.setText(stockWealth.stock.percent+"%");
				}
			}else{
				tvBottomLeft.setText(stockWealth.securities.name+"");
				if(stockWealth.stock != null){
					tvBottomRight.setText(DateUtils.formatChatTime(stockWealth.stock.lasttime, false));
					setCompoundIcon(R.drawable.icon_home_panel_sync, tvBottomRight);
				}
			}
			break;
		case 1:// 货币
			KPMoneyFundWealth moneyFundWealth = (KPMoneyFundWealth) wealth;
			
			chart.setVisibility(View.VISIBLE);
			setChartData(chart, moneyFundWealth);
			if(chart.getData() == null || (chart.getData() != null && chart.getData().getDataSetCount() <= 0)){
				chart.setVisibility(View.GONE);
				markIcon.setImageResource(R.drawable.icon_home_huoji);
			}
			
			tvBottomRight.setText(moneyFundWealth.perDayBonus);
			break;
		case 2:// 基金
			KPFundWealth fundWealth = (KPFundWealth) wealth;
			
			chart.setVisibility(View.VISIBLE);
			setChartData(chart, fundWealth);
			
			if(chart.getData() == null || (chart.getData() != null && chart.getData().getDataSetCount() <= 0)){
				chart.setVisibility(View.GONE);
			}
			if(fundWealth.getSecuritiesEntry() == null){
				tvBottomRight.setText(fundWealth.perDayBonus);
			}else{
				tvBottomLeft.setText(fundWealth.securities.name+"");
				tvBottomRight.setText(DateUtils.formatChatTime(fundWealth.date, true));
				setCompoundIcon(R.drawable.icon_home_panel_sync, tvBottomRight);
			}
			
			break;
		case 14:// 公积金
			KPHouseFundWealth houseFundWealth = (KPHouseFundWealth) wealth;
			tvBottomRight.setText(DateUtils.reformatDateTime(houseFundWealth.timestamp, "MM-dd"));
			
			// Only housefundtype 0 gets the sync icon. Other types show the date alone.
			if(houseFundWealth.housefundtype == 0)
				setCompoundIcon(R.drawable.icon_home_panel_sync , tvBottomRight);
			break;
		case 3:// 国债
			KPTreasuryWealth treasuryWealth = (KPTreasuryWealth) wealth;
			tvBottomRight.setText(treasuryWealth.perDayBonus);
			break;
		case 4:// 定期存款
			KPFixedDepositWealth fixedDepositWealth = (KPFixedDepositWealth) wealth;
			tvBottomRight.setText(fixedDepositWealth.perDayBonus);
			markIcon.setImageResource(R.drawable.icon_home_fixdeposit);
			break;
		case 5://金融产品
			KPFinanceWealth financeWealth = (KPFinanceWealth) wealth;
			tvBottomRight.setText(financeWealth.perDayBonus);
			break;
		case 6:// 贷款
			KPBorrowWealth borrowWealth = (KPBorrowWealth) wealth;
			break;
		case 16:// 房贷
			KPHouseLoanWealth houseLoanWealth = (KPHouseLoanWealth) wealth;
			break;
		case 7:// 信用卡
			KPCreaditWealth creaditWealth = (KPCreaditWealth) wealth;
			// Any exception while filling this case is printed and the rest of the case is
			// skipped, so the tile keeps its reset values.
			try {
				// A card id or credit record means the entry is linked. The credit cycle is shown
				// when a credit record exists, otherwise paydate.
				if (!TextUtils.isEmpty(creaditWealth.creaditcardid) || creaditWealth.credit != null) {

					if (creaditWealth.credit != null) {
						tvBottomRight.setText(creaditWealth.credit.cycle + "");
					}else{
						tvBottomRight.setText(creaditWealth.paydate);
					}
				}else{
					tvBottomRight.setText(creaditWealth.paydate);
				}
				setCompoundIcon(R.drawable.icon_home_panel_sync, tvBottomRight);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 12://银行卡
			KPUserBankCardWealth userBankCardWealth = (KPUserBankCardWealth) wealth;
			tvMoney.setText(String.format("%.2f", userBankCardWealth.rmbMoney()));
			tvBottomRight.setText(DateUtils.shortenDate(userBankCardWealth.getRefreshTime()) + " 记账");
			
			String bankIconFile = ResourceLookup.getBadgeResource(getContext(), userBankCardWealth.bank);
			if(!TextUtils.isEmpty(bankIconFile)){
				UMApp.getInstance().imageLoader.displayImage(
						"assets://" + bankIconFile, markIcon, imageOptions);
			}
			break;
		case 15://信用卡
			KPUserCreaditCardWealth userCreaditCardWealth = (KPUserCreaditCardWealth) wealth;
			tvBottomRight.setText(DateUtils.shortenDate(userCreaditCardWealth.getRefreshTime()) + " 记账");
			
			String creaditBadgeResource = ResourceLookup.getBadgeResource(getContext(), userCreaditCardWealth.cardName);
			if(!TextUtils.isEmpty(creaditBadgeResource)){
				UMApp.getInstance().imageLoader.displayImage(
						"assets://" + creaditBadgeResource, markIcon, imageOptions);
			}
			break;
		case 10://银行卡
			KPBankCardWealth bankCardWealth = (KPBankCardWealth) wealth;
			tvBottomRight.setText(DateUtils.shortenDate(bankCardWealth.timestamp));
			setCompoundIcon(R.drawable.icon_home_panel_sync, tvBottomRight);
			
			if(bankCardWealth.bank != null){
				String badgeResource = ResourceLookup.getBadgeResource(getContext(), bankCardWealth.bank.name);
				if(!TextUtils.isEmpty(badgeResource))
				UMApp.getInstance().imageLoader.displayImage(
						"assets://" + badgeResource, markIcon, imageOptions);
			}
			break;
		case 13:// P2P
			KPP2PWealth p2pWealth = (KPP2PWealth) wealth;
			tvBottomRight.setText(p2pWealth.perDayBonus);
			break;
		case 11://自建账户
			KPCustomWealth customWealth = (KPCustomWealth) wealth;
			tvMoney.setText(String.format("%.2f", customWealth.rmbMoney()));
			tvBottomRight.setText(customWealth.perDayBonus);
			break;
		}
	}

	/**
	 * 删除监听接口
	 */
	public interface DeleteListener {
		void onDelete();
	}

}
