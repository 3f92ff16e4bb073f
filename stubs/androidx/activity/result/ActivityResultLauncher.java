// Stand-in for androidx.activity.result.ActivityResultLauncher (activity, served only as an AAR):
// what ComponentActivity.registerForActivityResult returns; launch starts the contract's intent.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
