/*
 * Mutable holder pairing a public string key with a string value.
 */
package unnamed;

public final class KeyValuePair {
    public String key;
    public String value;
}
