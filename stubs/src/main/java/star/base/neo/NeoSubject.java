// Stand-in for the host program's NeoSubject: a list of observers, notified in order.
package star.base.neo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NeoSubject {

    private final List<NeoObserver> _observers = new CopyOnWriteArrayList<>();

    public void addObserver(NeoObserver observer) {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
            observer.watching(this);
        }
    }

    public void deleteObserver(NeoObserver observer) {
        _observers.remove(observer);
    }

    public void notifyObservers() {
        notifyObservers(null);
    }

    public void notifyObservers(Object aspect) {
        for (NeoObserver observer : _observers) {
            observer.update(this, aspect);
        }
    }
}
