/*
 * Splits a single part surface by its patch groups through an interactive panel in the current
 * scene. The action first rejects referenced surfaces, then asks the owning mesh part for the
 * surface's patch groups, sorts them by first patch id and, if there are at least two, installs
 * the panel as the scene's widget panel in create mode. Enabling requires one selected surface on
 * a non-shell mesh part and a current scene that is not editing a part.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.PartSurface;
import star.coremodule.StarBeanNode;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshPart;
import star.meshing.ui.SplitPartSurfaceByPatchPanel;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display="Split by Patch...")
public class SplitPartSurfaceByPatchAction extends SplitPartSurfaceBaseAction
{
  @StarField("The part surface '%s' consists of only one patch\nand can not be split by patch.")
  private static final String SINGLE_PATCH
    = Localizer.getField("SINGLE_PATCH");

  /**
   * Returns the selected scene only when it belongs to the same simulation as the selected node;
   * otherwise null, which both performAction and setEnabled treat as having no usable scene.
   */
  protected Scene getCurrentScene()
  {
    StarBeanNode beanNode = (StarBeanNode) this.lookupObject(StarBeanNode.class);
    Scene selectedScene = VisRegistry.getDefault().getSelectedScene();
    if (selectedScene != null && beanNode != null
      && selectedScene.getSimulation() == beanNode.getSimulation())
      return selectedScene;
    return null;
  }

  /**
   * Orders null before non-null, empty lists before non-empty, then by first element; for
   * [[4,7],[],[2]] the sorted order is [], [2], [4,7].
   */
  private class ArrayListComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      if (o1 == null)
        return (o2 == null) ? 0 : -1;
      if (o2 == null)
        return (o1 == null) ? 0 : 1;

      ArrayList<Integer> x = (ArrayList<Integer>)o1;
      ArrayList<Integer> y = (ArrayList<Integer>)o2;

      if( x.isEmpty()) return (y.isEmpty() ? 0 : -1);
      else if( y.isEmpty()) return 1;
      else
      {
        return (x.get(0).compareTo(y.get(0)));
      }
    }
  }

  @Override
  public void performAction()
  {
    PartSurface partSurface = (PartSurface)this.lookupObject(PartSurface.class);
    Collection<PartSurface> surfaces = new Vector<PartSurface>();
    surfaces.add(partSurface);
    this.checkForReferenceObjects(surfaces);

    List<ArrayList<Integer>> patchGroups = ((MeshPart)partSurface.getPart()).getPartSurfacePatchGroups(partSurface);
    Collections.sort(patchGroups, new ArrayListComparator());

    // Zero or one group is reported through the error manager instead of being thrown, so the
    // action ends without opening the panel.
    if( patchGroups.size() < 2 )
    {
      String msg = String.format(SINGLE_PATCH, partSurface.getPresentationName());
      UserException e = new UserException(msg);
      NeoErrorManager.getSingleton().notify(e);
    }
    else
    {
      Scene scene = this.getCurrentScene();

      // With no usable scene, or while a part is being edited, nothing is shown and no message is
      // given.
      if( scene != null && !scene.isEditingPart() )
      {
        SplitPartSurfaceByPatchPanel panel = new SplitPartSurfaceByPatchPanel(partSurface, patchGroups);
        scene.setWidgetPanel(panel);
        scene.setWidgetPanelToCreateMode();
        panel.setScene(scene);
        scene.showWidgetPanel();
      }
    }
  }

  public void setEnabled(boolean enabled)
  {
    if (!enabled)
    {
      super.setEnabled(enabled);
    }
    else
    {
      Collection<PartSurface> surfaces = this.lookupObjects(PartSurface.class);
      boolean valid = false;
      if( surfaces.size() == 1 && this.getCurrentScene() != null
        && !this.getCurrentScene().isEditingPart() )
      {
        PartSurface surface = surfaces.iterator().next();
        if( surface.getPart() instanceof MeshPart )
        {
          valid = true;
        }
        // Checked after the mesh-part test, so a shell part always ends up disabled whatever its
        // type.
        if( surface.getPart().isShell() )
        {
          valid = false;
        }
      }
      super.setEnabled(valid);
    }
  }
}
