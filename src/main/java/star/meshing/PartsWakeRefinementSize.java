package star.meshing;

import star.annotation.Internal;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * This is the part level mesh control to specify the absolute or relative cell size
 * to be used to build the isotropic mesh.
 */
@StarBean(
        display = "Isotropic Size",
        hint = "Specifies the upper limit on cell sizes in the wake area. For the " +
                "Trimmer, this value is ignored if Anisotropic Wake refinement is " +
                "specified"
        )
public class PartsWakeRefinementSize extends PartsRelativeOrAbsoluteSize implements OrderableMeshControl, PartsRelativeWakeRefinementSize, PartsAbsoluteWakeRefinementSize
{
    // set the order
    static public final int ORDER = 5;

    /**
     * @param key the key.
     */
    public PartsWakeRefinementSize(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        // ORDER is static, so this always returns 5.
        return this.ORDER;
    }

    /**
     * With hidden = true, the property stays off the displayed properties while remaining
     * callable.
     */
    @StarBeanProperty(
            display = "Size Type",
            hint = "Specify relative or absolute size",
            hidden = true
           )
    @Override
    public EnumeratedOptionInput getRelativeOrAbsolute()
    {
        // The selection is read through the relative-or-absolute option, not stored on this
        // object.
        return this.getRelativeOrAbsoluteOption().getSelectedInput();
    }

// Methods implemented to satisfy PartsRelativeWakeRefinementSize interface
    /**
     * @deprecated subject to change in a future release
     * @param val circumsphere percentage of cell size.
     */
    @Override
    @Deprecated
    @Internal
    public void setPercentage(double val) {this.setRelativeSize(val);}

    /**
     * @deprecated subject to change in a future release
     * @return circumsphere percentage of cell size.
     */
    @Override
    @Deprecated
    @Internal
    public double getPercentage() {return this.getRelativeSizeValue();}

    /**
     * @deprecated subject to change in a future release
     *
     */
    @Deprecated
    @Internal
    @Override
    public ScalarPhysicalQuantityInput getAbsoluteSizeInput() {return this.getAbsoluteSizeValueInput();}

// Methods implemented to satisfy PartsAbsoluteWakeRefinementSize interface

    /**
     * @deprecated subject to change in a future release
     *
     * @param newValue the Input you wish to pass.
     */
    @Override
    @Deprecated
    @Internal
    public void setValueInput(ScalarPhysicalQuantityInput newValue)
    {
        // This is the PartsAbsoluteWakeRefinementSize setter. It writes the same input as
        // setAbsoluteSizeValueInput, so both names change one value.
        this.setAbsoluteSizeValueInput(newValue);
    }

    /**
     * @deprecated subject to change in a future release
     *
     * @return ScalarPhysicalQuantityInput object containing the Input for the real
     * number inputs to a ScalarPhysicalQuantity for the value.
     */
    @Override
    @Deprecated
    @Internal
    public ScalarPhysicalQuantityInput getValueInput()
    {
        // This returns the same object as getAbsoluteSizeInput, so the two interface methods
        // always agree.
        return this.getAbsoluteSizeValueInput();
    }

    /**
     * @deprecated subject to change in a future release
     *
     * @return ScalarPhysicalQuantity for the number of value and dimensions set
     */
    @Override
    @Deprecated
    @Internal
    public ScalarPhysicalQuantity getValue()
    {
        // This is the absolute size only. The relative percentage is read through getPercentage
        // instead.
        return this.getAbsoluteSizeValue();
    }
}
