// Declaration of a Glide internal type named by TaggedDelegate's library kinds and ConfigHolder's; the program never runs it.
package unnamed;

public interface LoaderRegistry {
    DataLoader build(Class modelClass, Class dataClass);
}
