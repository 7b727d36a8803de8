// Stand-in for the host program's GeometryPartSelectHandler: picks of geometry parts shown through one representation (no picks come from a view here).
package star.vis;

import java.util.Collection;

import star.common.GeometryPart;
import star.common.Representation;
import star.common.Simulation;

public abstract class GeometryPartSelectHandler extends AuxiliarySelectHandler {

    private final Simulation _simulation;
    private final Representation _representation;

    protected GeometryPartSelectHandler(Simulation simulation, Representation representation) {
        _simulation = simulation;
        _representation = representation;
    }

    /** The parts a pick may choose from. */
    public abstract Collection<GeometryPart> getPartsToSelectFrom();

    /** Called with the picked part; true when the pick is taken. */
    protected abstract boolean onPartSelect(GeometryPart part);
}
