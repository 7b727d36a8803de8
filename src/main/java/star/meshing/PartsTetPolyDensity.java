package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * This feature is used to determine the growth factor and density of volume mesh
 */
@StarBean(
          display = "Mesh Density",
          hint = "Controls the density of volume mesh cells and cell growth."
         )
public class PartsTetPolyDensity extends ClientServerObject implements OrderableMeshControl
{
    static public final int ORDER = 90;

    public PartsTetPolyDensity(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        return this.ORDER;
    }

    /**
     * The owning operation is reached by one of two parent chains. For a defaults manager, it is
     * the manager's parent. For a custom value manager, it goes through the PartCustomMeshControl
     * and then that control's manager. Any other parent gives null. Each cast throws
     * ClassCastException if a link in the chain has another type.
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

    /**
     * Use the Density property of the <b>MeshOperation</b> instead.
     * Unless the operation uses EOTM, this method only prints a warning.
     *
     * @deprecated subject to change in a future release
     * @param newValue the new value of the <i>Density</i> property.
     */
    @Deprecated
    public void setVolumeMeshDensity(double newValue)
    {
        // The value is stored only when the operation uses EOTM. Otherwise nothing is written and
        // a warning is printed, so getVolumeMeshDensity keeps returning the earlier value.
        if(this.getAutoMeshOperation().getEOTM())
        {
            this.set("VolumeMeshDensity", newValue);
        }
        else
        {
            Simulation sim = Simulation.getInstance(this);
            sim.println("\nWARNING: Volume Mesh Density has been removed since Simcenter STAR-CCM+ version 2020.1." +
                        "Changing this value will not have an impact on the mesh");
        }
    }

    /**
     * Use the Density property of the <b>MeshOperation</b> instead.
     * 
     * @deprecated subject to change in a future release
     * @return the <i>Density</i> value.
     */
    @Deprecated
    @StarBeanProperty(
          display = "Density",
          hint = "Specifies the density of volume mesh cells. A value greater than 1.0 gives more cells and less than 1.0 gives fewer cells."
         )
    public double getVolumeMeshDensity()
    {
        // This reads the stored value directly, whatever the EOTM setting.
        return this.getDouble("VolumeMeshDensity");
    }

    /**
     * Use the Growth Factor property of the <b>MeshOperation</b> instead.
     * Unless the operation uses EOTM, this method only prints a warning.
     * 
     * @deprecated subject to change in a future release
     * @param newValue the new value of the <i>Growth Factor</i> property.
     */
    @Deprecated
    public void setGrowthFactor(double newValue)
    {
        // As with density, the value is written only under EOTM. Otherwise only the warning is
        // printed and the stored value is unchanged.
        if(this.getAutoMeshOperation().getEOTM())
        {
            this.set("GrowthFactor", newValue);
        }
        else
        {
            Simulation sim = Simulation.getInstance(this);
            sim.println("\nWARNING: Growth Factor has been removed since Simcenter STAR-CCM+ version 2020.1." +
                        "Changing this value will not have an impact on the mesh");
        }
    }

    /**
     * Use the Growth Factor property of the <b>MeshOperation</b> instead.
     * 
     * @deprecated subject to change in a future release
     * @return the <i>Growth Factor</i> value.
     */
    @Deprecated
    @StarBeanProperty(
          display = "Growth Factor",
          hint = "Specifies the rate of cell size transition from coarse to fine areas. A value greater than 1.0 gives faster growth and less than 1.0 gives slower growth."
         )
    public double getGrowthFactor()
    {
        // This reads "GrowthFactor" without checking EOTM.
        return this.getDouble("GrowthFactor");
    }

}
