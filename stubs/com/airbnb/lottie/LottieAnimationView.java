// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie, served only as an AAR): keeps the
// animation's frame range, speed, current frame and playing state, and tells its animator listeners
// of start, repeat, end and cancel. Frames advance at each display frame by the time gone, at the
// composition's frame rate; the composition's first and last frame and its rate come from the lottie_rawRes JSON
// (ip, op, fr; 30 frames a second without one). The animation's pictures are not drawn.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.ImageView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class LottieAnimationView extends ImageView {
    // Handed to the listeners as the animation that started, repeated, ended or was cancelled.
    private final ValueAnimator animation = new ValueAnimator();
    private final ArrayList<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final Choreographer.FrameCallback tick = this::doFrame;
    private boolean hasComposition;
    private float compositionStart;
    private float compositionEnd;
    private float frameRate = 30f;
    private float minFrame;
    private float maxFrame;
    private float frame;
    private float speed = 1f;
    private boolean loop;
    private boolean running;
    private long lastFrameTime;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean autoPlay = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("lottie_rawRes".equals(name)) {
                    readComposition(attrs.getAttributeResourceValue(i, 0));
                } else if ("lottie_autoPlay".equals(name)) {
                    autoPlay = attrs.getAttributeBooleanValue(i, false);
                } else if ("lottie_loop".equals(name)) {
                    loop = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        if (autoPlay) {
            playAnimation();
        }
    }

    private void readComposition(int rawRes) {
        if (rawRes == 0) {
            return;
        }
        try (InputStream in = getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            compositionStart = (float) json.optDouble("ip", 0);
            compositionEnd = (float) json.optDouble("op", 0);
            frameRate = (float) json.optDouble("fr", 30);
            hasComposition = true;
            minFrame = compositionStart;
            maxFrame = compositionEnd;
            frame = minFrame;
        } catch (Exception e) {
            hasComposition = false;
        }
    }

    private float clampToComposition(float value) {
        return hasComposition ? Math.max(compositionStart, Math.min(compositionEnd, value)) : value;
    }

    public void setMinAndMaxFrame(int minFrame, int maxFrame) {
        this.minFrame = clampToComposition(minFrame);
        this.maxFrame = clampToComposition(maxFrame);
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
        frame = speed < 0 ? maxFrame : minFrame;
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
            frame += (now - lastFrameTime) / 1000f * frameRate * speed;
        }
        lastFrameTime = now;
        boolean ended = speed < 0 ? frame <= minFrame : frame >= maxFrame;
        if (ended) {
            if (loop) {
                frame = speed < 0 ? maxFrame : minFrame;
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationRepeat(animation);
                }
            } else {
                frame = speed < 0 ? minFrame : maxFrame;
                running = false;
                for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(animation);
                }
                return;
            }
        }
        Choreographer.getInstance().postFrameCallback(tick);
    }
}
