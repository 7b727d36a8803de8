/*
 * Simple-threshold subtype with only a constructor; PKCheckBodyThreshold extends it, and the
 * manager's auto-repair check tests for that subclass.
 */
package star.meshing.geometryrepair;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(
		display = "Geometry Repair Widget Zero Value Threshold",
		hint = "Geometry repair widget zero value threshold"
)
public class GeometryRepairWidgetZeroValueThreshold extends GeometryRepairWidgetSimpleThreshold
{
	public GeometryRepairWidgetZeroValueThreshold(ClientServerObjectKey key)
	{
		super(key);
	}
}
