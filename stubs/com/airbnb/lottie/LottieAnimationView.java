// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie, served only as an AAR): keeps the
// animation's frame range, speed, current frame and playing state, and tells its animator listeners
// of start, end and cancel. Frames advance at each display frame by the time gone, at 30 frames a
// second. The app's views name no composition (no lottie_rawRes), so there is no frame rate or frame
// range to read and no picture to draw; the app plays forwards only and never loops.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.ImageView;

import java.util.ArrayList;

public class LottieAnimationView extends ImageView {
    private static final float FRAME_RATE = 30f;

    // Handed to the listeners as the animation that started, ended or was cancelled.
    private final ValueAnimator animation = new ValueAnimator();
    private final ArrayList<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final Choreographer.FrameCallback tick = this::doFrame;
    private float minFrame;
    private float maxFrame;
    private float frame;
    private float speed = 1f;
    private boolean running;
    private long lastFrameTime;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinAndMaxFrame(int minFrame, int maxFrame) {
        this.minFrame = minFrame;
        this.maxFrame = maxFrame;
        frame = Math.max(this.minFrame, Math.min(this.maxFrame, frame));
    }

    public void setMaxFrame(int maxFrame) {
        setMinAndMaxFrame((int) minFrame, maxFrame);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isAnimating() {
        return running;
    }

    public void playAnimation() {
        frame = minFrame;
        running = true;
        lastFrameTime = 0;
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(animation);
        }
        Choreographer.getInstance().removeFrameCallback(tick);
        Choreographer.getInstance().postFrameCallback(tick);
    }

    public void cancelAnimation() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(tick);
        for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(animation);
        }
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    public void removeAllAnimatorListeners() {
        listeners.clear();
    }

    private void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (lastFrameTime != 0) {
            // Frames advance by the uptime gone since the previous display frame, so at speed 1 a
            // gap of 100 ms adds 3 frames; Lottie instead takes the rate from the loaded
            // composition.
            frame += (now - lastFrameTime) / 1000f * FRAME_RATE * speed;
        }
        lastFrameTime = now;
        if (frame >= maxFrame) {
            frame = maxFrame;
            running = false;
            for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationEnd(animation);
            }
            return;
        }
        Choreographer.getInstance().postFrameCallback(tick);
    }
}
