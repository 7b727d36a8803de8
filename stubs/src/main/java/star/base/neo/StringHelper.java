// Stand-in for the host program's StringHelper: string helpers.
package star.base.neo;

public class StringHelper {

    private StringHelper() {
    }

    /** The class name of the object without its package. */
    public static String getJustClassName(Object o) {
        return o.getClass().getSimpleName();
    }
}
