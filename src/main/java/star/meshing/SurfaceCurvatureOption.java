/*
 * Defines a selectable option for how an object's surface curvature is set: use continuum values,
 * specify custom values, or disable. Each enum constant holds a fixed integer and a display name
 * looked up by the constant's name when the enum loads. The deprecated int constants repeat those
 * same numbers.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 *    Enumerate custom surface curvature options.
 */
@StarBean(display = "Custom Surface Curvature",
          hint = "Specify custom surface curvature",
          visualId = "BoundaryConditionNodeIcon")
public class SurfaceCurvatureOption extends EnumeratedOption<SurfaceCurvatureOption.Type> {

   /**
    * getValue returns 0, 1 or 2, and the numbers are contiguous in declaration order.
    */
   public enum Type implements Localizable, SerializableEnum {
      @StarField("Use Continuum Values")
      CONTINUUM(0),
      @StarField("Specify Custom Values")
      CUSTOM_VALUES(1),
      @StarField("Disable")
      DISABLE(2);

      private final int value;
      private final String displayName;

      private Type(int val) {
         value = val;
         // Renaming a constant changes this lookup key, and with it the displayed text.
         displayName = Localizer.getField(name());
      }

      public int getValue() {
         return value;
      }

      public String getPresentationName() {
         return displayName;
      }
   }

   /**
    * These must match the enum, for example CUSTOM_VALUES is 1 in both places.
    */
   @Deprecated public static final int CONTINUUM = 0;
   @Deprecated public static final int CUSTOM_VALUES = 1;
   @Deprecated public static final int DISABLE = 2;


   /**
    *  Constructor
    */
   public SurfaceCurvatureOption(ClientServerObjectKey key) {
      super(key);
   }

   @StarBeanProperty(display = "Custom Curvature",
                     hint = "Specify custom surface curvature")
   @Override
   public EnumeratedOptionInput<Type> getSelectedInput() {
      // The override only adds the bean display and hint; the selection itself comes from the base
      // class.
      return super.getSelectedInput();
   }
}
