// Declaration of a library-internal type named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

public interface SwitchPresenter {
    void handleClick(boolean fromUser);
}
