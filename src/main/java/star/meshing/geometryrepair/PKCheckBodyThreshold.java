/*
 * Marker threshold type: the threshold manager reports auto-repair checks enabled when any enabled
 * child is an instance of this class.
 */
package star.meshing.geometryrepair;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(
		display = "Parasolid Kernel Check Body Threshold",
		hint = "Parasolid kernel check for body"
)
public class PKCheckBodyThreshold extends GeometryRepairWidgetZeroValueThreshold
{
	public PKCheckBodyThreshold(ClientServerObjectKey key)
	{
		super(key);
	}
}
