/*
 * Holds a chunk header that records how many chunks a chunked document contains, and prints that
 * count as one line ahead of the base chunk's own details.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.HashSet;

public final class ChunkedDocument extends BaseChunk {
    public static final Charset UTF_16LE = Charset.forName("UTF-16LE");
    public static final byte[] TERMINATOR = {0, 0};
    public final long chunkCount;

    static {
        new HashSet<>().add(ChunkGuid.CONTENT_CHUNK);
    }

    public ChunkedDocument(long position, BigInteger size, long chunkCount) {
        super(ChunkGuid.CHUNKED_DOCUMENT, position, size);
        this.chunkCount = chunkCount;
    }

    @Override
    public final String describe(String str) {
        // Puts str in front of the count line, then hands that text and str to appendDetails so
        // the inherited details follow.
        return appendDetails(str, TextBuilder.start(str, "  | : Contains: \"").append(this.chunkCount).append("\" chunks").append(Lines.SEPARATOR).toString());
    }
}
