/*
 * Options object on the client-server tree, looked up by class through its parent
 * GeometryRepairWidgetOptionsManager.
 */
package star.meshing.geometryrepair;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(
		display = "Geometry Repair Widget Options"
)
public class GeometryRepairWidgetOptions extends ClientServerObject
{
	public GeometryRepairWidgetOptions(ClientServerObjectKey key)
	{
		super(key);
	}

	public GeometryRepairWidgetOptionsManager getManager() {
		// Throws ClassCastException if the parent is some other type.
		return ((GeometryRepairWidgetOptionsManager) getParent());
	}
}
