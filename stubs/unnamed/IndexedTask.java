// Declaration of a scheduler-library internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public final class IndexedTask implements Runnable {
    public IndexedTask(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
