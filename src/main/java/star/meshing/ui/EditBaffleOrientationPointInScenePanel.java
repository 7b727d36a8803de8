/*
 * Editor panel for moving a baffle contact's orientation point by picking a location in a scene.
 * The constructor seeds the point chooser with the current side control point in lab coordinates.
 * update fills the chooser with sorted manager parts, geometry parts and part-surface parts. Apply
 * converts the chosen lab point into the side control point system and stores it. Close removes
 * the chooser from the scene and tells the point that editing has ended.
 */
package star.meshing.ui;

import java.util.Collections;
import java.util.Vector;

import star.base.neo.DoubleVector;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.common.PartsProviderUtilities;
import star.common.Simulation;
import star.common.Vector3;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.BaffleContactOrientationPoint;
import star.meshing.BafflePartSurfaceContact;
import star.vis.Scene;
import star.vis.ui.ChoosePointSubPanel;

public class EditBaffleOrientationPointInScenePanel
    extends SourceEditorPanel
{
  @StarField("Choose Baffle Orientation Point")
  protected static final String CHOOSE_POINT = Localizer.getField("CHOOSE_POINT");

  @StarField("Point")
  public static final String POINT_TAG = Localizer.getField("POINT_TAG");

  private BafflePartSurfaceContact _baffle = null;
  private ChoosePointSubPanel _pointChooser = null;

  public EditBaffleOrientationPointInScenePanel(BafflePartSurfaceContact contact)
  {
    _baffle = contact;
    _pointChooser = new ChoosePointSubPanel(this);
    add(_pointChooser);

    // The chooser shows and returns lab-system coordinates, and setOrientationPoint converts them
    // back before storing.
    double[] labPoint = _baffle.getOrientationPoint().getSideControlPointInLabSystem();
    _pointChooser.setPoint(labPoint);
  }

  public void setScene(Scene s)
  {
    _scene = s;
    setTitle(CHOOSE_POINT);
  }

  public void setDataSource(BafflePartSurfaceContact source)
  {
    _baffle = source;
  }

  public void onApply()
  {
    // _inApply stays set only while the write runs and is cleared on both the error path and the
    // normal path. A NeoException is reported through the error manager instead of being thrown
    // on.
    _inApply = true;
    try
    {
      setOrientationPoint();
    }
    catch (NeoException ex)
    {
      NeoErrorManager.getSingleton().notify(ex);
      _inApply = false;
      return;
    }

    _inApply = false;
  }

  public void onClose()
  {
    _pointChooser.removePointChooserFromScene();

    // With no baffle set, only the chooser is removed from the scene.
    if (null != _baffle)
    {
      _baffle.getOrientationPoint().doneEditingLocation(getScene());
    }
  }

  public void update(SimulationProcessObject simDataObj)
  {
    update(simDataObj.getSimulation());
  }

  public void update(Simulation sim)
  {
    Vector allparts = new Vector();
    allparts.addAll(sim.getPartManager().getObjects());

    allparts.addAll(PartsProviderUtilities.getGeometryParts(sim));

    allparts.addAll(PartsProviderUtilities.getPartSurfaceParts(sim));

    // The sort uses natural ordering, so every object added above must be comparable with the
    // others.
    Collections.sort(allparts);

    _pointChooser.setParts(allparts);
  }

  private void setOrientationPoint()
  {
    BaffleContactOrientationPoint point = _baffle.getOrientationPoint();

    Vector3 newLabCoord = new Vector3(_pointChooser.getPoint());
    // The picked lab point is turned into the side control point system by transformLabCoordinate,
    // so setLocationPoint receives local coordinates, not lab ones.
    Vector3 newCoord = point.getSideControlPointCsys().transformLabCoordinate(newLabCoord);

    point.setLocationPoint(new DoubleVector(newCoord.toArray()));
  }
}
