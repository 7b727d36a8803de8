/*
 * Enumerated option that picks which of the minimum, maximum and target sizes apply. Its three
 * predicates drive which size children SurfaceSize.getChildren returns. Minimum is present for all
 * three types, maximum only for MIN_AND_MAX, and target only for MIN_AND_TARGET, so maximum and
 * target never hold together. The deprecated int constants repeat the Type codes.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Size Method", hint = "Specify cominbation of min, max, and target size")
public class SurfaceSizeMethod extends EnumeratedOption<SurfaceSizeMethod.Type>
{
    public enum Type implements Localizable, SerializableEnum
    {
        @StarField("Min only")
        MIN_ONLY(0),
        
        @StarField("Min and Max")
        MIN_AND_MAX(1),
        
        @StarField("Min and Target")
        MIN_AND_TARGET(2);
        
        private final int _value;
        private final String _presentationName;
        
        /**
         * The constant's name is the localization key for its display label.
         */
        private Type(int value) { _value = value; _presentationName = Localizer.getField(this.name()); }
        public int getValue() { return _value; }
        public String getPresentationName() { return _presentationName; }
    }
    
    /**
     * Deprecated integers that must stay equal to the Type codes 0, 1 and 2.
     */
    @Deprecated public static final int MIN_ONLY = 0;
    @Deprecated public static final int MIN_AND_MAX = 1;
    @Deprecated public static final int MIN_AND_TARGET = 2;
	
    public SurfaceSizeMethod(ClientServerObjectKey key)
    {
        super(key);
    }
    
    /**
     * Overridden only to attach the bean annotation; the options come unchanged from the
     * superclass.
     */
    @Override
    @StarBeanProperty(display = "Size Method", hint = "Specify cominbation of min, max, and target size")
    public int[] getOptions()
    {
        return super.getOptions();
    }
    
    public boolean hasMin()
    {
        // True for all three defined types, so it is false only when the selected element matches
        // none of them.
        return getSelectedElement() == Type.MIN_ONLY || getSelectedElement() == Type.MIN_AND_MAX
            || getSelectedElement() == Type.MIN_AND_TARGET;
    }
    
    public boolean hasMax()
    {
        // For example, MIN_ONLY gives false here and in hasTarget, which leaves just the minimum
        // size active.
        return getSelectedElement() == Type.MIN_AND_MAX;
    }
    
    public boolean hasTarget()
    {
        return getSelectedElement() == Type.MIN_AND_TARGET;
    }
}
