package star.meshing;

import java.util.Collection;

import star.common.EnumeratedOptionInput;

/**
 * Implemented by objects that can be tessellated into triangle faces, with a density option and
 * sharp-edge settings.
 */
public interface Tessellatable
{
    /** go fer th' faces -- triangle faces */
    void tessellate();
    
    /**
     * Tessellates the given Tessellatable objects as one batch.
     */
    void tessellateParts(Collection<? extends Tessellatable> parts);

    /** Input for the selected {@link TessellationDensityOption}. */
    EnumeratedOptionInput getTessellationDensity();
    
    TessellationDensityOption getTessellationDensityOption();
    
    EnumeratedOptionInput getEdgeOption();
    
    double getSharpEdgeAngle();
    void setSharpEdgeAngle(double angle);
    
    boolean isModified();
}
