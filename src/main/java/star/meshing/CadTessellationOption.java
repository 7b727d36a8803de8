/*
 * Holds tessellation settings for a mesh operation. The edge option and the density are child
 * option objects, and the sharp edge angle is a plain server property. The property sheet works on
 * a CadTessellationOptionInput built from this object. setCadTessellationOptionInput copies back
 * only the settings whose option object or value differs from this one's. getOrder places this
 * control at 10 among orderable mesh controls.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Tessellation Options", hint="Specify settings for tessellating the mesh operation part.")
public class CadTessellationOption extends ClientServerObject
	implements OrderableMeshControl
{
	/**
	 * Returned by getOrder; it is the same for every instance.
	 */
	public static final int ORDER = 10;

	public CadTessellationOption(ClientServerObjectKey key) {
		super(key);
	}

	public CadPartEdgeOption getCadPartEdgeOption() {
		return (CadPartEdgeOption) getClientServerObject("EdgeOption");
	}

	public EnumeratedOptionInput getEdgeOption() {
		return getCadPartEdgeOption().getSelectedInput();
	}

	public void setEdgeOption(EnumeratedOptionInput value) {
		getCadPartEdgeOption().setSelectedInput(value);
	}

	public double getSharpEdgeAngle() {
		return getDouble("SharpEdgeAngle");
	}

	public void setSharpEdgeAngle(double val) {
		set("SharpEdgeAngle", val);
	}

	public TessellationDensityOption getTessellationDensityOption() {
		return (TessellationDensityOption) getClientServerObject("TessellationDensity");
	}

	public EnumeratedOptionInput getTessellationDensity() {
		return getTessellationDensityOption().getSelectedInput();
	}

	public void setTessellationDensity(EnumeratedOptionInput value) {
		getTessellationDensityOption().setSelectedInput(value);
	}

	@StarBeanProperty(display="Tessellation Options", hint="Specify settings for tessellating the mesh operation part.", autolink=false, editor=CadTessellationOptionEditor.class)
	public CadTessellationOptionInput getCadTessellationOptionInput() {
		// A new input is constructed from this option on every call.
		return new CadTessellationOptionInput(this);
	}

	public void setCadTessellationOptionInput(CadTessellationOptionInput v) {
		// The comparison is by identity: when the input still holds this object's own edge option,
		// nothing is copied.
		if (v.getCadPartEdgeOption() != getCadPartEdgeOption())
			setEdgeOption(v.getEdgeOption());

		if (v.getTessellationDensityOption() != getTessellationDensityOption()) {
			setTessellationDensity(v.getTessellationDensity());

			// For the user-defined density, the detailed parameters are copied through a
			// NeoProperty into a new TessellationParameters for this simulation, instead of
			// sharing the input's parameter object.
			if (v.getTessellationDensityOption().getSelectedElement() == TessellationDensityOption.Type.USER_DEFINED) {
				TessellationParameters newParams =
					new TessellationParameters(Simulation.getInstance(this));

				NeoProperty props = v.getTessellationDensityOption().getDetailedParameters().toNeoProperty(); 
				newParams.journalFromNeoProperty(props);
				getTessellationDensityOption().setDetailedParameters(newParams);
			}
		}

		// This is an exact double comparison, so any difference, however small, is written.
		if (v.getSharpEdgeAngle() != getSharpEdgeAngle())
			setSharpEdgeAngle(v.getSharpEdgeAngle());
	}

	@Override
	public int getOrder() {
		return ORDER;
	}

	//
	//  Journaling
	//
	@Override
	public String journalChild(ClientServerObject child) {
		String j = asJournalSymbol() + ".";
		if (child == getTessellationDensityOption()) {
			j += "getTessellationDensityOption()";
		} else if (child == getCadPartEdgeOption()) {
			j += "getCadPartEdgeOption()";
		} else {
			j = super.journalChild(child);
		}
		return j;
	}
}
