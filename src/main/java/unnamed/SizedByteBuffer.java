/*
 * Holds a byte count together with a byte buffer in final fields.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SizedByteBuffer {
    public final int byteCount;
    public final ByteBuffer buffer;

    public SizedByteBuffer(int byteCount, ByteBuffer buffer) {
        this.byteCount = byteCount;
        this.buffer = buffer;
    }
}
