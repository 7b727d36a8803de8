// Stand-in for the host program's NeoJournal: the simulation's journal, the Java macro lines in order.
package star.base.neo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class NeoJournal {

    private final List<String> _lines = new ArrayList<>();
    private final NeoSubject _changed = new NeoSubject();

    public static NeoJournal getJournal(ClientServerObject obj) {
        return obj.getObjectRegistry().getJournal();
    }

    public synchronized void add(String line) {
        _lines.add(line);
        _changed.notifyObservers(line);
    }

    public synchronized List<String> getLines() {
        return new ArrayList<>(_lines);
    }

    public NeoSubject getChangedObservable() {
        return _changed;
    }

    public boolean isRecording() {
        return true;
    }

    public boolean isRecordingGraphics() {
        return false;
    }

    static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static <T> String join(Collection<? extends T> values, Function<T, String> text) {
        return values == null ? "" : values.stream().map(text).collect(Collectors.joining(", "));
    }

    static <T> String list(Collection<? extends T> values, Function<T, String> text) {
        return "new ArrayList<>(Arrays.asList(" + join(values, text) + "))";
    }
}
