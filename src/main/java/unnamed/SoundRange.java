package unnamed;

/**
 * An inclusive range of sound positions that ship in one module (or one pair of it).
 */
public final class SoundRange {
    public final String moduleName;
    public final int start;
    public final int end;

    public SoundRange(final String moduleName, final int start, final int end) {
        this.moduleName = moduleName;
        this.start = start;
        this.end = end;
    }
}
