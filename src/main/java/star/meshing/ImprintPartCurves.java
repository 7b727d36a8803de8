/*
 * Imprint control that holds the option for whether imprinted edges become new part curves or are
 * added to existing ones. The option is a named child. The input setter writes that child's
 * selected value, then fires a property change and notifies change observers. Its order value is
 * 30.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Resulting Part Curves",
          hint="Make new part curves for the imprinted edges or add to existing ones.")
public class ImprintPartCurves extends ClientServerObject implements OrderableMeshControl
{
    // The order in which this feature works compared to other operations
    static final public int ORDER = 30;

    public ImprintPartCurves(ClientServerObjectKey key)
    {
        super(key);
    }

    public ImprintPartCurvesOption getPartCurvesOption()
    {
        return (ImprintPartCurvesOption) this.getClientServerObject("PartCurvesOption");
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }

    @StarBeanProperty(display="Put Results In",
                      hint="Mode for assigning imprint results to part curves")

    public EnumeratedOptionInput getPartCurvesOptionInput()
    {
        // The returned input belongs to the child option, not to this object.
        return this.getPartCurvesOption().getSelectedInput();
    }

    public void setPartCurvesOptionInput(EnumeratedOptionInput val)
    {
        this.getPartCurvesOption().setSelectedInput(val);

        this.firePropertyChange("PartCurvesOption");
        // Property listeners receive the named change first, and then change observers are told
        // that the control changed.
        this.getChangedObservable().notifyObservers();
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Returns early with a path for the option child, and any other child is passed to the
        // parent class.
        String j = this.asJournalSymbol() + ".";

        if(child == this.getPartCurvesOption())
        {
            j += "getPartCurvesOption()";
            return j;
        }

        return super.journalChild(child);
    }
}
