// Declaration of appcompat's MenuBuilder named by TaggedDelegate's library kinds; the program never runs it.
package androidx.appcompat.view.menu;

import android.view.Menu;

/**
 * An interface here; a class in appcompat.
 */
public interface MenuBuilder extends Menu {
}
