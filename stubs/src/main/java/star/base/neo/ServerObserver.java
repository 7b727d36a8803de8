// Stand-in for the host program's ServerObserver: receives the server's messages of one tag.
package star.base.neo;

public abstract class ServerObserver {

    private final ServerConnection _server;

    public ServerObserver(ServerConnection server) {
        _server = server;
    }

    public ServerConnection getServer() {
        return _server;
    }

    protected abstract void updateSpecific(NeoProperty message);
}
