// Stand-in for the host program's ShellRegion: a region of shell (2D) cells.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class ShellRegion extends Region {

    public ShellRegion(ClientServerObjectKey key) {
        super(key);
    }
}
