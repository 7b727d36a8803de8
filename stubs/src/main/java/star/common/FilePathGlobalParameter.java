// Stand-in for the host program's FilePathGlobalParameter: a named global parameter holding a file path.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class FilePathGlobalParameter extends SimulationObject {

    public FilePathGlobalParameter(ClientServerObjectKey key) {
        super(key);
    }

    /** How an expression refers to the parameter. */
    public String getReferenceString() {
        return "${" + getPresentationName() + "}";
    }
}
