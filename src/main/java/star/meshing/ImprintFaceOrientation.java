/*
 * Imprint control that holds the option for how face orientation restricts imprinting. The option
 * is a named child. The input getter and setter pass through to its selected value, and the setter
 * then fires a property change and notifies change observers. The simulation comes from the
 * parent, and the order value is 40.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Face Orientation",
          hint="Method used to restrict imprinting based on orientation.")
public class ImprintFaceOrientation extends ClientServerObject implements OrderableMeshControl
{
    // The order in which this feature works compared to other operations
    static final public int ORDER = 40;

    public ImprintFaceOrientation(ClientServerObjectKey key)
    {
        super(key);
    }

    public ImprintFaceOrientationOption getFaceOrientationOption()
    {
        return (ImprintFaceOrientationOption) this.getClientServerObject("FaceOrientationOption");
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }

    @StarBeanProperty(display="Matching Normals",
                      hint="Method used for considering face orientation")

    public EnumeratedOptionInput getFaceOrientationOptionInput()
    {
        // The returned input belongs to the child option, not to this object.
        return this.getFaceOrientationOption().getSelectedInput();
    }

    public void setFaceOrientationOptionInput(EnumeratedOptionInput val)
    {
        this.getFaceOrientationOption().setSelectedInput(val);

        this.firePropertyChange("FaceOrientationOption");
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

        if(child == this.getFaceOrientationOption())
        {
            j += "getFaceOrientationOption()";
            return j;
        }

        return super.journalChild(child);
    }
}
