// Stand-in for j$.util.Objects (the Java library desugaring's name for java.util.Objects, not served):
// hands on to java.util.Objects.
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }
}
