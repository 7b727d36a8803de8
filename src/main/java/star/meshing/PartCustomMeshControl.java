/*
 * Mesh control that applies to whole parts, exposing the parts it targets as a selector input.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Part Control", 
hint = "Mesh control on a part")
public class PartCustomMeshControl extends CustomMeshControl
{

	public PartCustomMeshControl(ClientServerObjectKey key)
	{
		super(key);
	}
	
    @StarBeanProperty(display = "Parts", 
                      hint = "Parts on which this control will be applied",
                      link = "GeometryObjects")
    public DynamicQuerySelectorInput getGeometryObjectsInput()
    {
      // The "link" on the property ties this input to the "GeometryObjects" child; each call wraps
      // the current group in a new input.
      return new DynamicQuerySelectorInput((ManagerWithFilterModel) getGeometryObjects());
    }

}
