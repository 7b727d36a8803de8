/*
 * Holds the settings for a geometric sensitivity step that runs as an ordered surface mesher: the
 * parameter group to differentiate against, a relative step size, a minimum absolute step and an
 * on/off flag. Each setting is a named child object or property looked up by key, and the input
 * getters and setters wrap these for the property editor. Both step setters apply the new value
 * first, then check it and restore the prior input if it is not positive, so a rejected edit
 * leaves the old value in place. journalChild builds the journal paths for the three children.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.common.DynamicQuerySelectorInput;
import star.common.GlobalParameterGroup;
import star.common.ManagerWithFilterModel;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display="Geometric Sensitivity",
          hint="Options for geometric sensitivity calculation")

public class GeometricSensitivityAutoMesher extends AutoMesher
    implements OrderableAutoMesher
{
    /**
     * Property key that getEnabled reads and setEnabled writes.
     */
    public static final String ENABLED_KEY = "Enabled";

    /**
     * Message raised by both step setters when a value is zero or negative.
     */
    @StarField(value="Step size in geometric sensitivity calculation must be > 0")
    private static final String INVALID_STEPSIZE = Localizer.getField("INVALID_STEPSIZE");

    /**
     * Position of this mesher among orderable auto meshers, returned by getOrder.
     */
    private static final int ORDER = 76;

    public GeometricSensitivityAutoMesher(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        return GeometricSensitivityAutoMesher.ORDER;
    }

    @Override
    public MesherType getMesherType()
    {
        return MesherBase.MesherType.SURFACE_MESHER;
    }

    public GlobalParameterGroup getParameters()
    {
        return (GlobalParameterGroup) this.getClientServerObject("Parameters");
    }

    @StarBeanProperty(display="Parameters",
                      hint="Geometric Sensitivity are calculated against these parameters.")

    public DynamicQuerySelectorInput getParametersInput()
    {
        // A new selector is built over the parameter group on every read, so changes reach the
        // group only when setParametersInput applies one.
        return new DynamicQuerySelectorInput((ManagerWithFilterModel)this.getParameters());
    }

    public void setParametersInput(DynamicQuerySelectorInput input)
    {
        input.applyTo(this.getParameters());
    }

    public ScalarPhysicalQuantity getStepSize()
    {
        return (ScalarPhysicalQuantity) this.getClientServerObject("StepSize");
    }

    @StarBeanProperty(display="Relative Step Size",
                      hint="Fraction of the input parameter to use as a step size for finite difference approximation of derivatives.")
    @StarBeanBounded(min=0.0, includeMin=false)

    public ScalarPhysicalQuantityInput getStepSizeInput()
    {
        return this.getStepSize().getInput();
    }

    public void setStepSizeInput(ScalarPhysicalQuantityInput value)
    {
        // Saved before the change so that a rejected value can be rolled back.
        ScalarPhysicalQuantityInput oldinput = this.getStepSizeInput();

        this.getStepSize().setInput(value);

        // The check reads the value after it is applied. Zero is rejected as well as negatives,
        // which matches the exclusive minimum in the annotation.
        if (this.getStepSize().getValue() <= 0)
        {
            // The old input is restored before throwing, so the object never keeps a step that is
            // not positive.
            this.getStepSize().setInput(oldinput);
            throw new UserException(INVALID_STEPSIZE);
        }

        // Reached only when the new value is kept, so listeners never see a rejected value.
        this.firePropertyChange("StepSize");
    }

    public ScalarPhysicalQuantity getMinStep()
    {
        return (ScalarPhysicalQuantity) this.getClientServerObject("MinStep");
    }

    @StarBeanProperty(display="Minimum Step Size",
                      hint="Minimum allowable step size in the units of the input parameter for finite difference approximation of derivatives.")
    @StarBeanBounded(min=0.0, includeMin=false)

    public ScalarPhysicalQuantityInput getMinStepInput()
    {
        return this.getMinStep().getInput();
    }

    public void setMinStepInput(ScalarPhysicalQuantityInput value)
    {
        // Uses the same apply, check and roll-back sequence as setStepSizeInput, and reports the
        // same message on failure.
        ScalarPhysicalQuantityInput oldinput = this.getMinStepInput();

        this.getMinStep().setInput(value);

        if (this.getMinStep().getValue() <= 0)
        {
            this.getMinStep().setInput(oldinput);
            throw new UserException(INVALID_STEPSIZE);
        }

        this.firePropertyChange("MinStep");
    }

    public boolean getEnabled()
    {
        return this.getBoolean(ENABLED_KEY);
    }

    public void setEnabled(boolean val)
    {
        this.set(ENABLED_KEY, val);
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Children are matched by identity and given a path off this object's journal symbol. For
        // example, the step size child yields the symbol followed by .getStepSize(). Any other
        // child is handled by the parent class.
        String j = this.asJournalSymbol() + ".";

        if (child == this.getStepSize())
            j += "getStepSize()";
        else if (child == this.getMinStep())
            j += "getMinStep()";
        else if (child == this.getParameters())
            j += "getParameters()";
        else
            j = super.journalChild(child);

        return j;
    }
}
