// Declaration of a Lottie internal type (network file extension) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public enum FileFormat {
    JSON,
    ZIP,
    GZIP
}
