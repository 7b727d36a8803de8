/*
 * Shows a geometric sensitivity auto mesher as a tree node whose icon is greyed out while the
 * mesher is disabled; the grey filter is applied first and the base class then adds its own
 * decoration.
 */
package star.meshing.ui;

import java.awt.Image;
import java.beans.IntrospectionException;

import javax.swing.GrayFilter;

import star.meshing.GeometricSensitivityAutoMesher;

public class GeometricSensitivityAutoMesherNode extends AutoMesherNode
{
  public GeometricSensitivityAutoMesherNode(GeometricSensitivityAutoMesher mesher)
    throws IntrospectionException
  {
    super(mesher);
  }

  @Override
  protected Image applyIconDecoration(Image icon)
  {
    Image image = icon;

    GeometricSensitivityAutoMesher gsam = (GeometricSensitivityAutoMesher) getBean();
    if (!gsam.getEnabled())
    {
      image = GrayFilter.createDisabledImage(image);
    }

    // The base decoration is drawn on the possibly greyed image, so whatever the base class adds
    // is not greyed by this step.
    return super.applyIconDecoration(image);
  }

  private boolean isEnabled()
  {
    return ((GeometricSensitivityAutoMesher)getBean()).getEnabled();
  }
}
