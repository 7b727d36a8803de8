/*
 * Base for dialog actions that split part curves. checkForReferenceObjects walks the given curves
 * and throws a UserException for the first curve that is in use and has at least one reference.
 * The message is localized and names the curve and the objects that refer to it. Curves that are
 * in use but have an empty reference list are skipped.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.UserException;
import star.common.PartCurve;
import star.coremodule.actions.DialogAction;
import star.locale.Localizer;
import star.locale.annotation.StarField;

// ----------------------------------------------------------------
/**
 * This is the base class for Actions that split PartCurves. It checks for
 * reference objects of the selected PartCurves.
 *
 */
public abstract class SplitPartCurveBaseDialogAction extends DialogAction {
	/**
	 * Placeholders: %1$s is the curve, %2$s and %3$s are descriptions of the referring objects,
	 * and %3$d is a count.
	 */
	@StarField("%1$s is being used by %2$s and cannot be split.")
	private static final String OBJECT_IN_USE_BY_ONE = Localizer.getField("OBJECT_IN_USE_BY_ONE");
	@StarField("%1$s is being used by %2$s and %3$s and cannot be split.")
	private static final String OBJECT_IN_USE_BY_TWO = Localizer.getField("OBJECT_IN_USE_BY_TWO");
	@StarField("%1$s is being used by %2$s and %3$d other objects and cannot be split.")
	private static final String OBJECT_IN_USE_BY_MANY = Localizer.getField("OBJECT_IN_USE_BY_MANY");
	@StarField("%1$s is in use and cannot be split.")
	private static final String OBJECT_IN_USE = Localizer.getField("OBJECT_IN_USE");

	// ----------------------------------------------------------------
	protected void checkForReferenceObjects(Collection<PartCurve> partCurves) {
		String msg;
		String s1, s2;

		Iterator<PartCurve> i = partCurves.iterator();
		while (i.hasNext()) {
			PartCurve obj = i.next();
			// Only curves that report inUse are examined further.
			if (obj.inUse()) {
				Vector<ClientServerObject> refs = obj.getReferences();
				if (refs.isEmpty()) {
					continue;
				}
				msg = String.format(OBJECT_IN_USE, obj);
				if (refs.size() == 1) {
					// Each referring object is described as its simple class name, a space, and
					// its toString.
					s1 = refs.get(0).getClass().getSimpleName() + " " + refs.get(0).toString();
					msg = String.format(OBJECT_IN_USE_BY_ONE, obj, s1);
				} else if (refs.size() == 2) {
					s1 = refs.get(0).getClass().getSimpleName() + " " + refs.get(0).toString();
					s2 = refs.get(1).getClass().getSimpleName() + " " + refs.get(1).toString();
					msg = String.format(OBJECT_IN_USE_BY_TWO, obj, s1, s2);
				} else if (refs.size() > 1) {
					s1 = refs.get(0).getClass().getSimpleName() + " " + refs.get(0).toString();
					msg = String.format(OBJECT_IN_USE_BY_MANY, obj, s1, (refs.size() - 1));
				}
				// The exception is thrown at the first offending curve, so the curves after it are
				// not checked.
				throw new UserException(msg);
			}
		}
	}
}
