/*
 * A plain mutable holder for an Android Context, its version info, a timestamp and a weak
 * reference, with no behavior of its own.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.lang.ref.WeakReference;

public final class ContextHolder {
  public Context                      context;
  public VersionInfoParcel            versionInfo;
  public long                         timestamp;
  public WeakReference                contextRef;
}
