/*
 * Immutable: icon, title and type are set once in the constructor, and type holds one of the codes
 * listed below.
 */
package unnamed;

/**
 * A choice of the player's set-as list: its icon, its title and its type (1 ringtone,
 * 2 notification, 3 a contact's ringtone, 4 alarm, 5 wallpaper; RingTypes holds the older list).
 */
public final class OptionItem {
    public final int icon;
    public final String title;
    public final int type;

    public OptionItem(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }
}
