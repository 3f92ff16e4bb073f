package base;

import android.app.Application;

/**
 * Common Application base of the maker's apps; the app's Application class extends it.
 */
public class BaseApplication extends Application {
}
