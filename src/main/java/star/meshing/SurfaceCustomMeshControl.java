/*
 * Provides a surface-level custom mesh control. It exposes the part surfaces it applies to as a
 * selector input over its geometry-object manager, and stores one boolean flag that limits the
 * control to contacting areas.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Surface Control",
          hint = "Mesh control on a surface")
public class SurfaceCustomMeshControl extends CustomMeshControl {
   /**
    * The property key under which the contact-only flag is read and written.
    */
   private static final String ENABLED_TAG = "ApplyOnlyToContact";

   public SurfaceCustomMeshControl(ClientServerObjectKey key) {
      super(key);
   }

   @StarBeanProperty(display = "Part Surfaces",
                     hint = "Part surfaces on which this control will be applied",
                     link = "GeometryObjects")
   public DynamicQuerySelectorInput getGeometryObjectsInput() {
      // A new selector input is built on each call. The geometry objects must be a
      // ManagerWithFilterModel, or the cast throws ClassCastException.
      return new DynamicQuerySelectorInput((ManagerWithFilterModel) getGeometryObjects());
   }

   @StarBeanProperty(editor = EnableDisableEditor.class,
                     display = "Apply Only to Contacting Area",
                     hint = "Enabling this option will apply mesh controls to the inter-part contacting " +
                            "area of the part surfaces that are added to this control. Not applicable to wake refinement")
   public boolean getApplyOnlyToContact() {
      return getBoolean(ENABLED_TAG);
   }

   /**
    * The flag is stored without notifying any observers.
    */
   public void setApplyOnlyToContact(boolean enable) {
      set(ENABLED_TAG, enable);
   }

}
