// Stand-in for the host program's GOProxyable: objects whose derived geometry is shown through proxies.
package star.common;

public interface GOProxyable {

    /** A part that shows the objects it derives from as a client-side proxy hierarchy. */
    interface ProxyOwner {

        GOProxyHierarchy getClientSideProxyHierarchy();
    }
}
