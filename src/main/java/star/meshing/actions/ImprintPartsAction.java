package star.meshing.actions;

import java.util.Collection;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import star.common.PartContact;
import star.common.PartContactGroup;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;
import star.meshing.ui.ImprintPartsOperationDialog;

/**
 * Imprint Parts Action.
 */
@StarAction(display="Imprint...")
public class ImprintPartsAction extends BooleanPartsActionBase{

  @StarField("Imprint Parts")
  public static final String IMPRINT_PARTS = Localizer.getField("IMPRINT_PARTS");

  @StarField("Before CAD imprinting, all existing contacts from the selected parts will be removed.\nDo you want to continue?")
  private static final String CONFIRM = Localizer.getField("CONFIRM");

  @StarField("Confirm CAD imprinting")
  private static final String TITLE = Localizer.getField("TITLE");

  /**
   * 0.01 is used until a dialog supplies a tolerance. Both CAD and discrete imprinting receive
   * this value.
   */
  private double _tolerance = 0.01;

  protected boolean needsTargetPart(){return false;}

  protected String getTitle(){return IMPRINT_PARTS;}

 /**
  * This method collects other inputs, if any, from the user by putting up a dialog.
  * This information is then collectively used to call the appropriate method to
  * imprint the parts.
  * @param mam         - MeshActionManager that allows for the call to imprint.
  * @param parts       - Target Mesh Parts to be operated on.
  */
  protected void performActionFromOperation(MeshActionManager mam,
                                            Collection<MeshPart> parts){
    // The selection is refreshed before checking whether every part is a CAD part.
    lookupParts(); // check partSelection for updates
    SimulationProcessObject simObj = getSimulationProcessObject();
    Simulation sim = simObj.getSimulation();

    //Check if all the parts are cad parts or not -- if all of them are cad parts then brings up
    //the dialog with options of all the modes -- discrete and cad tolerance mode for tolerance input
    //else brings up the dialog without the cad mode and therefore, no tolerance input option.
    ImprintPartsOperationDialog imprintDlg;
    // The tolerance input and CAD mode are offered only when every selected part is a CAD part.
    if(areAllPartsCadParts())
      imprintDlg= new ImprintPartsOperationDialog(sim, true);
    else
      imprintDlg= new ImprintPartsOperationDialog(sim, false);

    imprintDlg.show(simObj);

  /*A null mode means the dialog was cancelled. Otherwise the tolerance is taken from the
    dialog and executeSpecific imprints the parts with the selected mode. */
    String userMode = imprintDlg.getSelectedMode();
    // On cancel, _tolerance keeps its previous value.
    if(userMode == null) return;
    _tolerance = imprintDlg.getTolerance();
    // No target part is passed, since this action never needs one.
    executeSpecific(mam,parts, null, userMode);
  }

 /**
  * Imprints the parts, using CAD imprinting for the "CAD" mode and discrete
  * imprinting otherwise.
  * @param mam         - MeshActionManager that allows for the call to imprint.
  * @param parts       - Target Mesh Parts to be operated on.
  * @param targetPart  - Not used.
  * @param mode        - Imprint mode.
  */
  protected void executeSpecific(MeshActionManager mam,
                                 Collection<MeshPart> parts,
                                 MeshPart targetPart,
                                 String mode){

    // Only the exact, case-sensitive "CAD" selects CAD imprinting; every other mode goes to
    // discrete.
    if("CAD".equals(mode))
       mam.imprintCadParts(parts, mode, _tolerance);
    else
       mam.imprintDiscreteParts(parts, mode, _tolerance);
  }

  /**
   * Returns true to proceed. It asks only when some contact joins a selected part to one outside
   * the selection, e.g. A and B selected with a contact from A to C.
   */
  protected boolean warnAboutRemovedContacts(Collection<MeshPart> parts){
    boolean hasBrokenContact = false;
    for (MeshPart part: parts){
      PartContactGroup contactGroup = part.getPartContactGroup();
      for( Object o : contactGroup.getObjects()){
        PartContact pc = (PartContact)o;
        if (parts.contains(pc.getPart1()) && parts.contains(pc.getPart2())){
          //not broken
        }else{
          hasBrokenContact = true;
          // This leaves only the inner loop; the outer loop keeps going but cannot change the
          // result.
          break;
        }
      }
    }
    if (hasBrokenContact == false ){
      return true;
    }
    String confirm = CONFIRM;
    String title   = TITLE;
    NotifyDescriptor d =
      new NotifyDescriptor.Confirmation(confirm,
                                        title,
                                        NotifyDescriptor.YES_NO_OPTION);
    Object dialogResult = DialogDisplayer.getDefault().notify(d);
    // Any answer other than Yes, including closing the dialog, cancels.
    if (NotifyDescriptor.YES_OPTION == dialogResult){
      return true;
    }
    return false;
  }
}
