// Declaration of a WebView-support internal type (web message data) named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class MessageData {
    public int type;
    public String text;

    public MessageData(String text) {
        this.text = text;
    }

    public MessageData(byte[] data) {
        this.type = 1;
    }
}
