/*
 * Binder-facing interface with five ad lifecycle callbacks; a load failure passes a zze error
 * object.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener extends IInterface {
   void onAdClicked();

   void onAdClosed();

   void onAdFailedToLoad(zze error);

   void onAdImpression();

   void onAdOpened();
}
