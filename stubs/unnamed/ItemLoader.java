// Declaration of a Glide internal type (model loader) named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public interface ItemLoader extends DataLoader {
}
