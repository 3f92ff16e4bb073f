/*
 * Animates a GIF by loading frames one at a time through a Bitmap request builder and handing each
 * finished frame to the registered GifDrawable callbacks. loadNextFrame advances the decoder's
 * index, creates a GifFrame target that carries the time the frame is due, and starts the request.
 * onFrameReady swaps the result in as currentFrame, redraws or stops drawables, posts the old
 * frame to mainHandler as message 2, and calls loadNextFrame again, so the two methods loop while
 * isRunning holds. isLoadPending allows only one request at a time, and pendingFrame keeps a
 * result that arrives while the loader is stopped.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final GifDecoder gifDecoder;
    public final Handler mainHandler;
    public final ArrayList callbacks;
    public final BitmapPool bitmapPool;
    public final RequestManager requestManager;
    public boolean isRunning;
    public boolean isLoadPending;
    public boolean isDestroyed;
    public RequestBuilder requestBuilder;
    public GifFrame nextFrame;
    public GifFrame pendingFrame;
    public GifFrame currentFrame;
    public Bitmap firstFrame;
    public int frameWidth;
    public int frameSize;
    public int frameHeight;

    public GifFrameLoader(com.bumptech.glide.a glide, GifDecoder gifDecoder, int frameWidth, int frameHeight, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.v;
        ContextWrapper glideContext = glide.x;
        Context baseContext = glideContext.getBaseContext();
        RequestManager requestManager = com.bumptech.glide.a.b(baseContext).d(baseContext);
        Context bitmapContext = glideContext.getBaseContext();
        RequestManager bitmapRequestManager = com.bumptech.glide.a.b(bitmapContext).d(bitmapContext);
        bitmapRequestManager.getClass();
        // The builder is fixed to Bitmap output with the FRAME_CACHE disk strategy, no animation,
        // no transformation and a size override of frameWidth by frameHeight.
        // setFrameTransformation later adds the default transformation on top.
        RequestBuilder builder = new RequestBuilder(bitmapRequestManager.glide, bitmapRequestManager, Bitmap.class, bitmapRequestManager.context)
                .apply(RequestManager.DEFAULT_REQUEST_OPTIONS)
                .apply(((RequestOptions) ((RequestOptions) ((RequestOptions) new RequestOptions()
                        .diskCacheStrategy(CacheStrategies.FRAME_CACHE)).dontAnimate()).dontTransform())
                        .override(frameWidth, frameHeight));

        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        Handler hand = new Handler(Looper.getMainLooper(), new FrameCallback(0, this));

        this.bitmapPool = bitmapPool;
        this.mainHandler = hand;
        this.requestBuilder = builder;
        this.gifDecoder = gifDecoder;
        this.setFrameTransformation(Transformations.DEFAULT, firstFrame);
    }

    public final void loadNextFrame() {
        if (!this.isRunning) return;
        if (this.isLoadPending) return;

        GifFrame pending = this.pendingFrame;
        if (pending != null) {
            this.pendingFrame = null;
            this.onFrameReady(pending);
            return;
        }

        this.isLoadPending = true;
        GifDecoder decoder = this.gifDecoder;
        GifHeader header = decoder.header;
        int frameCount = header.frameCount;
        int frameIndex;
        int delay;
        // The delay comes from the frame the decoder points at now: with 5 frames and frameIndex
        // 2, frames.get(2).delay is used. A negative index or no frames gives 0, and an index past
        // the end gives -1.
        if (frameCount > 0 && (frameIndex = decoder.frameIndex) >= 0) {
            delay = frameIndex >= 0 && frameIndex < frameCount ? ((GifFrameInfo) header.frames.get(frameIndex)).delay : -1;
        } else {
            delay = 0;
        }
        long targetTime = SystemClock.uptimeMillis() + delay;
        // Advances the index with wrap-around, so with 5 frames index 4 becomes 0. The new index
        // is stored on the decoder and labels the new GifFrame.
        int nextIndex = decoder.frameIndex = (decoder.frameIndex + 1) % decoder.header.frameCount;
        this.nextFrame = new GifFrame(this.mainHandler, nextIndex, targetTime);
        RequestBuilder builder = this.requestBuilder;
        // A random signature gives every frame request its own cache key, so a result cached for
        // an earlier frame is not reused.
        ObjectKey key = new ObjectKey(Math.random());
        RequestBuilder frameRequest = builder.apply((RequestOptions) new RequestOptions().signature(key)).load(decoder);

        frameRequest.into(this.nextFrame, frameRequest);
    }

    public final void onFrameReady(GifFrame frame) {
        this.isLoadPending = false;
        // Once destroyed, the frame goes straight back to mainHandler as message 2 and no further
        // load starts.
        if (this.isDestroyed) {
            mainHandler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        if (!this.isRunning) {
            this.pendingFrame = frame;
            return;
        }
        // A frame without a bitmap is not shown and currentFrame is kept, but the loop still
        // continues through loadNextFrame.
        if (frame.bitmap != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.firstFrame = null;
            }

            GifFrame previous = this.currentFrame;
            this.currentFrame = frame;
            ArrayList callbacks = this.callbacks;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                GifDrawable drawable = (GifDrawable) callbacks.get(i);
                Drawable.Callback callback;
                // Walk up to the first callback that is not itself a drawable
                for (callback = drawable.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback)
                        .getCallback()) {
                }
                if (callback == null) {
                    drawable.stop();
                    drawable.invalidateSelf();
                } else {
                    drawable.invalidateSelf();
                    GifFrameLoader loader = (GifFrameLoader) drawable.state.frameLoader;
                    GifFrame current = loader.currentFrame;
                    // Showing the last frame index counts as one completed loop. With 10 frames,
                    // index 9 increments completedLoops, and with loopCount 3 the drawable stops
                    // once the third loop ends; with loopCount -1 it never stops here.
                    if ((current != null ? current.index : -1) == loader.gifDecoder.header.frameCount - 1) {
                        drawable.completedLoops++;
                    }
                    int loopCount = drawable.loopCount;
                    if (loopCount != -1 && drawable.completedLoops >= loopCount) {
                        drawable.stop();
                    }
                }
            }
            // The replaced frame is posted to mainHandler as message 2 only after every drawable
            // has moved to the new frame.
            if (previous != null) {
                mainHandler.obtainMessage(2, previous).sendToTarget();
            }
        }
        this.loadNextFrame();
    }

    public final void setFrameTransformation(DownsampleStrategy transformations, Bitmap firstFrame) {
        Preconditions.checkNotNull(transformations, "Argument must not be null");
        Preconditions.checkNotNull(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.apply((new RequestOptions()).transform(transformations, true));
        // Size, width and height are taken from firstFrame. The transform goes onto the request
        // builder, so it affects every frame requested afterwards.
        this.frameSize = BitmapUtil.sizeOf(firstFrame);
        this.frameWidth = firstFrame.getWidth();
        this.frameHeight = firstFrame.getHeight();
    }

}
