// Declaration of a media3 internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public final class PlayerCommand {
    public PlayerCommand(PlayerController player, Object argument) {
    }
}
