// Declaration of a media3 internal type (SEI reader callback) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public interface SeiConsumer {
    void consume(long time, ParsableBuffer buffer);
}
