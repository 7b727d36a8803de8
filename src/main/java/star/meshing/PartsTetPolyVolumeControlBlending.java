/*
 * A volume mesh control that holds a source blending factor under the "SourceBlendingFactor" key,
 * with the order value 95. Before storing, the setter walks up the parent chain to the owning
 * AutoMeshOperation and reads its EOTM flag. When the flag is true, the value is checked against
 * [0.05, 10.0] and then stored. Otherwise nothing is stored and a warning is printed to the
 * simulation output.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.common.Simulation;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * This feature controls how fast the volume mesh density transit from
 * volumetric controls towards the core mesh.
 *
 */
@StarBean(
        display = "Volumetric Control Blending",
        hint = " Limits the cell size transition when volumetric controls " +
                "overlap or are close to surfaces."
        )
public class PartsTetPolyVolumeControlBlending extends ClientServerObject implements OrderableMeshControl
{
    static public final int ORDER = 95;

    @StarField("Valid range for Tet/Poly Volume Blending is [0.05, 10.0]")
    private static final String OUT_OF_RANGE = Localizer.getField("OUT_OF_RANGE");

    /**
     * @param key The key.
     */
    public PartsTetPolyVolumeControlBlending(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        return this.ORDER;
    }

    /**
     * Unless the operation uses EOTM, this method only prints a warning.
     * 
     * @param newValue the new value of the <i>Source Blending Factor</i>
     *
     * @throws UserException if value is outside of [0.05, 10.0]
     */
    public void setSourceBlendingFactor(double newValue)
    {
        // The owning operation is looked up again on every call, and its flag decides whether the
        // value is stored at all.
        if(this.getAutoMeshOperation().getEOTM())
        {
            // Both bounds are inclusive: 0.05 and 10.0 are accepted, while 0.04 throws before
            // anything is stored.
            if(newValue < 0.05 || newValue > 10.0)
            {
                throw new UserException(OUT_OF_RANGE);
            }   
            this.set("SourceBlendingFactor", newValue);
        }
        else
        {
            // In this branch newValue is ignored, and the stored factor keeps its previous value.
            Simulation sim = Simulation.getInstance(this);
            sim.println("\nWARNING: Volume Control Blending has been removed since Simcenter STAR-CCM+ version 2020.1." +
            		"Changing this value will not have an impact on the mesh");
        }
    }

    /**
     * @return the <i>Source Blending Factor</i>
     */
    @StarBeanProperty(
            display = "Blending Factor",
            hint = "Factor used to adjust the transition of volume mesh density around "+
                   "volumetric controls. Above 1.0 for stronger volumetric control effect"+
                   " and below 1.0 for weaker."
          )
    @StarBeanBounded(min = 0.05, max = 10.0)
    public double getSourceBlendingFactor()
    {
        return this.getDouble("SourceBlendingFactor");
    }

    /**
     * Finds the owning operation along one of two paths. A defaults manager's parent is the
     * operation itself. A custom value manager leads to its PartCustomMeshControl, then to that
     * control's CustomMeshControlManager, whose parent is the operation. The casts assume each
     * parent has the expected type, and any other kind of parent yields null.
     */
    private AutoMeshOperation getAutoMeshOperation()
    {
        ClientServerObject parentCSO = this.getParent();
        if (parentCSO instanceof AutoMeshDefaultValuesManager)
        {
            AutoMeshDefaultValuesManager manager = (AutoMeshDefaultValuesManager) parentCSO;
            AutoMeshOperation operation = (AutoMeshOperation)manager.getParent();
            return operation;
        }
        else if (parentCSO instanceof CustomMeshControlValueManager)
        {
            CustomMeshControlValueManager manager = (CustomMeshControlValueManager) parentCSO;
            PartCustomMeshControl control = (PartCustomMeshControl)manager.getParent();
            CustomMeshControlManager controlManager = control.getManager();
            AutoMeshOperation operation = (AutoMeshOperation)controlManager.getParent();
            return operation;
        }
        else
        {
            return null;
        }
     }
}
