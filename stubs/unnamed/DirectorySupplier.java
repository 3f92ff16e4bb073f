// Declaration of a Play Core internal type (local testing directory supplier) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public interface DirectorySupplier {
    Object supply();
}
