/*
 * Holds a chapter's title and start time as an immutable value with value equality, and adds
 * nothing to a media metadata builder. equals, hashCode and toString all read both fields, so
 * title must be non-null for them to work.
 */
package unnamed;

public final class ChapterMarker implements MetadataEntry {
    public final long startTimeMs;
    public final String title;

    public ChapterMarker(String title, long startTimeMs) {
        this.startTimeMs = startTimeMs;
        this.title = title;
    }

    @Override // unnamed.MetadataEntry
    public final void populateMediaMetadata(MetadataBuilder metadataBuilder) {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterMarker.class != obj.getClass()) {
            return false;
        }
        ChapterMarker chapterMarker = (ChapterMarker) obj;
        return this.startTimeMs == chapterMarker.startTimeMs && this.title.equals(chapterMarker.title);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long startTime = this.startTimeMs;
        // Folds the 64-bit time into an int by XORing its two halves, then mixes it with the title
        // hash. Int arithmetic wraps on overflow, and markers that are equal under equals get
        // equal hashes.
        return this.title.hashCode() + (((((int) (startTime ^ (startTime >>> 32))) + 527) * 31) - Integer.MAX_VALUE) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        long startTime = this.startTimeMs;
        // -9223372036854775807L marks an unset time
        String startText = (startTime == -9223372036854775807L ? "UNSET" : Long.valueOf(startTime)).toString();
        int length = startText.length();
        String titlePart = ", title=".concat(this.title);
        // The initial capacity covers the 21-character fixed prefix plus the time text and the
        // title part.
        return BuilderStrings.concat(new StringBuilder(titlePart.length() + (length + 21)), "Chapter: startTimeMs=",
                startText, "", titlePart);
    }
}
