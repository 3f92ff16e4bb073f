// Stand-in for com.bumptech.glide.RequestBuilder (Glide, served only as an AAR): a request for a
// bitmap drawable resource (the app loads PNG pictures only). into(view) shows the placeholder, waits
// until the view has its size, then decodes the resource down-sampled to that size, applies the
// transformations in order and shows the result. Loading runs on the main thread; a later request for
// the same view replaces a waiting one.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<TranscodeType> {
    // The latest request for each view.
    private static final Map<ImageView, RequestBuilder<?>> REQUESTS = new WeakHashMap<>();

    private final Context context;
    private final int resourceId;
    private Drawable placeholder;
    private final ArrayList<Transformation<Bitmap>> transformations = new ArrayList<>();

    RequestBuilder(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public RequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        transformations.add(transformation);
        return this;
    }

    public RequestBuilder<TranscodeType> fitCenter() {
        return transform(new FitCenter());
    }

    /**
     * Unlike Glide, the decode and transformations run at once on the calling thread with no
     * memory or disk cache, and no default transformation is taken from the view's scale type.
     */
    public void into(ImageView view) {
        REQUESTS.put(view, this);
        // With no placeholder the view keeps its old image until the load, where Glide clears it
        // to null.
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            load(view, view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (REQUESTS.get(view) != RequestBuilder.this) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    load(view, view.getWidth(), view.getHeight());
                }
                return true;
            }
        });
    }

    private void load(ImageView view, int width, int height) {
        REQUESTS.remove(view);
        Bitmap decoded = decode(width, height);
        Resource<Bitmap> resource = () -> decoded;
        for (Transformation<Bitmap> transformation : transformations) {
            resource = transformation.transform(context, resource, width, height);
        }
        view.setImageDrawable(new BitmapDrawable(context.getResources(), resource.get()));
    }

    // The resource as a bitmap at least the target's size where possible.
    private Bitmap decode(int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resourceId, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeResource(context.getResources(), resourceId, options);
    }
}
