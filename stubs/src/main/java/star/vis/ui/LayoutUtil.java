// Stand-in for the host program's LayoutUtil: the stand-in has no layout views.
package star.vis.ui;

import star.vis.Scene;

public final class LayoutUtil {

    private LayoutUtil() {
    }

    public static boolean isReferencedByLayoutView(Scene scene) {
        return false;
    }
}
