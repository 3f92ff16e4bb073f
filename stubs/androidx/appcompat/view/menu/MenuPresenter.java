// Declaration of appcompat's MenuPresenter (its menu callbacks) named by TaggedDelegate's library kinds; the program never runs it.
package androidx.appcompat.view.menu;

public interface MenuPresenter {
    interface Callback {
        boolean onOpenSubMenu(MenuBuilder subMenu);

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    }
}
