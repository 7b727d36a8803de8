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

    /** The working directory of the client. */
    public static File getPwd() {
        return new File(System.getProperty("user.dir"));
    }

    /** The path of f relative to dir, or f's absolute path when it lies on another root. */
    public static String getRelativePath(File dir, File f) {
        try {
            return dir.getAbsoluteFile().toPath().relativize(f.getAbsoluteFile().toPath()).toString();
        } catch (IllegalArgumentException e) {
            return f.getAbsolutePath();
        }
    }
}
