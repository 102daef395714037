/*
 * Drives a WaveView with three property animations played together: a looping wave shift, a single
 * water-level rise and a looping amplitude change. ObjectAnimator sets each value by its property
 * name, so WaveView needs matching setWaveShiftRatio, setWaterLevelRatio and setAmplitudeRatio
 * setters. startAnimation switches the wave on before starting the set, and stopAnimation ends it.
 */
package cn.torvarex.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator{
    private WaveView waveView;
    private AnimatorSet animatorSet;
    public WaveAnimator(WaveView waveView){
        this.waveView=waveView;
        initAnimators();
    }
    //初始化所有动画
    private void initAnimators(){
        List<Animator> animatorList=new ArrayList<>();
        //波移动
        ObjectAnimator mWaveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        mWaveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        mWaveShiftAnim.setDuration(3000);
        mWaveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(mWaveShiftAnim);
        //水位上升
        ObjectAnimator mWaterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, 0.15f);
        mWaterLevelAnim.setDuration(800);
        mWaterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(mWaterLevelAnim);
        //波浪幅度变化效果
        ObjectAnimator mAmplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.05f, 0.03f,0.05f, 0.04f);
        mAmplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAmplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        mAmplitudeAnim.setDuration(5000);
        mAmplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(mAmplitudeAnim);
        //动画集合
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }
    public void startAnimation(){
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
    public void stopAnimation(){
        if(animatorSet !=null){
            //end即可停止
            animatorSet.end();
        }
    }
}
