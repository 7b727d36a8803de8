/*
 * Defines a selectable stretching-mode option with three modes: stretching, initial wall thickness
 * and thickness ratio. Each enum constant carries a fixed integer and a display name looked up
 * once when the enum class loads. The selected mode is exposed through the typed input that the
 * base option class supplies.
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

@StarBean(display = "Stretching Mode",
          hint = "Specify stretching mode")
public class StretchingMode extends EnumeratedOption<StretchingMode.Type> {
   public enum Type implements Localizable, SerializableEnum {
      @StarField("Stretching")
      STRETCHING(0),
      @StarField("Initial Wall Thickness")
      WALL_THICKNESS(1),
      @StarField("Thickness Ratio")
      THICKNESS_RATIO(2);

      private final int value;
      private final String displayName;

      private Type(int val) {
         value = val;
         // The lookup key is the constant's own name, for example "WALL_THICKNESS", so renaming a
         // constant changes which localized text it gets.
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
    * These repeat the enum's numbers, for example WALL_THICKNESS is 1 here and
    * Type.WALL_THICKNESS.getValue() is also 1. Both must stay in step when modes are added.
    */
   @Deprecated public static final int STRETCHING = 0;
   @Deprecated public static final int WALL_THICKNESS = 1;
   @Deprecated public static final int THICKNESS_RATIO = 2;

   /**
    *  Constructor
    */
   public StretchingMode(ClientServerObjectKey key) {
      super(key);
   }


   /**
    *  Returns the selected stretching mode input.
    *
    *  @return  the selected stretching mode input
    */
   @Override
   @StarBeanProperty(display = "Stretching Mode",
                     hint = "type of paramter used to define the stretching")
   public EnumeratedOptionInput<Type> getSelectedInput() {
      // The override only attaches the bean display and hint; the value comes unchanged from the
      // base class.
      return super.getSelectedInput();
   }

}
