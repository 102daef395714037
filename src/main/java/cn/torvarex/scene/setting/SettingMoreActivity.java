/*
 * The "More" settings screen. It is a fixed column of five rows, each opening its own screen
 * through a same-package click listener. initData creates the rows, wires them and adds them to
 * the container. refreshItems must run afterwards because it writes into those widgets. Running it
 * on every onResume lets the sound row show a new state when the user comes back from the sound
 * screen.
 */
package cn.torvarex.scene.setting;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.SettingItemWidget;

/**
 * 更多设置
 */
public class SettingMoreActivity extends BaseCategoryActivity {

	private SettingItemWidget soundItem, ledgerItem,userAgreementItem, privacyItem, sortItem;

	/**
	 * 更新数据
	 */
	private void refreshItems() {
		// The sound row's status text comes from userState.isSoundOn: "已开启" when on, "已关闭" when
		// off.
		String display = "已开启";
		if (userState.isSoundOn == false) {
			display = "已关闭";
		}
		sortItem.setData(R.drawable.icon_setting_11, "自定义首页资产顺序", true);
		soundItem.setData(R.drawable.icon_setting_sound, "音效", display, true);
		ledgerItem.setData(R.drawable.icon_setting_13, "余额记账法", true);
		userAgreementItem.setData(R.drawable.icon_setting_1, "用户服务协议", true);
		privacyItem.setData(R.drawable.icon_setting_2, "隐私声明", true);
		
	}

	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle("更多");
	}

	@Override
	public void onResponse(UMResponse response) {

	}

	@Override
	protected void initData() {
		super.initData();
		
		sortItem = new SettingItemWidget(this);
		soundItem = new SettingItemWidget(this);
		ledgerItem = new SettingItemWidget(this);
		userAgreementItem = new SettingItemWidget(this);
		privacyItem = new SettingItemWidget(this);
		
		// Only the first row gets a top divider.
		sortItem.showTopLine();
		privacyItem.alignLeft();

		sortItem.setOnClickListener(new OpenWealthSortClickListener(this));
		soundItem.setOnClickListener(new OpenSoundSettingClickListener(this));
		ledgerItem.setOnClickListener(new OpenBalanceAccountClickListener(this));
		userAgreementItem.setOnClickListener(new OpenUserAgreementClickListener(this));
		privacyItem.setOnClickListener(new OpenPrivacyClickListener(this));

		// The order of addView calls is the order the rows appear on screen: sort, sound, ledger,
		// agreement, privacy.
		container.addView(sortItem);
		container.addView(soundItem);
		container.addView(ledgerItem);
		container.addView(userAgreementItem);
		container.addView(privacyItem);
		
	}

	@Override
	protected void onRefresh() {
		
	}

	@Override
	protected void onReload() {
	}

	@Override
	protected void onResume() {
		// Refreshing before super.onResume fills the row texts each time the screen returns, not
		// only on first display.
		refreshItems();
		super.onResume();
	}
}
