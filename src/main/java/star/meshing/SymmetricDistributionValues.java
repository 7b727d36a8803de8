/*
 * Holds the values for a symmetric stretching distribution: one stretch factor quantity, edited
 * through a bounded input that allows only values from 1 upward. The parent object is read as a
 * StretchingFunctionBase. journalChild gives the stretch factor its getter path.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
    display="Symmetric",
    hint="Specify values for Symmetric Distribution")
 public class SymmetricDistributionValues extends ClientServerObject
 {
     /**
      * Per the hint, the factor is a ratio of layer spacings, so values below 1.0 fall outside the
      * range.
      */
     private final ScalarRange _bounded_1_and_Max = new ScalarRange(1.0, Double.MAX_VALUE);
     
    public SymmetricDistributionValues(ClientServerObjectKey key) { super(key); }
    
    /**
     * Casts the parent object, so a parent of any other type fails with ClassCastException.
     */
    public StretchingFunctionBase getStretchingFunction() { return (StretchingFunctionBase) this.getParent(); }
    
    public ScalarPhysicalQuantity getStretchFactor()
    {
    return (ScalarPhysicalQuantity) getClientServerObject("StretchFactor");
    }
    
    @StarBeanProperty(display="Stretching Factor", hint="Ratio of spacing of the central layer to the first layer in the cylinder. The ratio of the last layer to the first is approximately 1.0 for symmetric stretching function.") 
    public BoundedScalarInput getStretchFactorInput()
    {
        // The range is converted into the factor's current units on each call, so the bound check
        // uses the same units as the value.
        BoundedScalarInput scalarInput  = new BoundedScalarInput(_bounded_1_and_Max.convertOutput(getStretchFactor().getUnits()), getStretchFactor());
        return scalarInput; 
    }
    
    /**
     * Stores the input directly on the quantity and fires no property change, unlike the proximity
     * setters.
     */
    public void setStretchFactorInput(BoundedScalarInput v) { this.getStretchFactor().setInput(v); }
    

	@Override
	public String journalChild(ClientServerObject child) 
	{
		// Children other than the stretch factor get only the symbol followed by a trailing dot.
		String j = asJournalSymbol() + ".";
		if (child == getStretchFactor())
			j += "getStretchFactor()";
		return j;
	}
    
 }
