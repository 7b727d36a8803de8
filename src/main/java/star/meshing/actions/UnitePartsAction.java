/*
 * Unite variant of the boolean parts action: it supplies the dialog title, asks for no target part
 * and carries out the unite through MeshActionManager. The resulting part is then selected.
 */
package star.meshing.actions;

import java.util.Collection;

import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;

@StarAction(display="Unite...")
public class UnitePartsAction extends BooleanPartsActionBase 
{   
  @StarField("Unite Parts")
  public static final String UNITE_PARTS = Localizer.getField("UNITE_PARTS");

  /**
   * With no target part requested, the targetPart argument of executeSpecific is ignored here.
   */
  @Override
  protected boolean needsTargetPart()
  {
    return false;
  }

  @Override
  protected String getTitle()
  {
    return UNITE_PARTS;
  }

  /**
   * Unites every given part, using the chosen mode, into the part returned by uniteParts, which
   * then becomes the selection.
   */
  @Override
  protected void executeSpecific(MeshActionManager mam, Collection<MeshPart> parts, MeshPart targetPart, String mode)
  {
    MeshPart mp = mam.uniteParts(parts, mode);
    ActionUtilities.selectObjectAfterExecution(mp);
  }
}
