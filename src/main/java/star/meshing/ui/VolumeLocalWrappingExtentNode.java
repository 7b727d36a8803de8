/*
 * Tree node for a volume local wrapping extent that rebuilds its child nodes when the extent's
 * "DoAutoVOI" property changes. The listener is attached through a weak wrapper, and the node
 * keeps it alive by holding it in a field. Rebuilds are always posted to the event thread.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.meshing.VolumeLocalWrappingExtent;
import star.vis.EdtUtils;

/**
 * VolumeLocalWrappingExtentNode
 */
public class VolumeLocalWrappingExtentNode extends LocalMeshingExtentNode
{
  /**
   * Strong reference so the weak listener lives as long as this node. Without the field the
   * listener could be collected and updates would stop.
   */
  private SeedPointManagerChangeListener _seedPointManagerChangeListener = new SeedPointManagerChangeListener();

  /**
   * Constructor
   *
   * @param aVLWExtent
   * @throws java.beans.IntrospectionException
   */
  public VolumeLocalWrappingExtentNode(VolumeLocalWrappingExtent aVLWExtent)
    throws IntrospectionException
  {
    // The superclass sets _extent, so registering the listener has to come after this call.
    super(aVLWExtent);

    // Now register for when seed/alignment point UI settings change.
    _extent.addPropertyChangeListener("DoAutoVOI",
                                      WeakListeners.propertyChange(_seedPointManagerChangeListener,
                                                                    "DoAutoVOI", _extent));
  }

  /**
   * Update the display when the seed/alignment point managers change.
   */
  private class SeedPointManagerChangeListener implements PropertyChangeListener 
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      // The property event may arrive off the event thread, so the child refresh is posted to the
      // event thread instead of being run inline.
      EdtUtils.invokeLater(new Runnable() {
        public void run() {
          updateChildrenNodes();
        }
      });
    }
  }
}
