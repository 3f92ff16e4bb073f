/*
 * Single-method callback that receives a result object.
 */
package unnamed;

public interface ResultCallback {

    void accept(CallbackResult result);
}
