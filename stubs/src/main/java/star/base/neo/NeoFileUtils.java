// Stand-in for the host program's NeoFileUtils: file name helpers.
package star.base.neo;

import java.io.File;

public class NeoFileUtils {

    private NeoFileUtils() {
    }

    /** The text after the last dot of the file's name, or "" when it has none. */
    public static String getExtension(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
