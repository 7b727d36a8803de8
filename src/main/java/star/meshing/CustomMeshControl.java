/*
 * Base for mesh controls that apply to a group of geometry objects and carry a conditions manager,
 * a values manager, an enable flag and a display-mode option. A control lives under a
 * CustomMeshControlManager and reaches the simulation and the AutoMeshBase through it. The
 * conditions manager filters its listing by this control's display mode, so mode changes go
 * through notifyDisplayModeChange to refresh both trees. Tree children and journal names are
 * extended so each child can be addressed by its getter call.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;
import star.base.neo.NeoProperty;
import star.common.DynamicQuerySelectorInput;
import star.common.EnumeratedOptionInput;
import star.common.EnumeratedOptionInputEditor;
import star.common.GeometryObjectGroup;
import star.common.ProvidesIcon;
import star.common.Simulation;
import star.common.SimulationProvider;
import star.common.SupportsHighlightAction;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Base class for custom mesh controls.
 *
 */
@StarBean(display = "Control", hint = "Custom Mesh Control")
public abstract class CustomMeshControl extends NamedObject implements ProvidesIcon, SimulationProvider, SupportsHighlightAction {  

    // The class constructor.
    public CustomMeshControl(ClientServerObjectKey key) {
        super(key);
      }
    
    public CustomMeshControlManager getManager() {
        // The parent must be a CustomMeshControlManager; getSimulation and getAutoMeshBase both
        // rely on this cast.
        return (CustomMeshControlManager) getParent();
    }
    
    @Override
    public Simulation getSimulation()
    {
        return getManager().getSimulation();    
    }
                                                 
    //--------------------------------------------------------------- Getter methods

      /**
     * Grab hold of the child corresponding to the property label <tt>DisplayMode</tt>.
     * @return The DisplayMode.
     */
    public HideNonCustomizedControlsOption getDisplayMode() {
        return (HideNonCustomizedControlsOption) getClientServerObject("DisplayMode");
    }

    
    public CustomMeshControlConditionManager getCustomConditions() {
        return (CustomMeshControlConditionManager) getClientServerObject("CustomConditions");
    }
    
    public CustomMeshControlValueManager getCustomValues()
    {
        return (CustomMeshControlValueManager) getClientServerObject("CustomValues");
    }
    
    protected String getIconResourcePath()
    {
        // Classpath resource for this control's icon; subclasses may override it to show another
        // image.
        return "/star/meshing/icons/GearIcon.gif";
    }

    public final AutoMeshBase getAutoMeshBase()
    {
        // Requires the manager's own parent to be an AutoMeshBase, or the cast throws
        // ClassCastException.
        return (AutoMeshBase) getManager().getParent();
    }

    @Override
    public void firePropertyChange(String p)
    {
        super.firePropertyChange(p);
    }    
    
    /**
     * Whether this control is empty.
     * @return always false
     */
    public boolean isEmpty()
    {
        // Base controls never report empty; subclasses can override this.
        return false;
    }
   
    /**
     * Getter method for the property <tt>EnableControl</tt>.
     * @return The EnableControl.
     */
    @StarBeanProperty(
            editor=EnableDisableEditor.class, 
            display="Enable Control", 
            hint="Enable custom mesh control. Un-checking it will disable the effects of this control",
            expert = true)
    public boolean getEnableControl() {
        // Reads the boolean stored under "EnableControl", the same key setEnableControl writes.
        return getBoolean(ENABLED_TAG);
    }
    
    /**
     * Setter method for the property <tt>EnableControl</tt>.
     *
     * @param newValue The EnableControl.
     */
    public void setEnableControl(boolean newValue) {
        set(ENABLED_TAG, newValue);
    }
    
    public void notifyDisplayModeChange(NeoProperty prop)
    {
        // Both observers are notified because CustomMeshControlConditionManager.getChildren
        // filters by the display mode, so its tree must refresh too.
        getChangedObservable().notifyObservers();
        getCustomConditions().getChangedObservable().notifyObservers();
    }
    
    /**
     * Getter method for the property <tt>DisplayMode</tt>.
     *
     * @return The DisplayModeInput.
     */
    @StarBeanProperty(editor=EnumeratedOptionInputEditor.class, 
            display="Controls Display Mode", 
            hint="This option lets you choose which controls will be shown in the tree",
            expert = true)
    public EnumeratedOptionInput getDisplayModeInput() {
        return getDisplayMode().getSelectedInput();
    }

    public void setDisplayModeInput(EnumeratedOptionInput newValue) {
        getDisplayMode().setSelectedInput(newValue);
    }
    
    @SuppressWarnings("unchecked")
    public ClientServerObjectManager<?> getObjectsOnWhichControlApplies()
    {
        // Returns the GeometryObjects group as an untyped manager, the same object
        // getGeometryObjects returns.
        return (ClientServerObjectManager) getGeometryObjects();
    }
    
    @Override
    public Collection<Object> getChildren()
    {
        // Copies the superclass children so appending does not alter that collection; conditions
        // and then values go at the end.
        List<Object> keys = new ArrayList<Object>(super.getChildren());
        keys.add(getCustomConditions());
        keys.add(getCustomValues());
        return keys;
    }

    public GeometryObjectGroup getGeometryObjects() {
        return (GeometryObjectGroup) getClientServerObject("GeometryObjects");
    }

    public void setGeometryObjectsInput(DynamicQuerySelectorInput input) {
        // The input writes its selection into the existing group rather than replacing the child
        // object.
        input.applyTo(getGeometryObjects());
    }
    
    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = asJournalSymbol() + ".";

        // Children are matched by identity; for example, the values manager journals as
        // "<symbol>.getCustomValues()", and anything unmatched falls back to the superclass.
        if(child==getCustomConditions())
            j = j + "getCustomConditions()";
        else if(child==getCustomValues())
            j = j + "getCustomValues()";
        else if(child==getDisplayMode())
            j = j + "getDisplayMode()";
        else if(child==getGeometryObjects())
            j = j + "getGeometryObjects()";
        else
            j = super.journalChild(child);
        return j;
    }    

    /**
     * Property key shared by the enable getter and setter.
     */
    private static final String ENABLED_TAG = "EnableControl";
}
