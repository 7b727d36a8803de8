// Stand-in for the host program's FilePathProperty: a file path given directly or by a file path parameter.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class FilePathProperty extends NamedObject {

    public FilePathProperty(ClientServerObjectKey key) {
        super(key);
    }

    public String getFilePath() {
        return getString("FilePath");
    }

    public void setFilePath(String path) {
        set("FilePath", path);
    }

    public FilePathGlobalParameter getParameter() {
        Object p = getProperty("Parameter");
        return p instanceof FilePathGlobalParameter ? (FilePathGlobalParameter) p : null;
    }

    public void setParameter(FilePathGlobalParameter parameter) {
        set("Parameter", parameter);
    }
}
