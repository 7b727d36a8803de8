// Stand-in for the host program's NeoException: an error with a severity level and optional details.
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

    private NeoException(String message, Level level, NeoProperty details) {
        super(message);
        _level = level;
        _details = details;
    }

    public Level getLevel() {
        return _level;
    }

    public NeoProperty getDetails() {
        return _details;
    }
}
