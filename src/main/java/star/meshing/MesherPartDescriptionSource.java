package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.ApplicationManager;

/**
 * An extension of the MeshOperationPartDescriptionSource class that is used to keep track of
 * mesher options used for each part in the model
 */
public class MesherPartDescriptionSource extends MeshOperationPartDescriptionSource {

  public MesherPartDescriptionSource(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public boolean describesSurfaceMeshes() {
    // Only surface mesher, surface wrapper and gas turbine meshers describe surface meshes; keep
    // this set equal to the one in isVisibleChild.
    return getMesher().getMesherType() == MesherBase.MesherType.SURFACE_MESHER ||
        getMesher().getMesherType() == MesherBase.MesherType.SURFACE_WRAPPER ||
        getMesher().getMesherType() == MesherBase.MesherType.GAS_TURBINE;
  }

  /**
   * Return the mesher that this description source corresponds to.
   * @return the mesher object
   */
  public MesherBase getMesher() {
    MesherBase mb =(MesherBase)getClientServerObject("Mesher");
    return mb;
  }

  @Override
  public boolean isVisibleChild() {
    // Same three mesher types as describesSurfaceMeshes, so only sources that describe surface
    // meshes show in the tree.
    return getMesher().getMesherType() == MesherBase.MesherType.SURFACE_MESHER ||
        getMesher().getMesherType() == MesherBase.MesherType.SURFACE_WRAPPER ||
        getMesher().getMesherType() == MesherBase.MesherType.GAS_TURBINE;
  }

  /**
   * Returns the name of the mesher's operation, followed by the mesher's short name
   * unless the mesher is a surface wrapper
   * @return the presentation name
   */
  public String getPresentationName() {
    // Falls back to the inherited name when there is no mesher or operation. Otherwise operation
    // "Op" with mesher short name "M" gives "Op.M", and a surface wrapper gives just "Op".
    String presentationName = super.getPresentationName();
    if (getMesher() != null) {
      if (getMesher().getOperation() != null) {
        presentationName = getMesher().getOperation().getPresentationName();
        if(getMesher().getMesherType() != MesherBase.MesherType.SURFACE_WRAPPER){
          presentationName += "." + getMesher().getShortName();
        }
      }
    }
    // The getter also stores the computed name in descriptionName without firing a change, but
    // only when the root object is writable.
    if(!ApplicationManager.getSingleton().getRootObject(this).isReadOnly()) {
      setSilently("descriptionName", presentationName);
    }
    return presentationName;
  }
  
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";
    // Only the mesher gets an accessor path appended to the journal symbol.
    if (child == getMesher()) j += "getMesher()";
    return j;
  }

}
