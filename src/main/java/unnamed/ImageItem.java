package unnamed;

/**
 * One picture of the player's carousel: its drawable and the position of its sound in the
 * catalogue.
 */
public final class ImageItem {
    public int drawableId;
    public int index;
}
