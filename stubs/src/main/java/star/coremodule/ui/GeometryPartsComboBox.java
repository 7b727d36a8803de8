// Stand-in for the host program's GeometryPartsComboBox: a combo box of geometry parts.
package star.coremodule.ui;

import java.util.Collection;

import star.common.GeometryPart;
import star.common.Simulation;

public class GeometryPartsComboBox extends ClientServerObjectTreeComboBox {

    public GeometryPartsComboBox(Simulation sim, Collection<? extends GeometryPart> parts, ExtraOption[] extraOptions) {
        super(parts, extraOptions);
    }

    /** Lists the simulation's parts. */
    public GeometryPartsComboBox(Simulation sim, ExtraOption[] extraOptions) {
        this(sim, sim.getGeometryPartManager().getParts(), extraOptions);
    }

    public void setParts(Collection<? extends GeometryPart> parts) {
        setObjects(parts);
    }

    public void setSelectedPart(GeometryPart part) {
        setSelectedItem(part);
    }

    public GeometryPart getPartAtIndex(int i) {
        return (GeometryPart) getObjectAtIndex(i);
    }
}
