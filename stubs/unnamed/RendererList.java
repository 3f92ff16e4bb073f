// Declaration of a media3 internal type named by PlayerCore (a media3 internal); the program never runs it.
package unnamed;

public class RendererList {
}
