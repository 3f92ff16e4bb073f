// Declaration of a library-internal type named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

public class SettingsHolder {
    public State state;

    public static class State {
        public boolean clicked;
    }
}
