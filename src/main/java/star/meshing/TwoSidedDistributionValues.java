/*
 * Holds the settings of a two-sided stretching distribution: the spacings at source and target as
 * physical-quantity children, and a reverse-direction flag. The input getters wrap each quantity
 * in a bounded input whose range is converted into the quantity's units. The setters pass an
 * edited input back to the quantity. The object reaches its stretching function through its parent
 * and supplies its own icon from a classpath resource.
 */
package star.meshing;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Two Sided", hint = "Specify values for two sided distribution")
public class TwoSidedDistributionValues extends ClientServerObject {

	public TwoSidedDistributionValues(ClientServerObjectKey key) {
		super(key);
	}

	public StretchingFunctionBase getStretchingFunction() {
		return (StretchingFunctionBase) this.getParent();
	}

	public ScalarPhysicalQuantity getSpacingAtSource() {
		return (ScalarPhysicalQuantity) getClientServerObject("SpacingAtSource");
	}

	public ScalarPhysicalQuantity getSpacingAtTarget() {
		return (ScalarPhysicalQuantity) getClientServerObject("SpacingAtTarget");
	}

	/**
	 * The lower bound Double.MIN_VALUE is the smallest positive double, so the range admits any
	 * positive spacing and excludes zero.
	 */
	private final ScalarRange _bounded_0_and_Max = new ScalarRange(Double.MIN_VALUE, Double.MAX_VALUE);

	/**
	 * Builds a new bounded input on every call, with the range converted into the current units of
	 * the source spacing; the target getter does the same for its own quantity.
	 */
	@StarBeanProperty(display = "Spacing at Source", hint = "Initial Wall Spacing at Source", index = 1)
	public BoundedScalarInput getSpacingAtSourceInput() {
		final BoundedScalarInput scalarInput = new BoundedScalarInput(
				_bounded_0_and_Max.convertOutput(getSpacingAtSource().getUnits()), getSpacingAtSource());

		return scalarInput;
	}

	public void setSpacingAtSourceInput(final BoundedScalarInput v) {
		getSpacingAtSource().setInput(v);
	}

	@StarBeanProperty(display = "Spacing at Target", hint = "Initial Wall Spacing at Target", index = 2)
	public BoundedScalarInput getSpacingAtTargetInput() {
		final BoundedScalarInput scalarInput = new BoundedScalarInput(
				_bounded_0_and_Max.convertOutput(getSpacingAtTarget().getUnits()), getSpacingAtTarget());

		return scalarInput;
	}

	public void setSpacingAtTargetInput(final BoundedScalarInput v) {
		getSpacingAtTarget().setInput(v);
	}

	@StarBeanProperty(display = "Reverse Direction", hint = "Reverse the direction of stretching function", index = 3)
	public boolean getReverseDirection() {
		return getBoolean("ReverseDirection");
	}

	public void setReverseDirection(final boolean value) {
		set("ReverseDirection", value);
	}

	@Override
	public String journalChild(ClientServerObject child) {
		String j = asJournalSymbol() + ".";
		// Builds "<symbol>.getSpacingAtSource()" or "<symbol>.getSpacingAtTarget()" for the two
		// spacing children.
		if (child == getSpacingAtSource()) {
			j += "getSpacingAtSource()";
		}
		if (child == getSpacingAtTarget()) {
			j += "getSpacingAtTarget()";
		}

		return j;
	}

	protected String getIconResourcePath() {
		return "/star/coremodule/icons/DirectedTargetSurfacesIcon.png";
	}

	public ImageIcon getIcon() {
		// Looks up the path relative to this class; if no resource is found, the method throws
		// instead of returning an empty icon.
		URL resourcePath = getClass().getResource(getIconResourcePath());
		if (resourcePath != null) {
			Image img = Toolkit.getDefaultToolkit().getImage(resourcePath);
			return new ImageIcon(img);
		}
		throw new RuntimeException("Couldn't locate icon resource: " + getIconResourcePath());
	}

}
