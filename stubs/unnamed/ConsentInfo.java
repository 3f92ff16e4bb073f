// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public class ConsentInfo {
    public String consentString;
    public Object updatedAt;

    public boolean isValid() {
        return false;
    }
}
