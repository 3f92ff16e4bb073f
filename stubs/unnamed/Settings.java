// Declaration of a Firebase Crashlytics internal type (settings) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public class Settings {
}
