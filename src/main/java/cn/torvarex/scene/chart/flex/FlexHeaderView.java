/*
 * Header shown above the liquidity list: an inflated layout with a money text, a tips text and a
 * wave view whose motion is driven by a single WaveAnimator. initWave sets the base colors, the
 * circle shape and the border. setWaveViewProgress picks colors and a clamped water level, then
 * restarts the animation. setWaveViewStatus pauses or resumes it with the screen.
 */
package cn.torvarex.scene.chart.flex;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.widget.WaveView;

public class FlexHeaderView extends RelativeLayout {

	private TextView moneyText;
	private TextView moneyTipsText;
	private WaveView waveView;
	private WaveAnimator waveAnimator;

	public FlexHeaderView(Context context) {
		super(context);
		initView();
	}

	public FlexHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FlexHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	private void initView(){
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if(layoutInflater != null){
			layoutInflater.inflate(R.layout.chart_flex_header_view,this);
		}
		moneyText = (TextView)findViewById(R.id.flex_head_money);
		moneyTipsText = (TextView) findViewById(R.id.flex_head_money_tips);
		waveView = (WaveView)findViewById(R.id.flex_waveview);
		waveAnimator = new WaveAnimator(waveView);
	}
	public void initWave(){
		waveView.setWaveColor(Color.argb(255, 217, 232, 250),
				Color.argb(255, 76, 145, 229));
		waveView.setShapeType(WaveView.ShapeType.CIRCLE);
		int borderWidth = 1;
		waveView.setBorder(borderWidth, Color.parseColor("#fff6f8fa"));
	}
	/**
	 * Null or empty strings leave the previous text in place rather than clearing it; setMoneyTips
	 * behaves the same way.
	 */
	public void setMoneyText(String money){
		if(!TextUtils.isEmpty(money)){
			moneyText.setText(money);
		}
	}
	public void setMoneyTips(String tips){
		if(!TextUtils.isEmpty(tips)){
			moneyTipsText.setText(tips);
		}
	}
	/**
	 *
	 * @param progress 传进来的动画的progress
	 */
	public void setWaveViewProgress(float progress){
		// Values up to 0.02 switch to the alternate colors with a fixed level of 0.04, so a
		// near-empty wave stays visible; above 0.93 the level is capped. For example 0.01 gives
		// 0.04, 0.5 gives 0.5 and 0.97 gives 0.93.
		if (progress <= 0.02){
			waveView.setWaveColor(Color.parseColor("#f36e6e"),
					Color.parseColor("#66f36e6e"));
			waveAnimator.setWaterLevel(0.04f);
		}else{
			waveView.setWaveColor(Color.argb(255, 217, 232, 250),
					Color.argb(255, 76, 145, 229));
			if (progress >= 0.93){
				waveAnimator.setWaterLevel(0.93f);
			}else{
				waveAnimator.setWaterLevel(progress);
			}
		}
		waveAnimator.start();
	}
	/**
	 * 波浪动画进出栈要暂停
	 */
	public void setWaveViewStatus(boolean runFlag){
		if(runFlag){
			waveAnimator.start();
		}else{
			waveAnimator.stop();
		}
	}
}
