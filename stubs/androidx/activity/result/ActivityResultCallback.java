// Stand-in for androidx.activity.result.ActivityResultCallback (activity, served only as an AAR): told
// the parsed result of a launch.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
