// Declaration of an appcompat internal type (tool bar action bar) named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.view.Window;

public class ActionBarHost {
    public Window window;

    public void closeMenu(MenuModel menu) {
    }
}
