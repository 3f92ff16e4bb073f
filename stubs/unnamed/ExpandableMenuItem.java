// Declaration of an appcompat internal type (menu item) named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

public interface ExpandableMenuItem {
    boolean collapseActionView();
}
