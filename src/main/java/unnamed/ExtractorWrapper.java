/*
 * Adapts an image extractor to the media extractor interface. The format number chooses a PNG or a
 * BMP extractor, and sniff, read, seek and init are forwarded to it unchanged.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class ExtractorWrapper implements MediaFormatExtractor {

    public final ImageExtractor extractor;
    public final int mark;

    /**
     * Format 1 selects PNG; every other value, including 0, falls to the BMP extractor.
     */
    public ExtractorWrapper(int format) {
        this.mark = format;
        // the second argument is the file signature: 0x424D ("BM") for BMP, 0x8950 for PNG
        switch (mark) {
            default:
                this.extractor = new ImageExtractor("image/bmp", 16973, 2);
                break;
            case 1:
                this.extractor = new ImageExtractor("image/png", 35152, 2);
                break;
        }
    }

    @Override
    public final List getSupportedFormats() {
        // The switch has only a default branch, so every mark gets the empty list.
        switch (this.mark) {
            default:
                return ArrayImmutableList.EMPTY;
        }
    }

    /**
     * Does nothing; the wrapped extractor is not released here.
     */
    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(MediaInput input) throws IOException {
        return this.extractor.sniff(input);
    }

    @Override
    public final int read(MediaInput input, SeekHelper seekHelper) throws IOException {
        return this.extractor.read(input, seekHelper);
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }

    @Override
    public final void init(MediaOutput output) {
        this.extractor.init(output);
    }
}
