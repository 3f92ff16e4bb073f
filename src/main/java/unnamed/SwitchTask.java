/*
 * Runs one of four jobs, chosen by kind, on target, code and payload: 0 delivers a result value
 * for a request code through a ResultRegistry, 1 reports an IntentSender failure as a result
 * intent, 2 hands code and payload to an IndexedUpdater, and any other kind reads one metadata
 * field of a media resource. The casts happen only in run, so the objects passed in must match the
 * kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    /**
     * Arguments arrive as target, code, payload and kind, in that order.
     */
    public SwitchTask(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.code = i;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        int code = this.code;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                ResultRegistry resultRegistry = (ActivityRegistry) obj3;
                Object value = ((SyncResult) obj).value;
                // The request code is mapped to its key first; a code with no key drops the
                // result.
                String str = (String) resultRegistry.codeToKey.get(code);
                if (str != null) {
                    RegistryEntry registryEntry = (RegistryEntry) resultRegistry.keyToEntry.get(str);
                    // With a registered callback, the value is delivered only if the key was still
                    // in launchedKeys, and removing the key allows at most one delivery; without a
                    // callback, the value is kept in parsedResults and the key leaves
                    // pendingResults.
                    if ((registryEntry != null ? registryEntry.callback : null) != null) {
                        SuccessCallback successCallback = registryEntry.callback;
                        successCallback.getClass();
                        if (resultRegistry.launchedKeys.remove(str)) {
                            successCallback.onResult(value);
                            return;
                        }
                        return;
                    }
                    resultRegistry.pendingResults.remove(str);
                    resultRegistry.parsedResults.put(str, value);
                    return;
                }
                return;
            case 1:
                ResultRegistry resultRegistry2 = (ActivityRegistry) obj3;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) obj;
                // The failure becomes a result intent for the same request code, with result code
                // 0 and the exception stored under the androidx extra key.
                resultRegistry2.dispatchResult(code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            case 2:
                ((IndexedUpdater) ((ViewHolderBinder) obj3).delegate).update(code, obj);
                return;
            default:
                Context context = (Context) obj3;
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(context.getApplicationContext(), MediaUriResolver.uriForResource(context.getApplicationContext(), code));
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    if (extractMetadata != null) {
                        Integer.parseInt(extractMetadata);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the retriever is released even when reading or parsing
                    // throws; release may itself throw IOException, which is only logged.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                return;
        }
    }
}
