/*
 * Loads a native library by name, first from the system search path and, on a link error, from the
 * app's native library directory. One shared lock makes each load run alone.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class NativeLibraryLoader {
    public static final TaggedLogger LOGGER = new TaggedLogger("SplitInstallHelper", 4);

    public static void loadLibrary(Context context, String libraryName) {
        synchronized (NativeLoadLock.class) {
            try {
                System.loadLibrary(libraryName);
            } catch (UnsatisfiedLinkError e) {
                // Fall back to loading the library directly from the app's native library directory
                final String libPath = context.getApplicationInfo().nativeLibraryDir + "/" + System.mapLibraryName(libraryName);
                // System.mapLibraryName turns a name such as foo into libfoo.so on Android.
                File nativeLibrary = new File(libPath);
                if (!nativeLibrary.exists()) {
                    // The original link error is rethrown when no file exists at that path.
                    throw e;
                }
                System.load(libPath);
            }
        }
    }
}
