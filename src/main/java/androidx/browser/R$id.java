/*
 * Holds integer identifiers for a browser-actions menu's header text, item icon, item text, item
 * list and menu view.
 */
package androidx.browser;

public final class R$id {
    public static final int browser_actions_header_text = 2131361939;
    public static final int browser_actions_menu_item_icon = 2131361940;
    public static final int browser_actions_menu_item_text = 2131361941;
    public static final int browser_actions_menu_items = 2131361942;
    public static final int browser_actions_menu_view = 2131361943;
}
