package cn.torvarex.home;

import android.graphics.Color;

import cn.torvarex.widget.WaveView;

/**
 * Runnable that styles the wave view. The wave colours are white at alpha 0x20 (behind) and 0x28 (front)
 * (32/255 is about 13%).
 */
class WaveStyleRunnable implements Runnable {
    private final WaveView waveView;
    final SocreStoreFragment owner;

    WaveStyleRunnable(SocreStoreFragment fragment, WaveView waveview) {
        this.owner = fragment;
        this.waveView = waveview;
    }

    @Override
    public void run() {
        this.waveView.setWaveColor(Color.parseColor("#20fafafa"), Color.parseColor("#28fafafa"));
        this.waveView.setShapeType(WaveView.ShapeType.SQUARE);
        // Zero width and alpha 00, so no border is drawn.
        this.waveView.setBorder(0, Color.parseColor("#00ffffff"));
    }
}
