// Stand-in for the host program's Table: a table of values read from a file.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class Table extends SimulationObject {

    public Table(ClientServerObjectKey key) {
        super(key);
    }
}
