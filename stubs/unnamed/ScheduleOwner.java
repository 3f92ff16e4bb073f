// Declaration of a scheduler-library internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class ScheduleOwner {
}
