/*
 * Subtracts parts through a dialog in which the user picks a target part and a mode, then selects
 * the resulting part. The base class is told that no target part is needed up front, because the
 * dialog supplies it.
 */
package star.meshing.actions;

import java.util.Collection;

import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;
import star.meshing.ui.SubtractPartsOperationDialog;

@StarAction(display="Subtract...")

public class SubtractPartsAction extends BooleanPartsActionBase
{
  @StarField("Subtract Parts")
  public final static String SUBTRACT_PARTS =
    Localizer.getField("SUBTRACT_PARTS");

  protected boolean needsTargetPart()
  {
    return false;
  }

  protected String getTitle()
  {
    return SUBTRACT_PARTS;
  }

  protected void performActionFromOperation(MeshActionManager mam, Collection<MeshPart> parts)
  {
    SubtractPartsOperationDialog dlg = new SubtractPartsOperationDialog(parts);
    dlg.show(getSimulationProcessObject());
    String mode = dlg.getSelectedMode();
    MeshPart targetPart = dlg.getSelectedPart();
    // If the dialog returns no mode or no target part, nothing is subtracted.
    if (mode == null || targetPart == null)
      return;
    this.executeSpecific(mam, parts, targetPart, mode);
  }

  protected void executeSpecific(MeshActionManager mam, Collection<MeshPart> parts,
    MeshPart targetPart, String mode)
  {
    MeshPart mp = mam.subtractParts(parts, targetPart, mode);
    ActionUtilities.selectObjectAfterExecution(mp);
  }
}
