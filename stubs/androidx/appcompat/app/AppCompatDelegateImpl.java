// Declaration of appcompat's AppCompatDelegateImpl (its window and action-menu closing) named by TaggedDelegate's library kinds; the program never runs it.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class AppCompatDelegateImpl {
    public Window mWindow;

    /**
     * Empty here; appcompat closes its action menus.
     */
    public void checkCloseActionMenu(MenuBuilder menu) {
    }
}
