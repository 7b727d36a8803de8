/*
 * Concrete threshold type with no behaviour of its own; its enabled, displayed, colour and count
 * state come from GeometryRepairWidgetThresholdBase.
 */
package star.meshing.geometryrepair;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(
		display = "Geometry Repair Widget Simple Threshold",
		hint = "Geometry repair widget simple threshold"
)
public class GeometryRepairWidgetSimpleThreshold extends GeometryRepairWidgetThresholdBase
{
	public GeometryRepairWidgetSimpleThreshold(ClientServerObjectKey key)
	{
		super(key);
	}
}
