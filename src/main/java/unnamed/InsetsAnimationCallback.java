/*
 * Adapts the platform window insets animation callback to a separate handler. Each platform
 * animation is wrapped in an InsetsAnimation that is cached in a map, so the handler sees the same
 * wrapper through prepare, start, progress and end. onEnd drops the wrapper from the map.
 * onProgress refreshes a reused list of running wrappers, which the handler receives as a
 * read-only view.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public List runningAnimations;
    public final InsetsAnimationHandler dispatcher;
    public final HashMap animationStates;
    public ArrayList animationList;

    public InsetsAnimationCallback(InsetsAnimationHandler handler) {
        // DISPATCH_MODE_STOP keeps the platform from dispatching these animations on to child
        // views.
        super(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP);
        this.animationStates = new HashMap();
        this.dispatcher = handler;
    }

    public final InsetsAnimation stateFor(WindowInsetsAnimation animation) {
        // Creates the wrapper on first sight of an animation; its impl keeps the platform
        // animation so that fraction updates reach the right object.
        InsetsAnimation state = (InsetsAnimation)this.animationStates.get(animation);
        if (state == null) {
            state = new InsetsAnimation(0, null, 0L);
            InsetsAnimationImpl impl = state.impl = new InsetsAnimationImpl(animation);
            this.animationStates.put(animation, state);
        }

        return state;
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        InsetsAnimation state = this.stateFor(animation);
        this.dispatcher.onPrepare(state);
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds b) {
        InsetsAnimation state = this.stateFor(animation);
        InsetsBounds bounds = new InsetsBounds(b);
        bounds = this.dispatcher.onStart(state, bounds);
        BoundsFactory.prepare();
        // Bounds returned by the handler are converted back to platform insets to build the
        // platform Bounds result.
        return BoundsFactory.create(((InsetsValues)bounds.lowerBound).toPlatform(), ((InsetsValues)bounds.upperBound).toPlatform());
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {

        InsetsAnimation state = this.stateFor(animation);
        this.dispatcher.onEnd(state);
        // Removed after dispatch so the handler still gets the cached wrapper in onEnd, and
        // finished animations do not stay in the map.
        this.animationStates.remove(animation);
    }



    @Override
    public WindowInsets onProgress(WindowInsets windowInsets, List list) {
        // The list and its unmodifiable view are created once and cleared on later frames. A
        // reference the handler keeps therefore stays valid, but its contents change on every
        // call.
        if (this.animationList == null) {
            this.animationList = new ArrayList<>(list.size());
            this.runningAnimations = DesugarCollections.unmodifiableList(this.animationList);
        } else {
            this.animationList.clear();
        }

        // Walks from last to first, so running wrappers appear in the reverse of the platform
        // order: platform order A, B gives B, A.
        for(int i = list.size() - 1; i >= 0; --i) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation)list.get(i);
            InsetsAnimation state = this.stateFor(animation);
            float fraction = animation.getFraction();
            InsetsAnimationImpl impl = state.impl;
            // Copies the platform fraction into the wrapper before the handler reads it.
            impl.setFraction(fraction);
            this.animationList.add(state);
        }

        WindowInsetsWrapper insets = WindowInsetsWrapper.wrap(null, windowInsets);

        insets = this.dispatcher.onProgress(insets, this.runningAnimations);
        return insets.unwrap();
            }
}
