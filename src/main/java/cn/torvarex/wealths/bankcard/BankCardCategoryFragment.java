/*
 * Shows one bank's two choices, manual entry and auto-sync, as stacked category rows. The bank
 * arrives as a JSON string under the "bank" argument and is parsed into the bank field. Both click
 * listeners read that field, so if it stays null each choice only shows an error toast.
 */
package cn.torvarex.wealths.bankcard;

import android.os.Bundle;
import android.text.TextUtils;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.modal.KPCardBank;
import cn.torvarex.widget.CategoryItemWidget;

import org.json.JSONObject;

/**
 * 自动同步的分类
 * 
 */
public class BankCardCategoryFragment extends BaseCategoryActivity {
	KPCardBank bank;

	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle(getString(R.string.title_bankcard_desc));

	}

	@Override
	protected void initData() {
		super.initData();

		CategoryItemWidget manual = new CategoryItemWidget(this);
		CategoryItemWidget auto = new CategoryItemWidget(this);

		container.addView(manual);
		container.addView(auto);

		manual.setFirst(true);

		manual.setItemData(getResources().getString(
				R.string.category_bankcard_manual_title), getResources()
				.getString(R.string.category_bankcard_manual_desc),
				R.drawable.icon_bankcard_manual);

		auto.setFirst(false).setLast();
		auto.setItemData(getResources().getString(
				R.string.category_bankcard_auto_title),
				getResources().getString(R.string.category_bankcard_auto_desc),
				R.drawable.icon_bankcard_sync);

		manual.setOnClickListener(new ManualClickListener(this));
		
		auto.setOnClickListener(new AutoSyncClickListener(this));
	}

	@Override
	protected void handleExtras(Bundle arguments) {
		super.handleExtras(arguments);
		
		try {
			// A missing key yields an empty string, so bank stays null.
			String bankStr = arguments.getString("bank", "");
			if (!TextUtils.isEmpty(bankStr)) {
				JSONObject obj = new JSONObject(bankStr);
				// bank is assigned before parsing, so if parseJson throws it stays non-null but
				// partly filled. A malformed string fails in the JSONObject constructor and leaves
				// it null.
				bank = new KPCardBank();
				bank.parseJson(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
