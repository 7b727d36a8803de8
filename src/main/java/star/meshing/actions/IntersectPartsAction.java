/*
 * Intersects the given parts through the mesh action manager and selects the part it returns; no
 * target part is needed, and the title string labels the dialog.
 */
package star.meshing.actions;

import java.util.Collection;

import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;

/**
 * Intersect Parts Action.
 */
@StarAction(display="Intersect...")
public class IntersectPartsAction extends BooleanPartsActionBase{

  /** String that is the title of the dialog. */
  @StarField("Intersect Parts")
  public static final String INTERSECT_PARTS = Localizer.getField("INTERSECT_PARTS");

  protected boolean needsTargetPart(){return false;}

  protected String getTitle(){return INTERSECT_PARTS;}

  protected void executeSpecific(MeshActionManager mam,
                                 Collection<MeshPart> parts,
                                 MeshPart targetPart,
                                 String mode){
    // The mode chosen by the user is passed straight through, and the resulting part is selected
    // once the operation finishes.
    MeshPart mp = mam.intersectParts(parts, mode);
    ActionUtilities.selectObjectAfterExecution(mp);
  }
}
