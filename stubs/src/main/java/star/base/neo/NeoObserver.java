// Stand-in for the host program's NeoObserver: told of each notification of the subjects it watches.
package star.base.neo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NeoObserver {

    private final List<NeoSubject> _subjects = new CopyOnWriteArrayList<>();

    public abstract void update(NeoSubject subject, Object aspect);

    void watching(NeoSubject subject) {
        _subjects.add(subject);
    }

    /** Stops watching every subject this observer was added to. */
    public void finish() {
        for (NeoSubject subject : _subjects) {
            subject.deleteObserver(this);
        }
        _subjects.clear();
    }
}
