// Declaration of a library-internal type (module options) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public final class ModuleOptions {
    public ModuleOptions(int kind, Module[] modules) {
    }
}
