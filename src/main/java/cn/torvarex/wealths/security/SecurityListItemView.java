/*
 * Draws one list row for a security: its name, an icon loaded by the app-wide image loader from
 * the security's url, and a divider line the adapter can hide. The count text is hidden in every
 * row.
 */
package cn.torvarex.wealths.security;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPSecurity;

public class SecurityListItemView extends RelativeLayout {

	private TextView nameText;
	private TextView countText;
	private ImageView iconView;
	private ImageView lineView;

	private KPSecurity security;

	public SecurityListItemView(Context context) {
		super(context);
		initViews();
	}

	public SecurityListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {

		// The layout is inflated into this view, so the findViewById calls below find its
		// children.
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		if (null != inflater) {
			inflater.inflate(R.layout.frag_security_item, this);
		}

		nameText = (TextView) findViewById(R.id.frag_security_name_text);
		countText = (TextView) findViewById(R.id.frag_security_count_text);
		iconView = (ImageView) findViewById(R.id.frag_security_icon);

		lineView = (ImageView) findViewById(R.id.frag_security_line);

		countText.setVisibility(View.GONE);
	}

	public void setSecurity(KPSecurity security) {

		this.security = security;

		// A null security leaves the row showing its previous contents.
		if (null != this.security) {
			nameText.setText(this.security.name);
			if (TextUtils.isEmpty(this.security.url)) {
				// Cancelling first stops a download started for the row's previous security from
				// landing in this recycled ImageView; the icon is then cleared to white.
				UMApp.getInstance().imageLoader.cancelDisplayTask(iconView);
				iconView.setImageDrawable(null);
				iconView.setBackgroundColor(Color.WHITE);
			} else {
				UMApp.getInstance().imageLoader.displayImage(this.security.url,
						iconView);
			}
		}
	}

	public void setShowLine(boolean show) {
		// GONE rather than INVISIBLE, so a hidden line also gives up its space.
		lineView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
