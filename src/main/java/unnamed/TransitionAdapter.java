/*
 * Adapter with empty transition callbacks that subclasses override as needed. The final dispatch
 * methods forward start and end events to onTransitionStart and onTransitionEnd, so subclasses can
 * change those events only through the two hooks.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class TransitionAdapter implements TransitionCallbacks {

    @Override
    public void onTransitionCancel() {
    }


    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public final void dispatchTransitionStart(Transition transition) {
        onTransitionStart(transition);
    }


    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public final void dispatchTransitionEnd(Transition transition) {
        onTransitionEnd(transition);
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume() {
    }
}
