/*
 * Forwards overlay lifecycle and result callbacks across a binder: each method writes its
 * arguments into a parcel from obtainParcel and sends it under its own fixed transaction code.
 * Methods that return nothing hand the parcel to transactOneway, while onRestoreInstanceState and
 * isFinishing use transactForResult, read the reply parcel and recycle it themselves. The write
 * order in each method must match what the receiving side reads for that code.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends ProxyBase implements MobileAdsSetting {

    public AdOverlayProxy(final IBinder base) {
        // The descriptor string and the number are passed unchanged to ProxyBase, which holds the
        // binder that every call in this class goes through.
        super(base, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", 3);
    }

    @Override
    public final void onWrapper(final ObjectWrapper wrapper) {
        final Parcel parcel = obtainParcel();
        ParcelUtils.writeWrapper(parcel, wrapper);
        transactOneway(parcel, 13);
    }

    @Override
    public final void onPause() {
        transactOneway(obtainParcel(), 7);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        final Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        transactOneway(parcel, 1);
    }

    @Override
    public final void onRestoreInstanceState(final Bundle bundle) {
        final Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        final Parcel finalParcel = transactForResult(parcel, 6);
        // A nonzero leading int in the reply means bundle data follows, and it is read into the
        // caller's bundle in place; on zero the bundle is left as it was.
        if (finalParcel.readInt() != 0) {
            bundle.readFromParcel(finalParcel);
        }
        // Recycled on both branches, so the reply parcel must not be used after this line.
        finalParcel.recycle();
    }

    @Override
    public final void onDestroy() {
        transactOneway(obtainParcel(), 10);
    }

    @Override
    public final void onResume() {
        transactOneway(obtainParcel(), 14);
    }

    @Override
    public final boolean isFinishing() {
        final Parcel parcel = transactForResult(obtainParcel(), 11);
        // The reply encodes the boolean as an int, so any nonzero value counts as true.
        final boolean finishing = parcel.readInt() != 0;
        parcel.recycle();
        return finishing;
    }

    @Override
    public final void onStart() {
        transactOneway(obtainParcel(), 3);
    }

    @Override
    public final void onStop() {
        transactOneway(obtainParcel(), 5);
    }

    @Override
    public final void onCreate() {
        transactOneway(obtainParcel(), 2);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions,
            final int[] grantResults) {
        final Parcel parcel = obtainParcel();
        // Request code, permission names and grant results go out in this order, and the receiver
        // must read them back the same way.
        parcel.writeInt(requestCode);
        parcel.writeStringArray(permissions);
        parcel.writeIntArray(grantResults);
        transactOneway(parcel, 15);
    }

    @Override
    public final void onRestart() {
        transactOneway(obtainParcel(), 4);
    }

    @Override
    public final void onUserLeaveHint() {
        transactOneway(obtainParcel(), 9);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        final Parcel parcel = obtainParcel();
        parcel.writeInt(requestCode);
        // Request code, result code and then the intent; the same ordering rule applies as for the
        // permissions call above.
        parcel.writeInt(resultCode);
        ParcelUtils.writeParcelable(parcel, data);
        transactOneway(parcel, 12);
    }

    @Override
    public final void onNewIntent() {
        transactOneway(obtainParcel(), 8);
    }

}
