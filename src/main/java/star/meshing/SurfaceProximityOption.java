/*
 * Enumerated option that picks where surface proximity values come from: the continuum, custom
 * values, or disabled. The nested Type supplies stable integer codes and localized display names.
 * The deprecated int constants repeat those codes. The only override exposes getSelectedInput with
 * bean annotations and leaves its behaviour unchanged.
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

@StarBean(display = "Custom Surface Proximity", hint = "Specify custom surface proximity", visualId = "BoundaryConditionNodeIcon")
public class SurfaceProximityOption extends EnumeratedOption<SurfaceProximityOption.Type> 
{
    
    // In this order
    
    public enum Type implements Localizable, SerializableEnum
    {
        @StarField("Use Continuum Values")
        CONTINUUM(0),
        
        @StarField("Specify Custom Values")
        CUSTOM_VALUES(1),
        
        @StarField("Disable")
        DISABLE(2);
  
        private final int _value;
        private final String _presentationName;
        
        /**
         * The constant's name is the localization key, and the integer code is what gets
         * serialized.
         */
        private Type(int value) { _value = value; _presentationName = Localizer.getField(this.name()); }
        public int getValue() { return _value; }
        public String getPresentationName() { return _presentationName; }
    }
    
    /**
     * Deprecated integers that must stay equal to the matching Type codes (0, 1, 2).
     */
    @Deprecated public static final int CONTINUUM = 0;
    @Deprecated public static final int CUSTOM_VALUES = 1;
    @Deprecated public static final int DISABLE = 2;
    
    public SurfaceProximityOption(ClientServerObjectKey key) { super(key); }

    /**
     * Adds only the "Custom Proximity" annotation; the value comes unchanged from the superclass.
     */
    @Override
    @StarBeanProperty(display = "Custom Proximity", hint = "Specify custom surface proximity")
    public EnumeratedOptionInput<SurfaceProximityOption.Type> getSelectedInput()
    {
        return super.getSelectedInput();
    }
}
