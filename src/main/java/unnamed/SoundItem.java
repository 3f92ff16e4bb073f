package unnamed;

/**
 * One sound of the picker: its thumbnail, its title, its index in the sound arrays, whether it can
 * be played now (available), whether it is chosen (selected) and whether it is unlocked (enabled).
 */
public final class SoundItem {
    public int thumbResId;
    public String name;
    public int index;
    public boolean available;
    public boolean selected;
    public boolean enabled;
}
