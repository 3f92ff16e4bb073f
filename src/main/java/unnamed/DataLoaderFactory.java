/*
 * Chooses a DataLoader and its data class from the type given at construction. Type 0 wraps a
 * ByteBuffer, type 1 wraps any object, and every other value wraps a ParcelFileDescriptor. build
 * casts its argument to match the type, so an argument of the wrong kind fails with
 * ClassCastException.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class DataLoaderFactory implements LoaderFactory {
    public final int type;

    public DataLoaderFactory(int type) {
        this.type = type;
    }

    @Override
    public final DataLoader build(Object context) {
        switch (this.type) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) context;
                return new ByteBufferLoader(0, buffer);
            }
            case 1: {
                ObjectLoader loader = new ObjectLoader(4, context);
                return loader;
            }
            default: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) context;
                return new com.bumptech.glide.load.data.a(descriptor);
            }
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0: {
                return ByteBuffer.class;
            }
            case 1: {
                // Type 1 loaders declare no data class, so asking for one throws instead of
                // returning a fallback.
                throw new UnsupportedOperationException("Not implemented");
            }
            default: {
                return ParcelFileDescriptor.class;
            }
        }
    }
}
