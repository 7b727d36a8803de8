// Stand-in for the host program's ProxyRepresentationNode: the explorer node of a representation that refers to another.
package star.common.ui;

import java.beans.IntrospectionException;

import star.common.ProxyRepresentation;

public class ProxyRepresentationNode extends RepresentationNode {

    public ProxyRepresentationNode(ProxyRepresentation rep) throws IntrospectionException {
        super(rep, rep);
    }
}
