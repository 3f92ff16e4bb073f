/*
 * Defines two shared instances, DEFAULT and ALTERNATE, both passing 9 to MarkerBase's constructor.
 */
package unnamed;

public final class SentinelValue extends MarkerBase {

    public static final SentinelValue DEFAULT = new SentinelValue(9);


    public static final SentinelValue ALTERNATE = new SentinelValue(9);

    public SentinelValue(int i) {
        super(i);
    }

}
