// Declaration of Lottie's FileExtension (network file extension) named by ConfigHolder's library kinds; the program never runs it.
package com.airbnb.lottie.network;

public enum FileExtension {
    JSON,
    ZIP,
    GZIP
}
