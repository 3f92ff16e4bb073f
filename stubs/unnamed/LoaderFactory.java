// Declaration of a Glide internal type (model loader factory) named by TaggedDelegate's library kinds and ConfigHolder's; the program never runs it.
package unnamed;

public interface LoaderFactory {
    DataLoader build(LoaderRegistry registry);
}
