/*
 * Mesh control that refines faces by proximity to nearby surfaces, using a search floor, a
 * points-in-gap count and an optional search ceiling. Each is stored server-side under a string
 * key. Floor and ceiling are child physical quantities: their input setters check or wrap the
 * input, store it on the child, then fire a property change. getOrder places the control at 30
 * among orderable mesh controls. A deprecated SurfaceSearchCeiling wrapper is created in the
 * constructor and reads back through this object.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoProperty;
import star.base.neo.ScalarRange;
import star.base.neo.UserException;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Units;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Surface Proximity", hint = "Increases the number of faces based on the distance to nearby surfaces.")
public class SurfaceProximity extends ClientServerObject implements OrderableMeshControl
{
	public static final String ENABLE_SEARCH_CEILING = "EnableCeiling";
    public static final String PROP_SEARCH_CEILING = "SearchCeiling";
    
    /**
     * Sort position returned by getOrder when this control is ordered with other orderable mesh
     * controls.
     */
    public static final int ORDER = 30;

    private SurfaceSearchCeiling _ceiling = null;

    public SurfaceProximity(ClientServerObjectKey key)
    {
        super(key);
        // The wrapper is built in the constructor, so the deprecated getter always has an object
        // to return.
        _ceiling = new SurfaceSearchCeiling(this);
    }

    //--------------------------------------------------------------------------
    //  Search floor

    @StarBeanProperty(display = "Search Floor", hint = "Does not compute the proximity size when surfaces are closer than this value.")
    public BoundedScalarInput getFloorInput()
    {
        // The lower bound of zero, inclusive, is converted into the floor's current units, so the
        // bound check works in the same units the user edits in.
        return new BoundedScalarInput(ScalarRange.GREATER_THAN_OR_EQUAL_TO_ZERO.convertOutput(this.getFloor().getUnits()),
                this.getFloor());
    }
    
    /**
     * The gap is divided by this value, so the bound excludes 0; per the hint, a 0.01 m gap with 2
     * points gives 0.005 m faces.
     */
    @StarBeanProperty(display = "# Points in gap", hint = "Determines the face size as the distance between surfaces (gap) divided by this value.")
    @StarBeanBounded(min = 0, includeMin = false)
    public double getNumPointsInGap()
    {
        return this.getDouble("NumPointsInGap");
    }
    
    public void setNumPointsInGap(double newValue)
    {
        this.set("NumPointsInGap", newValue);
    }
    
    @StarBeanProperty(display = "Enable Search Ceiling", hint = "Activates the ceiling parameter for capping the distance at which proximity is computed.")
    public Boolean getEnableCeiling()
    {
        return this.getBoolean(ENABLE_SEARCH_CEILING);
    }

    public void setEnableCeiling(Boolean newValue)
    {
        // Unboxing with booleanValue means a null argument throws NullPointerException before
        // anything is stored.
        this.set(ENABLE_SEARCH_CEILING, newValue.booleanValue());
    }
    
    public ScalarPhysicalQuantity getFloor()
    {
        return (ScalarPhysicalQuantity) this.getClientServerObject("Floor");
    }

    public void setFloorInput(BoundedScalarInput v)
    {
        // The input goes to the floor quantity, then "FloorInput" is fired, which matches the name
        // of the getFloorInput bean property.
        this.getFloor().setInput(v);
        firePropertyChange("FloorInput");
    }

    //--------------------------------------------------------------------------
    //  Search ceiling
    //--------------------------------------------------------------------------    
    
    @Deprecated
    public SurfaceSearchCeiling getSearchCeiling()
    {
        return _ceiling;
    }

    public ScalarPhysicalQuantity getSearchCeilingValue()
    {
        return (ScalarPhysicalQuantity) this.getClientServerObject(PROP_SEARCH_CEILING);
    }

    @StarBeanProperty(display = "Search Ceiling", hint = "Does not compute the proximity size when surfaces are farther than this value.", link=PROP_SEARCH_CEILING)
    public ScalarPhysicalQuantityInput getSearchCeilingInput()
    {
        return this.getSearchCeilingValue().getInput();
    }

    /**
     * User-facing error text shown when a constant ceiling value falls below the limit.
     */
    @StarField("Search Ceiling must be greater than 1e-12 meters.")
    private static final String ILLEGAL_SEARCH_CEILING = Localizer.getField("ILLEGAL_SEARCH_CEILING"); 
    
    public void setSearchCeilingInput(ScalarPhysicalQuantityInput value)
    {
        // isConstantValue returns null for non-constant inputs, so only constant values are
        // checked against the limit.
        final Double oldValue = value.isConstantValue();
        final Units units = value.getUnits();

        if (oldValue != null)
        {
            double x = units.convertInput(oldValue);
            // Any converted value below 1e-12, such as 0 or a negative number, is rejected.
            if (x < 1e-12)
            {
                NeoErrorManager mgr = NeoErrorManager.getSingleton();

                // The error goes to the singleton error manager, and the setter returns without
                // storing the input or firing a change.
                mgr.notify(new UserException(ILLEGAL_SEARCH_CEILING));
                return;
            }
        }

        getSearchCeilingValue().setInput(value);
        firePropertyChange(PROP_SEARCH_CEILING);
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }

    public void notifyOptionChanged(NeoProperty prop)
    {
        // Notifies this object's observers no matter which property changed.
        this.getChangedObservable().notifyObservers();
    }
    
	@Override
	public String journalChild(ClientServerObject child) 
	{
		// The floor and the ceiling get their getter names; any other child gets only the symbol
		// followed by a trailing dot.
		String j = this.asJournalSymbol() + ".";
		if (child == getFloor())
			j += "getFloor()";
		else if (child == getSearchCeilingValue())
			j += "getSearchCeilingValue()";
		return j;
	}
}
