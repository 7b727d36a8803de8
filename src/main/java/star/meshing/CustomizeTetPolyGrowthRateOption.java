/*
 * A two-state option, parent or custom, for a control's volume growth rate. It is ordered at 45
 * among controls and exposes its selection as an input typed to its own enum.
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
 * Volume Growth Rate.
 *
 * Specifies an alternative value for cell size transition from the boundaries to the core mesh.
 * 
 */
@StarBean(display="Volume Growth Rate", hint="Specifies an alternative value for cell size transition from the boundaries to the core mesh.")
public class CustomizeTetPolyGrowthRateOption extends EnumeratedOption<CustomizeTetPolyGrowthRateOption.Type> implements OrderableMeshControl{

    /**
     * Lower than the density option's 50, so ascending comparators list this option first.
     */
    static public final int ORDER = 45;

    // The class constructor.
    public CustomizeTetPolyGrowthRateOption(ClientServerObjectKey key) {
        super(key);
      }

    @Override
    public int getOrder() {
        return ORDER;
    }
    @Override
    @StarBeanProperty(display="Volume Growth Rate ", hint="Specifies an alternative value for cell size transition from the boundaries to the core mesh.")
    public EnumeratedOptionInput<Type> getSelectedInput() {
        // The cast only narrows the generic type of the superclass input; no conversion takes
        // place.
        return ((EnumeratedOptionInput<Type>) super.getSelectedInput());
    }


    public static enum Type implements Localizable, SerializableEnum {
         @StarField("Parent")
         PARENT(0),

         @StarField("Custom")
         CUSTOM(1);

         private final int value;
         private final String presentationName;

         /**
          * Each constant stores its integer and looks up its localized name once from "PARENT" or
          * "CUSTOM".
          */
         private Type(int value) {
             this.value = value;
             presentationName = Localizer.getField(name());
         }

         public int getValue() {
             return this.value;
         }

        public String getPresentationName() {
            return presentationName;
        }
    }

     /**
      * Integer forms matching the enum values, PARENT 0 and CUSTOM 1, marked deprecated.
      */
     @Deprecated
     public static final int PARENT = 0;

     @Deprecated
     public static final int CUSTOM = 1;

   // Property constants.
    public static final String ENABLED_TAG = "CustomizeTetPolyGrowthRateOption";


}
