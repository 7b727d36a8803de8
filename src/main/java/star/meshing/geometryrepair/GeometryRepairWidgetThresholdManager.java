package star.meshing.geometryrepair;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

@StarBean(
		display = "Geometry Repair Widget Threshold Manager",
		hint = "Geometry repair widget threshold manager"
)
public class GeometryRepairWidgetThresholdManager extends
		ClientServerObjectManager<GeometryRepairWidgetThresholdBase> {

	/**
	 * Each name is looked up through Localizer by its field name. The annotation holds the English
	 * text.
	 */
	@StarField("Self Intersection")
	public static final String THRESHOLD0 = Localizer.getField("THRESHOLD0");
	@StarField("Invalid Spline Definition")
	public static final String THRESHOLD1 = Localizer.getField("THRESHOLD1");
	@StarField("Invalid Geometry")
	public static final String THRESHOLD2 = Localizer.getField("THRESHOLD2");
	@StarField("Tolerant Geometry")
	public static final String THRESHOLD3 = Localizer.getField("THRESHOLD3");
	@StarField("Overlapping Entities")
	public static final String THRESHOLD4 = Localizer.getField("THRESHOLD4");
	@StarField("Topology Errors")
	public static final String THRESHOLD5 = Localizer.getField("THRESHOLD5");
	@StarField("Non-Manifold Geometry")
	public static final String THRESHOLD6 = Localizer.getField("THRESHOLD6");
	@StarField("Bad Part/Assembly/Instance Data")
	public static final String THRESHOLD7 = Localizer.getField("THRESHOLD7");

	/**
	 * A convenience accessor for all the threshold names as strings.
	 *
	 * @return  A vector of threshold names as strings.
	 */
	public static Vector<String> getThresholdNames() {
		// Builds a new vector on every call, always in the order THRESHOLD0 to THRESHOLD7, so a
		// caller may change it without affecting other callers.
		Vector<String> names = new Vector<String>();

		names.add(THRESHOLD0);
		names.add(THRESHOLD1);
		names.add(THRESHOLD2);
		names.add(THRESHOLD3);
		names.add(THRESHOLD4);
		names.add(THRESHOLD5);
		names.add(THRESHOLD6);
		names.add(THRESHOLD7);

		return names;
	}

	/**
	 * Constructor
	 */
	public GeometryRepairWidgetThresholdManager(ClientServerObjectKey key) {
		super(key);
	}

	/**
	 * Returns the GeometryRepairWidgetThresholdBase object corresponding to
	 * the given presentation name.
	 * @param presentationName the presentation name of the threshold you are
	 * looking for.
	 * @return GeometryRepairWidgetThresholdBase, or null if none matches
	 */
	public GeometryRepairWidgetThresholdBase getThresholdObject(
			String presentationName) {
		// Every child is cast to GeometryRepairWidgetThresholdBase, so a child of another type
		// throws ClassCastException. The first match wins, so with duplicate presentation names
		// the later ones are never returned.
		for ( Object cso : getChildren() ){
			if( ((GeometryRepairWidgetThresholdBase)cso).getPresentationName().
					equals(presentationName) )
				return ((GeometryRepairWidgetThresholdBase)cso);
		}
		return null;
	}

	/**
	 * Checks whether any enabled threshold is a PKCheckBodyThreshold.
	 * @return Whether or not auto-repair actions are applicable.
	 */
	public boolean areAutoRepairChecksEnabled() {
		// Only enabled children that are PKCheckBodyThreshold, or a subclass of it, count. One
		// such child is enough to return true.
		for ( Object cso : getChildren() ){
			if( ((GeometryRepairWidgetThresholdBase)cso).getIsEnabled() &&
					cso instanceof PKCheckBodyThreshold )
				return true;
		}
		return false;
	}

	/**
	 * Counts the same enabled children that updateSummaryTable turns into rows.
	 */
	public int getEnabledThresholdCount() {
		int j = 0;
		for ( Object cso : getChildren() ){
			if( ((GeometryRepairWidgetThresholdBase)cso).getIsEnabled() )
				j++;
		}
		return j;
	}

	public int getVisibleThresholdCount() {
		// A threshold counts only if it is displayed and its count is above zero. A displayed
		// threshold that found nothing is left out.
		int j = 0;
		for ( Object cso : getChildren() ){
			if(((GeometryRepairWidgetThresholdBase)cso).getIsDisplayed() &&
					((GeometryRepairWidgetThresholdBase)cso).getThresholdCount() > 0)
				j++;
		}
		return j;
	}

	public GeometryRepairWidgetBase getWidget() {
		return ((GeometryRepairWidgetBase) getParent());
	}

	/**
	 * The type returned by this manager
	 */
	@Override
	public Class<? extends ClientServerObject> getManagedType() {
		return GeometryRepairWidgetThresholdBase.class;
	}
}
