// Stand-in for the host program's DataSourceCreator: makes the data sources a displayer can show.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class DataSourceCreator extends ClientServerObject {

    public DataSourceCreator(ClientServerObjectKey key) {
        super(key);
    }
}
