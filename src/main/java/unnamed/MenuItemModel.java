/*
 * An immutable pair of drawable id and text, both set once in the constructor.
 */
package unnamed;

/**
 * An options menu item: its icon (a drawable id, which also tells the menu's click listener which
 * item it is) and its text.
 */
public final class MenuItemModel {
    public final int iconRes;
    public final CharSequence text;

    public MenuItemModel(int iconRes, CharSequence text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
