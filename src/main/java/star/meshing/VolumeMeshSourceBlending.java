/*
 * Holds the blending factor for the transition in mesh density near volumetric controls, stored
 * under the "SourceBlendingFactor" key. The setter rejects values outside [0.05, 10.0], which
 * matches the getter's bounds annotation.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * This class contains settings used to adjust the mesh density transition 
 * for Tetrahedral and polyhedral meshers.
 */
@StarBean(display = "Tet/Poly Volume Blending",
          hint = "Volumetric control blending factor for tetrahedral and polyhedral meshes")
public class VolumeMeshSourceBlending extends ClientServerObject 
{

    /**
     * The message is resolved through the localizer once, at class load, and is shared by every
     * out-of-range call.
     */
    @StarField("Valid range for Tet/Poly Volume Blending is [0.05, 10.0]")
    private static final String OUT_OF_RANGE = Localizer.getField("OUT_OF_RANGE");


    public VolumeMeshSourceBlending(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     *  Set the source blending factor value
     */
    public void setSourceBlendingFactor(double newValue)
    {
        // The range is inclusive: 0.05 and 10.0 are accepted, while 0.04 or 10.5 throws a
        // UserException and leaves the previous factor in place.
        if ((newValue < 0.05) || (newValue > 10.0 ))
            throw new UserException(OUT_OF_RANGE);
        
        set("SourceBlendingFactor", newValue);
    }

    /**
     *  Get the source blending factor
     */
    @StarBeanProperty(display = "Blending Factor", 
              hint = "Blending factor controlling the transition in mesh density near volumetric controls.")
    @StarBeanBounded(min = 0.05, max = 10.0)
    public double getSourceBlendingFactor()
    {
        // Returns whatever was last stored under the key that setSourceBlendingFactor writes.
        return getDouble("SourceBlendingFactor");
    }
}
