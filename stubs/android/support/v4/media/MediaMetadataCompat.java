// Stand-in for android.support.v4.media.MediaMetadataCompat (androidx.media, served only as an AAR):
// hands on to the framework's MediaMetadata, whose builder checks each key's value type.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;

public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_ALBUM_ART = MediaMetadata.METADATA_KEY_ALBUM_ART;

    private final MediaMetadata metadata;

    private MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    /** The framework MediaMetadata. */
    public Object getMediaMetadata() {
        return metadata;
    }

    public static final class Builder {
        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public Builder putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            builder.putLong(key, value);
            return this;
        }

        public Builder putBitmap(String key, Bitmap value) {
            builder.putBitmap(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(builder.build());
        }
    }
}
