// Stand-in for the host program's SelectionLoopNotifier: tells observers of a finished selection loop.
package star.vis;

import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import star.base.neo.DoubleVector;

public class SelectionLoopNotifier {

    /** Gets the loop's points (x, y, z triples) when it completes; any other notice ends the loop. */
    public abstract static class SelectionLoopNotifyReceiver implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            if (arg instanceof DoubleVector) {
                actionComplete((DoubleVector) arg, new double[16], MouseEvent.BUTTON1);
            } else {
                actionFinished();
            }
        }

        protected abstract void actionComplete(DoubleVector points, double[] matrix, int button);

        protected abstract void actionFinished();
    }
}
