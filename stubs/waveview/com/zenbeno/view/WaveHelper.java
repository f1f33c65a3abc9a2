// Stand-in for the WaveView library's sample helper (gelitenight WaveView's WaveHelper, not
// served; the app names it in com.zenbeno.view): runs the wave animation of one WaveView.
package com.zenbeno.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public class WaveHelper {
    private final WaveView waveView;
    private ValueAnimator shiftAnimator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    /** Starts moving the waves sideways, one wave length a second, until cancel(). */
    public void start() {
        // Only the sideways shift is animated here; the library's sample helper also animates the
        // water level and amplitude.
        cancel();
        shiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shiftAnimator.setDuration(1000);
        shiftAnimator.setInterpolator(new LinearInterpolator());
        shiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
        shiftAnimator.start();
    }

    public void cancel() {
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
            shiftAnimator = null;
        }
    }
}
