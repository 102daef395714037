/*
 * Draws one bank row: a name, a notice line and an icon loaded through Universal Image Loader. The
 * layout is inflated into the view itself, and the child views are looked up once. setBank fills
 * them from a KPCardBank, setManualBank from a KPManualBank, and setShowLine toggles the divider.
 * Rows are recycled by the adapter, so setBank overwrites the name, icon and notice each time,
 * clearing the icon and notice when there is nothing to show.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.ResourceLookup;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCardBank;
import cn.torvarex.modal.KPManualBank;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class BankCardListItemView extends RelativeLayout {
	private TextView nameText;
	private TextView countText;
	private TextView descText;

	private ImageView iconView;
	private ImageView lineView;
	private DisplayImageOptions displayOptions;

	public BankCardListItemView(Context context) {
		super(context);
		initViews();
	}

	public BankCardListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater layoutInflater = null;
		layoutInflater = LayoutInflater.from(getContext());
		if (layoutInflater != null) {
			layoutInflater.inflate(R.layout.frag_finance_bank_item, this);
		}

		nameText = (TextView) this
				.findViewById(R.id.frag_finance_bank_name_text);
		countText = (TextView) this
				.findViewById(R.id.frag_finance_bank_count_text);
		iconView = (ImageView) this.findViewById(R.id.frag_finance_bank_icon);
		lineView = (ImageView) this.findViewById(R.id.frag_finance_bank_line);
		descText = (TextView) this.findViewById(R.id.frag_bankcard_desc_text);

		// The count text is hidden and the notice text is shown for every row built here.
		countText.setVisibility(GONE);
		descText.setVisibility(View.VISIBLE);
		if (displayOptions == null) {
			// resetViewBeforeLoading clears a recycled icon while a new image loads, and RGB_565
			// uses two bytes per pixel instead of four.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true).build();
		}
	}

	public void setBank(KPCardBank bank) {
		if (bank != null) {
			nameText.setText(bank.name);

			// The icon is looked up by bank name and loaded from assets. With no match, no image
			// load is started and the previous image is cleared.
			String iconRes = ResourceLookup.getIconResource(getContext(), bank.name);
			
			if (!TextUtils.isEmpty(iconRes)) {
				UMApp.getInstance().imageLoader.displayImage("assets://" + iconRes, iconView, displayOptions);
			} else {
				// A load started for an earlier bank may still be running on this recycled view;
				// cancelling it stops that image from replacing the cleared icon.
				UMApp.getInstance().imageLoader.cancelDisplayTask(iconView);
				iconView.setImageDrawable(null);
			}
			
			if (!TextUtils.isEmpty(bank.notice)) {
				descText.setText(bank.notice+"");
			} else {
				// Cleared explicitly so a recycled row does not keep the previous bank's notice.
				descText.setText("");
			}
		}

	}

	public void setManualBank(KPManualBank manual) {
		if (manual != null) {
			nameText.setText(manual.name);

			// avter is passed as the image URI as is.
			ImageLoader.getInstance().displayImage(manual.avter, iconView,
					displayOptions);
		}

	}
	
	
	public void setShowLine(boolean status) {
		lineView.setVisibility(status ? VISIBLE : GONE);
	}

}
