/*
 * Base for objects that carry an orientation point, which is a coordinate child plus the
 * coordinate system it is expressed in, along with a scene panel for picking the point. The point
 * can be set from editor input or from a raw internal vector, and both routes fire the same
 * SideControlPointInput change. editLocationInScene creates the panel and shows it in a scene,
 * doneEditingLocation hides it and drops it, and isShowingEditor reports whether a panel is held
 * between those two calls. Subclasses supply getSimulation.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.CoordinateSystem;
import star.common.Simulation;
import star.common.Vector3;
import star.locale.annotation.StarBeanProperty;
import star.meshing.ui.EditGeometryOrientationPointInScenePanel;
import star.vis.Scene;

public abstract class GeometryOrientationPoint extends ClientServerObject
{
    /**
     * Set only from editLocationInScene to doneEditingLocation. isShowingEditor tests it for null.
     */
    EditGeometryOrientationPointInScenePanel _orientationPointChooser = null;

    public GeometryOrientationPoint(ClientServerObjectKey objectClientServerKey)
    {
        super(objectClientServerKey);
    }

    @StarBeanProperty(index=1,
                      display="Orientation Point",
                      hint="Coordinate used to determine which PartSurface refers to each side of the contact",
                      editor=CoordinateInputEditor.class)

    public CoordinateInput getSideControlPointInput()
    {
        return this.getSideControlPoint().getInput();
    }

    @Override
    public abstract Simulation getSimulation();

    public void setSideControlPointInput(CoordinateInput value)
    {
        this.getSideControlPoint().setInput(value);

        firePropertyChange("SideControlPointInput");
    }

    public Coordinate getSideControlPoint()
    {
        return (Coordinate) this.getClientServerObject("SideControlPoint");
    }

    public double[] getSideControlPointInLabSystem()
    {
        // Copies the point's internal vector into a Vector3 so the chosen coordinate system can
        // transform it. The result is the point in the lab system as a plain array.
        Vector3 sidePoint = new Vector3(this.getSideControlPoint().getInternalVector().toDoubleArray());
        return this.getSideControlPointCsys().transformCoordinate(sidePoint).toArray();
    }

    @StarBeanProperty(index=2,
                      display="Coordinate System",
                      hint="Coordinate system for orientation control point")

    public CoordinateSystem getSideControlPointCsys()
    {
        return (CoordinateSystem) this.getClientServerObject("SideControlPointCsys");
    }

    public void setSideControlPointCsys(CoordinateSystem value)
    {
        this.set("SideControlPointCsys", value);
    }

    public void setLocationPoint(DoubleVector location)
    {
        // The vector is written and a change is fired only when it differs, so picking the same
        // location again fires no event.
        if (!location.equals(this.getSideControlPoint().getInternalVector()))
        {
            this.getSideControlPoint().setInternalVector(location);

            this.firePropertyChange("SideControlPointInput");
        }
    }

    public void editLocationInScene(Scene scene)
    {
        // A new panel is made on every call, replacing any earlier one held in the field.
        this._orientationPointChooser = new EditGeometryOrientationPointInScenePanel(this);

        this._orientationPointChooser.setScene(scene);
        this._orientationPointChooser.update(scene.getSimulation());

        scene.setWidgetPanel(this._orientationPointChooser);
        scene.setWidgetPanelToApplyClose();
        scene.showWidgetPanel();
    }

    public void doneEditingLocation(Scene scene)
    {
        // The panel is hidden before it is detached, and the field is cleared last, so
        // isShowingEditor returns false afterward.
        scene.hideWidgetPanel();

        scene.setWidgetPanel(null);
        this._orientationPointChooser = null;
    }

    public boolean isShowingEditor()
    {
        return this._orientationPointChooser != null;
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Matches children by identity against the two named children, and passes all other
        // children to the parent class.
        String j = this.asJournalSymbol() + ".";

        if (child == this.getSideControlPoint())
        {
            j += "getSideControlPoint()";
        }
        else if (child == this.getSideControlPointCsys())
        {
            j += "getSideControlPointCsys()";
        }
        else
        {
            j = super.journalChild(child);
        }

        return j;
    }
}
