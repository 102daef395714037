/*
 * Drives a WaveView's wave through three animators played together, rebuilt each time
 * setWaterLevel is called. start shows the wave and runs the current set; until a level has been
 * set it only shows the wave. stop ends the set, and a later start replays it, so the water rises
 * from 0 again.
 */
package cn.torvarex.scene.chart.flex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.torvarex.widget.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
	private WaveView waveView;
	private AnimatorSet animatorSet;

	public WaveAnimator(WaveView waveView){
		this.waveView = waveView;
	}
	private void createAnimators(float waterLevel){
		final float initAmplitudeRatio = 0.03f;
		final float finalAmplitudeRatio = 0.035f;
		final long shiftDuration = 1000;
		final long startDuration = 3000;
		final long amplitudeDuration = 8000;

		List<Animator> animators = new ArrayList<>();
		
		// ObjectAnimator resolves these property names to setters on WaveView, for example
		// "waveShiftRatio" to setWaveShiftRatio.
		ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
		waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
		waveShiftAnim.setDuration(shiftDuration);
		waveShiftAnim.setInterpolator(new LinearInterpolator());
		animators.add(waveShiftAnim);

		// Runs once, rising from 0 to the target over 3 seconds and slowing near the end, while
		// the shift and amplitude animators loop forever.
		ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
				waveView, "waterLevelRatio", 0f, waterLevel);
		waterLevelAnim.setDuration(startDuration);

		waterLevelAnim.setInterpolator(new DecelerateInterpolator());
		animators.add(waterLevelAnim);
		
		ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
				waveView, "amplitudeRatio",
				initAmplitudeRatio, finalAmplitudeRatio);
		amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
		amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
		amplitudeAnim.setDuration(amplitudeDuration);
		amplitudeAnim.setInterpolator(new LinearInterpolator());
		animators.add(amplitudeAnim);

		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
	}
	public void start(){
		waveView.setShowWave(true);
		if (animatorSet != null) {
			animatorSet.start();
		}
	}

	public void setWaterLevel(float waterLevel) {
		if (animatorSet != null) {
			// Cancelling the old set first keeps two sets from animating the same view at once.
			animatorSet.cancel();
		}
		createAnimators(waterLevel);
	}

	public void stop(){
		if (animatorSet != null) {
			animatorSet.end();
		}
	}
}
