// Stand-in for the host program's ProgressPresenter: holds the progress state of the running operation (no window).
package star.base.neo;

public class ProgressPresenter {

    private final NeoSubject _interrupted = new NeoSubject();
    private volatile String _title = "";
    private volatile String _message = "";
    private volatile int _maximum;
    private volatile int _value;
    private volatile boolean _indeterminate;
    private volatile boolean _interruptable;

    public NeoSubject getInterruptedObservable() {
        return _interrupted;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getMessage() {
        return _message;
    }

    public void setMessage(String message) {
        _message = message;
    }

    public int getMaximum() {
        return _maximum;
    }

    public void setMaximum(int maximum) {
        _maximum = maximum;
    }

    public int getValue() {
        return _value;
    }

    public void setValue(int value) {
        _value = value;
    }

    public boolean isIndeterminate() {
        return _indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        _indeterminate = indeterminate;
    }

    public boolean isInterruptable() {
        return _interruptable;
    }

    public void setIsInterruptable(boolean interruptable) {
        _interruptable = interruptable;
    }
}
