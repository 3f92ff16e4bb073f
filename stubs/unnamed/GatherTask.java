// Declaration of an ads-SDK internal type named by TaggedDelegate's library kinds; the program never runs it.
package unnamed;

public final class GatherTask {
    public GatherTask(GatheredFuture future, SignalAssembler assembler, AdExecutor executor) {
    }
}
