/*
 * Combo box editor that lists the simulation's regions, with an empty choice first.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import org.openide.nodes.Node;

import star.common.Region;
import star.coremodule.beaninfo.NodeComboPropertyEditor;

public class PartRegionEditor extends NodeComboPropertyEditor
{
  public PartRegionEditor() 
  {
  }

  public Collection getOptions(Node node)
  {
    Collection<Region> regions = getSimulation().getRegionManager().getRegions();
    Vector<Region> options = new Vector<Region>(regions);
    // Putting null at position 0 makes the first option "no region": regions [A, B] become [null,
    // A, B].
    options.add(0, null);
    return options;
  }
}
