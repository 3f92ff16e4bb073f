// Declaration of an ads-SDK (OMID) internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class SessionServiceHolder {
    public Object delegate;
}
