// Stand-in for the host program's SimulationLockOperation: runs performAction under the simulation's lock, then finish.
package star.coremodule.actions;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.SwingUtilities;

import star.base.neo.NeoErrorManager;
import star.base.neo.ProgressPresenter;
import star.common.Simulation;
import star.common.TaskInfo;
import star.coremodule.SimulationProcessObject;
import star.locale.annotation.StarOperation;

public abstract class SimulationLockOperation {

    private static final Map<SimulationProcessObject, ReentrantLock> LOCKS = new WeakHashMap<>();

    private final SimulationProcessObject _spo;
    protected String _title = "";
    private TaskInfo _task;

    public SimulationLockOperation(SimulationProcessObject spo) {
        _spo = spo;
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            StarOperation op = c.getAnnotation(StarOperation.class);
            if (op != null) {
                _title = op.title().replace("&", "");
                break;
            }
        }
    }

    public SimulationProcessObject getSimulationProcessObject() {
        return _spo;
    }

    protected Simulation getSimulation() {
        return _spo.getSimulation();
    }

    public String getTitle() {
        return _title;
    }

    protected boolean canInterrupt() {
        return false;
    }

    /** The work done while the simulation is locked. */
    protected abstract void performAction();

    /** Called on the caller's thread before the work starts. */
    protected void start() {
    }

    /** Called after the work, also when it failed. */
    protected void finish() {
    }

    protected void onError(Exception e) {
        NeoErrorManager.getSingleton().notify(e);
    }

    protected TaskInfo getOperationContext() {
        return null;
    }

    protected void startTask() {
        _task = getOperationContext();
    }

    protected void stopTask() {
        _task = null;
    }

    /**
     * Runs the operation: on a background thread when called on the event thread (as from a menu),
     * else synchronously on the calling thread.
     */
    public void execute() {
        start();
        if (SwingUtilities.isEventDispatchThread()) {
            new Thread(this::run, _title).start();
        } else {
            run();
        }
    }

    private void run() {
        ReentrantLock lock;
        synchronized (LOCKS) {
            lock = LOCKS.computeIfAbsent(_spo, k -> new ReentrantLock());
        }
        lock.lock();
        try {
            ProgressPresenter pp = _spo == null ? null : _spo.getProgressPresenter();
            if (pp != null) {
                pp.setTitle(_title);
                pp.setIsInterruptable(canInterrupt());
            }
            performAction();
        } catch (RuntimeException e) {
            onError(e);
        } finally {
            lock.unlock();
            finish();
        }
    }
}
