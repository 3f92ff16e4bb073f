/*
 * A bare holder: items stays null until a caller assigns the list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * kind 8: the items of the options menu, which the menu's adapter shows and its click listener reads.
 */
public final class ListHolder {
    public ArrayList<MenuItemModel> items;

    public ListHolder(int kind) {
    }
}
