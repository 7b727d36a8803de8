/*
 * Extends the current-scene highlight action so that it also finds highlightable parts among
 * custom mesh controls and local meshing extents.
 */
package star.meshing.actions;

import star.coremodule.actions.HighlightPartCurrentSceneAction;
import star.locale.annotation.StarAction;
import star.meshing.CustomMeshControl;
import star.meshing.LocalMeshingExtent;

@StarAction(display = "Highlight")
public class HighlightObjectsInCurrentSceneAction extends HighlightPartCurrentSceneAction
{

  public HighlightObjectsInCurrentSceneAction()
  {
    super();
  }

  @Override
  public boolean hasHighlightableParts()
  {
    // The second lookup runs only when no custom mesh control is found.
    return (!this.lookupObjects(CustomMeshControl.class).isEmpty() ||
    		!this.lookupObjects(LocalMeshingExtent.class).isEmpty());
  }
}
