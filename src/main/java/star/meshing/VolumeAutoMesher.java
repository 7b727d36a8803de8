package star.meshing;

import java.util.Collection;
import java.util.Iterator;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.FieldFunction;
import star.common.FilterModel;
import star.common.Table;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.annotation.StarBeanProperty;

/**
 *  The Volume Mesher for STAR-Auto mesher. 
 */
public class VolumeAutoMesher extends AutoMesher {

  /**
   * One stored slot shared by the deprecated table accessors and the field-function-refinement
   * accessors.
   */
  private static final String FFOBJECT = "FieldFunctionRefinementObject";

  public VolumeAutoMesher(ClientServerObjectKey key)
  {
    super(key);
  }

  /** Return the type of mesher this is. */
  public MesherBase.MesherType getMesherType()
  {
    return MesherBase.MesherType.VOLUME_MESHER;
  }



  @Deprecated
  public Table getMeshSizeTable ()
  {
    // Throws ClassCastException when a FieldFunction, rather than a Table, is stored under the
    // shared key.
    return (Table)this.getClientServerObject(FFOBJECT);
  }

  /** To set or clear a mesh size table. */
  @Deprecated
  public void setMeshSizeTable (Table t)
  {
    this.set(FFOBJECT, t);
  }

  /**
   *  To get the Client server object used for field function based refinement: mesh size table or field function
   * @return the client server object
   */
  public ClientServerObject getFieldFunctionRefinementObject()
  {
    return (ClientServerObject) getClientServerObject(FFOBJECT);
  }

  /**
   *  To set mesh size table or field function for field function based refinement
   * @param cso          mesh size table or field function
   */
  public void setFieldFunctionRefinementObject(ClientServerObject cso)
  {
    // null is accepted and clears the object. Any type other than Table or FieldFunction is
    // rejected before anything is stored.
    if (cso == null || cso instanceof Table || cso instanceof FieldFunction)
      this.set(FFOBJECT, cso);
    else
      throw new IllegalArgumentException("Expected an argument of type Table or FieldFunction");
  }

  /**
   *  To get the list input for setting or clearing a field function refinement object
   * @return the list input for setting or clearing a field function refinement object
   */
  @StarBeanProperty(expert = true, display = "Field Function based Refinement", 
    hint = "Select a mesh size table or field function for field function based refinement.")
  public ObjectSelectorInput getFieldFunctionRefinementObjectInput()
  {
    FilterModel fm = FilterModel.MeshSizeTablesFieldFunctionsFilterModel;
    SelectorDescriptor desc = new SelectorDescriptor.Builder(this.getOperation().getSimulation(), fm) 
    .selected(getFieldFunctionRefinementObject())
    .selectionType(ModelDescriptor.SelectionType.Single)
    .build();
    return new ObjectSelectorInput(desc);
  }

  /**
   *  Implementation called by the description
   * @param v an input object
   */
  public void setFieldFunctionRefinementObjectInput(ObjectSelectorInput v)
  {
    Collection<ClientServerObject> csos = v.getSelectedInstances();
    Iterator iterator = csos.iterator();
    // Only the first selected instance is used. An empty selection clears the refinement object.
    if (iterator.hasNext())
    {
      ClientServerObject cso = (ClientServerObject) iterator.next();
      setFieldFunctionRefinementObject(cso);
      return;
    }
    setFieldFunctionRefinementObject(null);
  }

}
