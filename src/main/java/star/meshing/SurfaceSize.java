/*
 * Surface size settings in which a relative/absolute option and a size-method option decide which
 * of six size children are active. getChildren returns only the children that match the current
 * choices. The constructor subscribes one inner observer to both options, so a change in either
 * one re-notifies this object's observers and lets views rebuild the child list. The option
 * setters fire property changes named after each option, and journalChild maps eight children to
 * their getter calls.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Surface Size", hint = "Surface Size")
public class SurfaceSize extends ClientServerObject
{
    /**
     * One observer instance is shared by both subscriptions; field initializers run before the
     * constructor body, so it exists when it is registered.
     */
    private OptionsChangedObserver _optionsChangedObserver = new OptionsChangedObserver();
    
    public SurfaceSize(ClientServerObjectKey key)
    {
        super(key);
        // Both option children must already exist when this object is built, because their
        // observables are subscribed here.
        this.getRelativeOrAbsoluteOption().getChangedObservable().addObserver(_optionsChangedObserver);
        this.getSurfaceSizeMethodOption().getChangedObservable().addObserver(_optionsChangedObserver);
    }
    
    //--------------------------------------------------------------------------
    // Relative/Absolute option
    
    public RelativeOrAbsoluteOption getRelativeOrAbsoluteOption()
    {
        return (RelativeOrAbsoluteOption) this.getClientServerObject("RelativeOrAbsolute");
    }
    
    @StarBeanProperty(display = "Relative/Absolute", hint = "Specify relative or absolute sizes")
    public EnumeratedOptionInput getRelativeOrAbsolute()
    {
        return this.getRelativeOrAbsoluteOption().getSelectedInput();
    }
    
    public void setRelativeOrAbsolute(EnumeratedOptionInput value)
    {
        this.getRelativeOrAbsoluteOption().setSelectedInput(value);
        // Fired after the option is updated so that listeners see the new selection.
        firePropertyChange("RelativeOrAbsolute");
    }
    
    //--------------------------------------------------------------------------
    // SurfaceSizeMethod
    
    public SurfaceSizeMethod getSurfaceSizeMethodOption()
    {
        return (SurfaceSizeMethod) this.getClientServerObject("SurfaceSizeMethod");
    }
    
    @StarBeanProperty(display = "Size Method", hint = "Specify combination of min, max, and target sizes")
    public EnumeratedOptionInput getSurfaceSizeMethod()
    {
        return this.getSurfaceSizeMethodOption().getSelectedInput();
    }
    
    public void setSurfaceSizeMethod(EnumeratedOptionInput value)
    {
        this.getSurfaceSizeMethodOption().setSelectedInput(value);
        // Same pattern as the relative/absolute setter: the option is updated first, then a change
        // named after it is fired.
        firePropertyChange("SurfaceSizeMethod");
    }
    
    //--------------------------------------------------------------------------
    // Absolute Minimum Size
    
    public AbsoluteMinimumSize getAbsoluteMinimumSize()
    {
        return (AbsoluteMinimumSize) this.getClientServerObject("AbsoluteMinimumSize");
    }
    
    //--------------------------------------------------------------------------
    // Relative Minimum Size
    
    public RelativeMinimumSize getRelativeMinimumSize()
    {
        return (RelativeMinimumSize) this.getClientServerObject("RelativeMinimumSize");
    }
    
    //--------------------------------------------------------------------------
    // Absolute Maximum Size
    
    public AbsoluteMaximumSize getAbsoluteMaximumSize()
    {
        return (AbsoluteMaximumSize) this.getClientServerObject("AbsoluteMaximumSize");
    }
    
    //--------------------------------------------------------------------------
    // Relative Maximum Size
    
    public RelativeMaximumSize getRelativeMaximumSize()
    {
        return (RelativeMaximumSize) this.getClientServerObject("RelativeMaximumSize");
    }
    
    //--------------------------------------------------------------------------
    // Absolute Target Size
    
    public AbsoluteTargetSize getAbsoluteTargetSize()
    {
        return (AbsoluteTargetSize) this.getClientServerObject("AbsoluteTargetSize");
    }
    
    //--------------------------------------------------------------------------
    // Relative Target Size
    
    public RelativeTargetSize getRelativeTargetSize()
    {
        return (RelativeTargetSize) this.getClientServerObject("RelativeTargetSize");
    }
    
    //--------------------------------------------------------------------------
    
    public boolean isEmpty() { return false;}
    
    @Override
    public Collection<Object> getChildren()
    {
        // The list is rebuilt on every call from the current selections and always keeps the order
        // min, max, target.
        Vector<Object> objects = new Vector<Object>();
        
        // Any nonzero value takes the absolute branch; for example, option 1 with MIN_AND_TARGET
        // yields AbsoluteMinimumSize then AbsoluteTargetSize.
        int option = this.getRelativeOrAbsoluteOption().getSelected();
        
        // At most one of max and target can be true, so at most two children are returned.
        boolean addMin    = this.getSurfaceSizeMethodOption().hasMin();
        boolean addMax    = this.getSurfaceSizeMethodOption().hasMax();
        boolean addTarget = this.getSurfaceSizeMethodOption().hasTarget();
        
        // 0 selects the relative sizes
        if (option == 0)
        {
            if (addMin)
                objects.add(this.getRelativeMinimumSize());
            
            if (addMax)
                objects.add(this.getRelativeMaximumSize());
            
            if (addTarget)
                objects.add(this.getRelativeTargetSize());
        }
        else
        {
            if (addMin)
                objects.add(getAbsoluteMinimumSize());
            
            if (addMax)
                objects.add(getAbsoluteMaximumSize());
            
            if (addTarget)
                objects.add(getAbsoluteTargetSize());
        }
        
        return objects;
    }
    
    /**
     * Ignores its argument and only re-notifies this object's observers.
     */
    public void relativeOrAbsoluteChanged(NeoProperty props)
    {
        this.getChangedObservable().notifyObservers();
    }
    
	@Override
	public String journalChild(ClientServerObject child) 
	{
		// Make a record
		String j = this.asJournalSymbol() + ".";
		if (child == getAbsoluteMinimumSize())
			j += "getAbsoluteMinimumSize()";
		else if (child == getAbsoluteMaximumSize())
			j += "getAbsoluteMaximumSize()";
		else if (child == getAbsoluteTargetSize())
			j += "getAbsoluteTargetSize()";
		else if (child == getRelativeMinimumSize())
			j += "getRelativeMinimumSize()";
		else if (child == getRelativeMaximumSize())
			j += "getRelativeMaximumSize()";
		else if (child == getRelativeTargetSize())
			j += "getRelativeTargetSize()";
		else if (child == getRelativeOrAbsoluteOption())
			j += "getRelativeOrAbsoluteOption()";
		else if (child == getSurfaceSizeMethodOption())
			j += "getSurfaceSizeMethodOption()";
		return j;
	}
    
    //--------------------------------------------------------------------------
    
    private class OptionsChangedObserver extends NeoObserver
    {
        public void update(NeoSubject subject, Object arg)
        {
            // Ignores the subject and the argument and forwards the change to the enclosing
            // SurfaceSize's observers, which is what makes getChildren be re-read.
            SurfaceSize.this.getChangedObservable().notifyObservers();
        }
    }
}
