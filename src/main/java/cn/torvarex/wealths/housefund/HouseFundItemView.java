/*
 * A list row that holds both a letter header and a city line from frag_housefunditem. setHouseFund
 * shows the city name and hides the header, and setIndexPath shows the header and hides the city
 * line. Whichever of the two was called last decides what a recycled row shows.
 */
package cn.torvarex.wealths.housefund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPHouseFund;

public class HouseFundItemView extends LinearLayout {

	public HouseFundItemView(Context context) {
		super(context);
		initView();
	}

	public HouseFundItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HouseFundItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public TextView cityText;
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.frag_housefunditem, this);
		}
		cityText = (TextView) findViewById(R.id.frag_housefunditem_city);
	}

	private KPHouseFund fund;

	public void setHouseFund(KPHouseFund temp) {
		fund = temp;
		if (fund != null) {
			cityText.setText(fund.name);
		}
		findViewById(R.id.productletterlinear).setVisibility(View.GONE);
		findViewById(R.id.housefunditemlinear).setVisibility(View.VISIBLE);
	}

	public void setIndexPath(IndexSection indexPath) {
		try {
			// The "#" section, which holds funds ranked above 1, gets the fixed 热门城市 title. Every
			// other letter is upper-cased.
			String letter = "#".equals(indexPath.letter) ? "热门城市" : indexPath.letter.toUpperCase();
			((TextView) findViewById(R.id.productlettertext)).setText(letter);
			findViewById(R.id.productletterlinear).setVisibility(View.VISIBLE);
			findViewById(R.id.housefunditemlinear).setVisibility(View.GONE);
		} catch (Exception e) {
			// Any exception, such as one from a section with a null letter, is printed, and the
			// row stays as it was.
			e.printStackTrace();
		}
	}
}
