/*
 * Imprint mesh control that holds the option choosing which part or surface pairs are considered
 * for imprinting. The option is a named child. The input getter and setter pass through to that
 * child's selected value, and the setter then fires a property change and notifies change
 * observers. Its order value of 10 is the lowest among the imprint controls here.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Candidate Pairs",
          hint="Specifies which pairs of parts/part surfaces for imprinting.")
public class ImprintCandidatePairs extends ClientServerObject implements OrderableMeshControl
{
    // The order in which this feature works compared to other operations
    static final public int ORDER = 10;

    public ImprintCandidatePairs(ClientServerObjectKey key)
    {
        super(key);
    }

    public ImprintCandidatePairsOption getCandidatePairsOption()
    {
        return (ImprintCandidatePairsOption) this.getClientServerObject("CandidatePairsOption");
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }

    @StarBeanProperty(display="Mode",
                      hint="Pairs of parts/part surfaces to use for imprinting")

    public EnumeratedOptionInput getCandidatePairsOptionInput()
    {
        // The returned input belongs to the child option, not to this object.
        return this.getCandidatePairsOption().getSelectedInput();
    }

    public void setCandidatePairsOptionInput(EnumeratedOptionInput val)
    {
        this.getCandidatePairsOption().setSelectedInput(val);

        this.firePropertyChange("CandidatePairsOption");
        // Both notifications are sent: property listeners receive the named change, and change
        // observers are told that the control changed.
        this.getChangedObservable().notifyObservers();
    }

    @Override
    public Simulation getSimulation()
    {
        // The parent is cast to a ConditionManager, and the simulation is taken from it.
        return ((ConditionManager)this.getParent()).getSimulation();
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Returns early with a path for the option child, and any other child is passed to the
        // parent class.
        String j = this.asJournalSymbol() + ".";

        if(child == this.getCandidatePairsOption())
        {
            j += "getCandidatePairsOption()";
            return j;
        }

        return super.journalChild(child);
    }
}
