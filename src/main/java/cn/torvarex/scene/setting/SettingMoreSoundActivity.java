/*
 * A sound on/off screen with one switch row and a small hint line beneath it. The switch starts
 * from userState.isSoundOn, and SoundSwitchListener receives the toggles. The settings are written
 * out by saveSettings in onDestroy when the screen closes.
 */
package cn.torvarex.scene.setting;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.widget.SettingItemWidget;

/**
 * 更多－音效设置
 */
public class SettingMoreSoundActivity extends BaseCategoryActivity {

	private SettingItemWidget soundSwitch;

	/**
	 * 更新数据
	 */
	private void refreshSoundItem() {
		soundSwitch.setData(R.drawable.icon_setting_13, "音效", false);
	}

	@Override
	protected void initView() {
		super.initView();
		titleBar.setTitle("音效");
	}

	@Override
	protected void initData() {
		super.initData();
		soundSwitch = new SettingItemWidget(this);
		// showTopLine returns the widget, which lets alignLeft be chained onto it.
		soundSwitch.showTopLine().alignLeft();
		soundSwitch.setOnSwitchListener(new SoundSwitchListener(this));
		soundSwitch.setSwitchStatus(userState.isSoundOn);

		TextView textView = new TextView(this);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setTextSize(10);
		textView.setGravity(Gravity.RIGHT);
		// These padding values are raw pixels, not density-scaled.
		textView.setPadding(0, 10, 10, 0);
		textView.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
		textView.setText("关闭后将不会出现操作提示音");
		
		container.addView(soundSwitch);
		container.addView(textView);
		refreshSoundItem();
	}

	@Override
	protected void onDestroy() {
		// The settings are saved before the base teardown, so a toggle made on this screen is
		// persisted whenever the screen closes.
		userState.saveSettings();
		super.onDestroy();
	}
}
