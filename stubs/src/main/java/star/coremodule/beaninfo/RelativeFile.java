// Stand-in for the host program's RelativeFile: a path given relative to a directory (an absolute path stays as it is).
package star.coremodule.beaninfo;

import java.io.File;

public class RelativeFile extends File {

    public RelativeFile(File dir, String path) {
        super((new File(path).isAbsolute() ? new File(path) : new File(dir, path)).getPath());
    }
}
