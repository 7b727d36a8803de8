package star.meshing;

import javax.swing.SwingUtilities;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.Simulation;
import star.vis.EdtUtils;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.VisRegistry;

/**
 * Interface class for part contact managers between the server and the client.
 */
public class PartContactsBrowser extends ClientServerObject {

  public PartContactsBrowser(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Stops the part contacts browser.
   */
  public void stop() {
    // Journaled before the server command runs, so the call is recorded even if the command
    // throws.
    methodToJournal("stop");
    execute("StopPartContactsBrowser");
  }

  /**
   * @return a PartsBrowser containing a list of parts for the source side
   */
  public PartsBrowser getSourcePartsBrowser() {
    return (PartsBrowser) getClientServerObject("SourcePartsBrowser");
  }

  /**
   * @return a PartsBrowser containing a list of parts for the target side
   */
  public PartsBrowser getTargetPartsBrowser() {
    return (PartsBrowser) getClientServerObject("TargetPartsBrowser");
  }

  /**
   * @return a PartsBrowser containing a list of parts for the contact surfaces
   */
  public PartsBrowser getPartSurfaceContactsBrowser() {
    return (PartsBrowser) getClientServerObject("PartSurfaceContactsBrowser");
  }

  /**
   * @return a PartDisplayer to display model parts
   */
  public PartDisplayer getOtherSourcesDisplayer() {
    return (PartDisplayer) getClientServerObject("OtherSourcesDisplayer");
  }

  /**
   * @return a PartDisplayer to display model parts
   */
  public PartDisplayer getOtherTargetsDisplayer() {
    return (PartDisplayer) getClientServerObject("OtherTargetsDisplayer");
  }

  /**
   * Removes all contact information
   */
  public void deleteContactsOnAllSources() {
    methodToJournal("deleteContactsOnAllSources");
    execute("PartContactsBrowserDeleteContactsOnAllSources");
  }

  /**
   * Removes selected contact information
   */
  public void deleteContactOnSelectedParts() {
    methodToJournal("deleteContactOnSelectedParts");
    execute("PartContactsBrowserDeleteContactOnSelectedParts");
  }

  /**
   * Removes a contact that uses a specific contact surface
   */
  public void deleteSelectedPartSurfaceContact() {
    methodToJournal("deleteSelectedPartSurfaceContact");
    execute("PartContactsBrowserDeleteSelectedPartSurfaceContact");
  }

  /**
   * Resets the camera of the selected scene if it belongs to this simulation
   *
   * @param args    arguments
   */
  public void notifyCameraReset(NeoProperty args) {
    // Resets only when a scene is selected and it belongs to this browser's simulation; otherwise
    // nothing happens.
    final Runnable r = new Runnable() {
      public void run() {
        final Scene s = VisRegistry.getDefault().getSelectedScene();
        if (s != null) {
          if (s.getSimulation() == Simulation.getInstance(PartContactsBrowser.this)) {
            s.resetCamera();
          }
        }
      }
    };

    // The scene is touched only on the event dispatch thread. Other threads wait until the reset
    // finishes, and a caller already on that thread runs it inline instead of re-dispatching.
    if (!SwingUtilities.isEventDispatchThread()) {
      try {
        // Any exception from the wait or the reset is dropped, so a failed reset is not reported.
        EdtUtils.invokeAndWait(r);
      } catch (Exception e) {
        // Should not happen.
      }
    } else {
      r.run();
    }
  }
  
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";
    // The checks are chained, so only one accessor is appended; any other child goes to the
    // inherited journal path.
    if (child == getSourcePartsBrowser()) j += "getSourcePartsBrowser()";
    else if (child == getTargetPartsBrowser()) j += "getTargetPartsBrowser()";
    else if (child == getPartSurfaceContactsBrowser()) j += "getPartSurfaceContactsBrowser()";
    else j = super.journalChild(child);
    return j;
  }
}
