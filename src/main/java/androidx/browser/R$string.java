/*
 * Holds integer identifiers for a copy-confirmation message and three fallback menu labels: copy
 * link, open in browser and share link.
 */
package androidx.browser;

public final class R$string {
    public static final int copy_toast_msg = 2131886201;
    public static final int fallback_menu_item_copy_link = 2131886281;
    public static final int fallback_menu_item_open_in_browser = 2131886282;
    public static final int fallback_menu_item_share_link = 2131886283;
}
