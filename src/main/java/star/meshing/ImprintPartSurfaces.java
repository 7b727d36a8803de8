/*
 * Imprint control that holds the option for whether imprinted faces become new part surfaces or
 * are added to existing ones. The option is a named child. The input setter writes its selected
 * value, then fires a property change and notifies change observers. The simulation comes from the
 * parent, and the order value of 30 is the same as that of ImprintPartCurves.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Resulting Part Surfaces",
          hint="Make new part surfaces for the imprinted faces or add to existing ones.")

public class ImprintPartSurfaces extends ClientServerObject implements OrderableMeshControl
{
    // The order in which this feature works compared to other operations
    static final public int ORDER = 30;

    public ImprintPartSurfaces(ClientServerObjectKey key)
    {
        super(key);
    }

    public ImprintPartSurfacesOption getPartSurfacesOption()
    {
        return (ImprintPartSurfacesOption) this.getClientServerObject("PartSurfacesOption");
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }

    @StarBeanProperty(display="Put Results In",
                      hint="Mode for assigning imprint results to part surfaces")

    public EnumeratedOptionInput getPartSurfacesOptionInput()
    {
        // The returned input belongs to the child option, not to this object.
        return this.getPartSurfacesOption().getSelectedInput();
    }

    public void setPartSurfacesOptionInput(EnumeratedOptionInput val)
    {
        this.getPartSurfacesOption().setSelectedInput(val);

        this.firePropertyChange("PartSurfacesOption");
        // Property listeners receive the named change first, and then change observers are told
        // that the control changed.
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

        if(child == this.getPartSurfacesOption())
        {
            j += "getPartSurfacesOption()";
            return j;
        }

        return super.journalChild(child);
    }
}
