package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 *  This class contains settings used to adjust the mesh density and growth
 *  for tetrahedral and polyhedral meshers
 */
@StarBean(display = "Tet/Poly Density", 
          hint = "Density and growth factors for tetrahedral and polyhedral meshes")
public class VolumeMeshDensity extends ClientServerObject
{
    public VolumeMeshDensity(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     *  Set the volume mesh density value 
     */
    public void setVolumeMeshDensity(double newValue)
    {
        set("VolumeMeshDensity", newValue);
    }

    /**
     *  Get the volume mesh density value
     */
    @StarBeanProperty(display = "Density", 
              hint="Density factor for tetrahedral and polyhedral meshes.  Increase above 1.0 for more cells and reduce below 1.0 for fewer.")
    public double getVolumeMeshDensity()
    {
        return getDouble("VolumeMeshDensity");
    }

    /**
     *  Set the growth rate value 
     */
    public void setGrowthFactor(double newValue)
    {
        set("GrowthFactor", newValue);
    }

    /**
     *  Get the growth rate value
     */
    @StarBeanProperty(display = "Growth Factor", 
              hint="Factor controlling growth of tetrahedral and polyhedral meshes from the finer boundary to the coarser boundary.  Increase above 1.0 for faster growth and reduce below 1.0 for slower.")
    public double getGrowthFactor()
    {
        return getDouble("GrowthFactor");
    }
}
