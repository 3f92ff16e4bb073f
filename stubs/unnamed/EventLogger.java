// Declaration of a Firebase internal type (analytics logger) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public interface EventLogger {
}
