/*
 * Debug action that passes the selected mesh parts to MeshActionManager.debugDumpPartsInfo, using
 * its title string as the mode argument and needing no target part.
 */
package star.meshing.actions;

import java.util.Collection;

import star.locale.annotation.StarAction;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;

@StarAction(display = "Dump Part Info")
public class DebugDumpPartsInfoAction extends DebugPartsActionBase
{

  public static final String CONTACT_SUMMARY = "Dump Part Info";

  protected boolean needsTargetPart()
  {
    return false;
  }

  protected String getTitle()
  {
    return CONTACT_SUMMARY;
  }

  protected void executeSpecific(MeshActionManager mam, Collection<MeshPart> parts, String mode)
  {
    mam.debugDumpPartsInfo(parts, mode);
  }
}
