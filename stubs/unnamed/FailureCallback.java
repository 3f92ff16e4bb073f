// Declaration of a library-internal future callback type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public interface FailureCallback {
    void onFailure(Throwable e);
}
