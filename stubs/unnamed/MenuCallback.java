// Declaration of an appcompat internal type (menu callbacks) named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public interface MenuCallback {
    boolean handleSubMenuOpen(MenuModel menu);

    void handleMenuClose(MenuModel menu, boolean allMenusAreClosing);
}
