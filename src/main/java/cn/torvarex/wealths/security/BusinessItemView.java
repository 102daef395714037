/*
 * Builds a list row that shows either a business name or a section letter header from one inflated
 * layout, by toggling which part is visible. BusinessAdapter reuses rows of both kinds for either
 * role, so each setter shows its own part and hides the other.
 */
package cn.torvarex.wealths.security;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.wealths.housefund.IndexSection;

public class BusinessItemView extends LinearLayout {

	private Context context;
	private TextView titleText;

	/**
	 * Each of the three constructors stores the context and inflates the same layout.
	 */
	public BusinessItemView(Context context) {
		super(context);

		this.context = context;
		initView();
	}

	public BusinessItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		initView();
	}

	public BusinessItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		initView();
	}

	private void initView() {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout's children directly, which is why
		// findViewById on this view finds them.
		inflater.inflate(R.layout.business_listitem_view, this);
		titleText = (TextView) findViewById(R.id.business_title);
	}

	public void setBusinessTitle(String title) {

		titleText.setText(title);

		// Hides the letter header, in case this row was previously used as a section header.
		findViewById(R.id.productletterlinear).setVisibility(View.GONE);
		findViewById(R.id.business).setVisibility(View.VISIBLE);

	}

	public void setIndexPath(IndexSection indexPath) {
		try {
			String lower = indexPath.letter;
			// The letter is shown upper-cased, for example "a" as "A".
			String upper = indexPath.letter.toUpperCase();
			((TextView) findViewById(R.id.productlettertext)).setText(upper);
			findViewById(R.id.productletterlinear).setVisibility(View.VISIBLE);
			findViewById(R.id.business).setVisibility(View.GONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
