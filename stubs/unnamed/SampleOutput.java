// Declaration of a media3 internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public interface SampleOutput {
}
