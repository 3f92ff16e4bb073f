// Declaration of a WebView support-library boundary interface (org.chromium.support_lib_boundary, served only as an AAR) named by TaggedDelegate's library kinds; the program never runs it.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
