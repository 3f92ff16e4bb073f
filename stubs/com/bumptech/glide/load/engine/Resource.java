// Stand-in for com.bumptech.glide.load.engine.Resource (Glide, served only as an AAR): a loaded
// resource handed through the transformations.
package com.bumptech.glide.load.engine;

/**
 * Only get(); Glide's Resource also has getResourceClass, getSize and recycle.
 */
public interface Resource<Z> {
    Z get();
}
