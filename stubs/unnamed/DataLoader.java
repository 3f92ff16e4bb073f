// Declaration of a Glide internal type (model loader) named by ConfigHolder's library kinds and TaggedDelegate's; the program never runs it.
package unnamed;

public interface DataLoader {
}
