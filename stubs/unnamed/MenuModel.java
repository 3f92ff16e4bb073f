// Declaration of an appcompat internal type (menu builder) named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

import android.view.Menu;

public interface MenuModel extends Menu {
}
