/*
 * Narrows the preprocessing choices by the imprint's resulting mesh type. It walks up from its
 * preprocess parent, through the controls manager, to the imprint parts operation. It drops the
 * intersect-surfaces choice unless that operation produces a nonconformal mesh.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display = "Imprint Preprocess Specification", hint = "Imprint orientation specification")
public class ImprintPreprocessOption extends ImprintPreprocessOptionBase
{

  public ImprintPreprocessOption(ClientServerObjectKey key)
  {
    super(key);
  }

  private boolean isNonconformalImprint()
  {
    ClientServerObject parent = getParent();
    if (parent instanceof ImprintPreprocess)
    {
      // Assumes the chain preprocess, controls manager, imprint parts operation; any other
      // ancestor type fails the cast.
      ImprintValuesManager manager = (ImprintValuesManager) ((ImprintPreprocess) parent).getParent();
      ImprintPartsOperation operation = (ImprintPartsOperation) manager.getParent();
      return operation.getResultingMeshType().getSelectedElement() == ImprintResultingMeshTypeOption.Type.NONCONFORMAL;
    }
    // With any other parent the mesh type cannot be reached, so the full list is kept.
    return true;
  }

  @Override
  public List<ImprintPreprocessOptionBase.Type> getElements()
  {
    // Copying the base list means the removal below never changes the list the base class
    // returned.
    List<ImprintPreprocessOptionBase.Type> filtered = new ArrayList<ImprintPreprocessOptionBase.Type>(super.getElements());
    // Intersect Surfaces is only applicable for nonconformal imprint
    if (!this.isNonconformalImprint())
    {
      filtered.remove(ImprintPreprocessOptionBase.Type.INTERSECT_SURFACES);
    }
    return filtered;
  }
}
