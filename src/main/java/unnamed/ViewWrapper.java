/*
 * Pairs the base view's context id and data with a mutable Android View field, which stays null
 * until something assigns it.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper extends BaseView {

    public View view;

    public ViewWrapper(int contextId, Object data) {
        super(contextId, data);
    }
}
