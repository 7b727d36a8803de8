// Stand-in for the host program's ServerConnection: one dispatch from command name to handler, logging every call.
package star.base.neo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class ServerConnection {

    /** Does a command's bookkeeping on the in-memory tree and answers with its result. */
    public interface CommandHandler {
        NeoProperty handle(ClientServerObject target, NeoProperty args);
    }

    /** A group of handlers for one area, found through ServiceLoader. */
    public interface CommandGroup {
        void register(ServerConnection server);
    }

    private final ObjectRegistry _registry;
    private final Map<String, CommandHandler> _handlers = new ConcurrentHashMap<>();
    private final List<String> _log = new ArrayList<>();
    private final Map<String, List<ServerObserver>> _observers = new ConcurrentHashMap<>();
    private final NeoSubject _logChanged = new NeoSubject();
    private final ServerProxy _proxy = new ServerProxy();
    private final List<BiConsumer<ClientServerObject, String>> _writeHandlers = new CopyOnWriteArrayList<>();
    /** How many handlers the thread is in: what a handler writes is the server's own bookkeeping. */
    private final ThreadLocal<int[]> _handling = ThreadLocal.withInitial(() -> new int[1]);

    public ServerConnection(ObjectRegistry registry) {
        _registry = registry;
        for (CommandGroup group : ServiceLoader.load(CommandGroup.class)) {
            group.register(this);
        }
    }

    public ObjectRegistry getObjectRegistry() {
        return _registry;
    }

    public void addHandler(String command, CommandHandler handler) {
        _handlers.put(command, handler);
    }

    /** Logs the call, then runs its handler; a command with no handler answers an empty result. */
    public NeoProperty execute(ClientServerObject target, String command, NeoProperty args, boolean wait) {
        NeoProperty in = args == null ? new NeoProperty() : args;
        String entry = (target == null ? "-" : target.getClass().getSimpleName() + " \"" + target.getPresentationName() + "\"")
                + " " + command + (wait ? " (wait) " : " ") + in;
        synchronized (_log) {
            _log.add(entry);
        }
        _logChanged.notifyObservers(entry);
        CommandHandler handler = _handlers.get(command);
        NeoProperty result;
        _handling.get()[0]++;
        try {
            result = handler == null ? null : handler.handle(target, in);
        } finally {
            _handling.get()[0]--;
        }
        return result == null ? new NeoProperty() : result;
    }

    /** Hears of each value that the client writes (in the sheet, a dialog or a macro), with the object and its name. */
    public void addWriteHandler(BiConsumer<ClientServerObject, String> handler) {
        _writeHandlers.add(handler);
    }

    /** A value was written to the object: the write handlers hear of it when the client wrote it. */
    void written(ClientServerObject object, String property) {
        if (_handling.get()[0] == 0) {
            _writeHandlers.forEach(h -> h.accept(object, property));
        }
    }

    public List<String> getCommandLog() {
        synchronized (_log) {
            return new ArrayList<>(_log);
        }
    }

    public NeoSubject getLogChangedObservable() {
        return _logChanged;
    }

    public void addServerObserver(String tag, ServerObserver observer) {
        _observers.computeIfAbsent(tag, t -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(observer);
    }

    public void removeServerObserver(String tag, ServerObserver observer) {
        List<ServerObserver> list = _observers.get(tag);
        if (list != null) {
            list.remove(observer);
        }
    }

    /** Sends a message of the tag to its observers (the server's notifications, e.g. progress). */
    public void notifyServerObservers(String tag, NeoProperty message) {
        for (ServerObserver observer : _observers.getOrDefault(tag, List.of())) {
            observer.updateSpecific(message);
        }
    }

    public ServerProxy getServerProxy() {
        return _proxy;
    }

    /** The server's side of the connection: no macro plays in the stand-in. */
    public static class ServerProxy {
        public boolean isMacroPlaying() {
            return false;
        }
    }
}
