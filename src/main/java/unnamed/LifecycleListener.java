/*
 * Callback pair that implementers receive on resume and on pause.
 */
package unnamed;

public interface LifecycleListener {

    void onResume();


    void onPause();
}
