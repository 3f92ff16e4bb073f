/*
 * Exposes one untyped payload; callers must know its real type and cast it.
 */
package unnamed;

public interface PayloadSource {
    Object getPayload();
}
