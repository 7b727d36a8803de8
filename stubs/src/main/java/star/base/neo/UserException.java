// Stand-in for the host program's UserException: an error caused by the user's input, reported as a warning.
package star.base.neo;

import java.util.logging.Level;

public class UserException extends NeoException {

    public UserException(String message) {
        super(message, Level.WARNING);
    }
}
