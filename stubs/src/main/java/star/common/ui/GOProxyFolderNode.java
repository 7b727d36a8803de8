// Stand-in for the host program's GOProxyFolderNode: the node of a folder of geometry object proxies.
package star.common.ui;

import java.beans.IntrospectionException;

import star.common.GOProxyFolder;
import star.coremodule.StarBeanNode;

public class GOProxyFolderNode extends StarBeanNode {

    public GOProxyFolderNode(GOProxyFolder folder) throws IntrospectionException {
        super(folder);
    }
}
