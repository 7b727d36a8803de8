// Stand-in for the host program's NeoException: an error with a severity level, optional details and cause.
package star.base.neo;

import java.util.logging.Level;

public class NeoException extends RuntimeException {

    private final Level _level;
    private final NeoProperty _details;

    public NeoException(String message) {
        this(message, Level.SEVERE, new NeoProperty());
    }

    public NeoException(String message, Level level) {
        this(message, level, new NeoProperty());
    }

    public NeoException(String message, NeoProperty details) {
        this(message, Level.SEVERE, details);
    }

    /** Wraps a failure of the client's own code, e.g. a reflective call; its message is the cause's. */
    public NeoException(Throwable cause) {
        super(cause.getMessage() == null ? cause.toString() : cause.getMessage(), cause);
        _level = Level.SEVERE;
        _details = new NeoProperty();
    }

    private NeoException(String message, Level level, NeoProperty details) {
        super(message);
        _level = level;
        _details = details;
    }

    public Level getLevel() {
        return _level;
    }

    /** The level the error is reported with (same as getLevel()). */
    public Level getSeverity() {
        return _level;
    }

    public NeoProperty getDetails() {
        return _details;
    }
}
