package unnamed;

import android.util.SparseArray;

/** A {@link SeekMap} that looks up seek points per segment in sparse arrays. */
public final class SparseSeekMap implements SeekMap {
  public final SparseArray<long[]> timeUsBySegment;
  public final SparseArray<long[]> positionsBySegment;
  public final long durationUs;
  public final long fallbackPosition;
  public final int segmentIndex;

  public SparseSeekMap(
      SparseArray<long[]> timeUsBySegment,
      SparseArray<long[]> positionsBySegment,
      long durationUs,
      long fallbackPosition,
      int segmentIndex) {
    this.timeUsBySegment = timeUsBySegment;
    this.positionsBySegment = positionsBySegment;
    this.durationUs = durationUs;
    this.fallbackPosition = fallbackPosition;
    this.segmentIndex = segmentIndex;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public boolean isLive() {
    return false;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    long[] timesUsForSegment = timeUsBySegment.get(segmentIndex);
    long[] positionsForSegment = positionsBySegment.get(segmentIndex);
    if (timesUsForSegment == null || positionsForSegment == null) {
      timesUsForSegment = timeUsBySegment.get(segmentIndex);
      positionsForSegment = positionsBySegment.get(segmentIndex);
      if (timesUsForSegment == null || positionsForSegment == null) {
        // Fall back to the seek points of the first stored segment.
        timesUsForSegment = timeUsBySegment.valueAt(0);
        positionsForSegment = positionsBySegment.valueAt(0);
      }
    }
    if (timesUsForSegment.length == 0) {
      // No seek points recorded: seek to the fallback position.
      SeekPoint point = new SeekPoint(/* timeUs= */ 0, fallbackPosition);
      return new SeekPoints(point, point);
    } else if (timeUs < timesUsForSegment[0]) {
      // Seeking before the first seek point: seek to the fallback position.
      SeekPoint point = new SeekPoint(/* timeUs= */ 0, fallbackPosition);
      return new SeekPoints(point, point);
    } else {
      // Normal seek case.
      int result = ArraySearch.binarySearch(timesUsForSegment, timeUs, true);
      SeekPoint point = new SeekPoint(timesUsForSegment[result], positionsForSegment[result]);
      return new SeekPoints(point, point);
    }
  }
}
