// Declaration of an ads-SDK internal type named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

public class EngineLoadState {
    public long startTime;
    public Object latencies;
    public Object engine;
    public Object callback;
    public Object settings;
}
