// Stand-in for the host program's CadClientInfo: the CAD client programs found on the machine (none here).
package star.common;

import java.io.File;

public class CadClientInfo {

    private static final CadClientInfo INFO = new CadClientInfo();

    public static CadClientInfo getInfo() {
        return INFO;
    }

    /** The name of the native CAD program that would open the files: none ("") in the stand-in. */
    public String getNativeCad(File[] files) {
        return "";
    }

    public boolean isPtc(File file) {
        return false;
    }
}
