package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {

	/**
	 * Optional values shown for bar entries instead of the plotted ones, looked up by X index.
	 */
	private ArrayList<BarEntry> realData;
	
	/**
	 * Last bar entry refreshed. It decides whether getYOffset places the marker above or below the
	 * point.
	 */
	private Entry entry;
	
	private TextView contentView;
	
	private RelativeLayout bgLayout;
	
	/**
	 * Constructor. Sets up the MarkerView with a custom layout resource.
	 * 
	 * @param context
	 * @param layoutResource the layout resource to use for the MarkerView
	 */
	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		
		contentView = (TextView)findViewById(R.id.tvContent);
		
		bgLayout = (RelativeLayout)findViewById(R.id.bg);
	}
	
	@Override
	public int getXOffset(float xpos) {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float xpos) {
		// above the selected value, or below it for negative bar values
		if(entry!=null){
			// Zero counts as positive: the marker goes 10 px above. Negative values put it 10 px
			// below the point.
			if(entry.getVal()>=0){
				return -getHeight() -10;
			}else{
				return 10;
			}
		}else{
			return -getHeight() -10;
		}
		
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		
		if(e instanceof CandleEntry){
			CandleEntry ce = (CandleEntry)e;
			// Candles show the high, with no decimals and with thousands separators.
			contentView.setText(""+Utils.formatNumber(ce.getHigh(), 0, true));
		}else{
			contentView.setText(""+e.getVal());
		}

		if(e instanceof BarEntry){
			entry = e;
			// realData must hold an entry at every highlighted bar's X index.
			if(realData != null) {
				contentView.setText("" + realData.get(e.getXIndex()).getVal());
			}
			// Colour and background follow the sign of the plotted value, even when realData
			// supplies the text.
			if(e.getVal()>=0){
				bgLayout.setBackgroundResource(R.drawable.icon_chart_markview_up);
				contentView.setTextColor(Color.parseColor("#dd7878"));
			}else{
				bgLayout.setBackgroundResource(R.drawable.icon_chart_markview_down);
				contentView.setTextColor(Color.parseColor("#4bc489"));
			}
		}
	}
	
	public void setRealData(ArrayList<BarEntry> data){
		this.realData = data;
	}
}
