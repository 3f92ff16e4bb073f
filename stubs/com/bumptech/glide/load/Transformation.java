// Stand-in for com.bumptech.glide.load.Transformation (Glide, served only as an AAR): a change applied
// to a loaded resource for a target of outWidth x outHeight pixels.
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * Unlike Glide's, this interface does not extend Key, so no disk-cache key methods are needed.
 */
public interface Transformation<T> {
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
