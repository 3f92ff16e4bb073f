/*
 * Decides once, in the constructor, whether this permanent view group sits under a detached
 * ancestor. It walks up through ViewGroup2 parents, checking each one's view group. The walk stops
 * at the first detached one (true) or at the first parent that is not a ViewGroup2 (false).
 */
package unnamed;

public class ChainRoot extends ViewGroupBase {

    public final boolean detached;

    public ChainRoot() {
        super(true);
        setup(null);
        ViewGroup2 view = null;
        Element parent = getParentElement();
        if (parent instanceof ViewGroup2) {
            view = (ViewGroup2) parent;
        }
        if (view != null) {
            ViewGroupBase viewGroup = view.getViewGroup();
            // Example: suppose the direct parent's group is not detached and its own ViewGroup2
            // parent's group is detached; the result is true. If that grandparent were not a
            // ViewGroup2 instead, the loop would end with false.
            while (true) {
                if (viewGroup.isDetached()) {
                    detached = true;
                    break;
                } else {
                    parent = viewGroup.getParentElement();
                    ViewGroup2 parentView = null;
                    if (parent instanceof ViewGroup2) {
                        parentView = (ViewGroup2) parent;
                    }
                    if (parentView == null) {
                        detached = false;
                        break;
                    } else {
                        viewGroup = parentView.getViewGroup();
                    }
                }
            }
        } else {
            // Having no ViewGroup2 parent at all counts as not detached.
            detached = false;
        }
    }

    @Override
    public final boolean isPermanent() {
        return true;
    }

    @Override
    public final boolean isDetached() {
        return detached;
    }
}
