package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Surface Local Wrapping Extent",
          hint = "Definition of the extent of local wrapping",
          visualId = "SurfaceLocalMeshExtentIcon")
public class SurfaceLocalWrappingExtent extends LocalMeshingExtent {

   /**
    * Construct.
    *
    * @param key the object key.
    */
   public SurfaceLocalWrappingExtent(ClientServerObjectKey key) {
      super(key);
   }

   /**
    * Always reports this object as empty.
    * @return true
    */
   public boolean isEmpty() {
      // Returns true whatever surfaces are selected.
      return true;
   }


   /**
    * Sets the inflation distance input.
    *
    * @param value New input for inflation distance
    */
   @Override
   public void setInflationDistanceInput(ScalarPhysicalQuantityInput value) {
      getInflationDistanceInput();
      // The new input is stored before the change is fired, so listeners see the new value.
      ScalarPhysicalQuantity quantity = getInflationDistance();
      quantity.setInput(value);
      firePropertyChange("InflationDistance");
   }


   /**
    *  Returns the number of inflation layers
    *
    *  @return the number of inflation layers
    */
   @Override
   @StarBeanProperty(display = "Inflation Layers",
                     hint = "Number of mesh faces to grow the set for local meshing")
   public int getInflationLayers() {
      // Read from the stored "InflationLayers" property. The setter writes the same key.
      return getInt("InflationLayers");
   }


   /**
    *  Sets the number of inflation layers.
    *
    *  @param layers the number of inflation layers
    */
   @Override
   public void setInflationLayers(int layers) {
      set("InflationLayers", layers);
   }

   @StarBeanProperty(display = "Surfaces",
                     hint = "Surfaces defining extent of local wrapping")
   public DynamicQuerySelectorInput getLocalMeshingObjectsInput() {
      // Builds a new selector on every call. The cast needs the manager to be a
      // ManagerWithFilterModel.
      return new DynamicQuerySelectorInput((ManagerWithFilterModel) getLocalMeshingObjects());
   }
}
