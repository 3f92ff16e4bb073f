// Declaration of a library-internal dialog type named by ClickDispatcher's library kinds; the program never runs it.
package unnamed;

public interface ChoiceDialog {
    void dismiss();
}
