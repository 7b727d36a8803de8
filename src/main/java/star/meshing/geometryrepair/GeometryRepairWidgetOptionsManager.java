package star.meshing.geometryrepair;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(
		display = "Geometry Repair Widget Options Manager",
		hint = "Geometry repair widget options manager"
)
public class GeometryRepairWidgetOptionsManager extends ClientServerObjectManager
{
	public GeometryRepairWidgetOptionsManager(ClientServerObjectKey key)
	{
		super(key);
	}

	/**
	 * Get the simulation for this manager
	 * @return The simulation for this manager
	 */
	@Override
	public Simulation getSimulation() {
		// Casting through Object skips the compile-time type check. A parent that is not a
		// Simulation only fails at run time, with ClassCastException.
		return ((Simulation) (Object) getParent());
	}

	/**
	 * Gets a Options of the specified type.
	 * @param aClass Type of Options to get
	 * @return The corresponding Options
	 */
	@SuppressWarnings("unchecked")
	public <T extends GeometryRepairWidgetOptions> T getOptions(Class<T> aClass) {
		// hasOptions returns null both when no options of the type exist and when several do.
		// Either case ends in this exception rather than a null return.
		final T o = hasOptions(aClass);

		if (null == o) {
			NeoProperty props = new NeoProperty();
			props.put("Class", aClass.toString());
			props.put("GeometryRepairWidgetOptions", this);
			throw new NeoException("Options not found", props);
		}
		return o;
	}

	/**
	 * Checks if any Options of the specified type is present
	 * @param aClass Type of Options to check
	 * @return The corresponding Option if only one exists, otherwise null
	 */
	@SuppressWarnings("unchecked")
	public <T extends GeometryRepairWidgetOptions> T hasOptions(Class<T> aClass) {
		Vector<T> v = (Vector<T>) this.getObjectsOf(aClass);
		// Exactly one match is required. Zero or duplicate matches both give null, so a duplicate
		// looks the same as a missing entry.
		if ( v.size() == 1 )
			return v.get(0);
		return null;
	}

	/**
	 * Return the type managed type by the manager.
	 *
	 * @return the managed type.
	 */
	@Override
	public Class<? extends ClientServerObject> getManagedType()
	{
		return ClientServerObject.class;
	}
}
