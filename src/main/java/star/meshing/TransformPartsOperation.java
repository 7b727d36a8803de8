/*
 * Transforms parts through an ordered list of transform controls and also produces transformed
 * copies of chosen coordinate systems. Its state lives in server-side children: the
 * TransformsManager, the input and output coordinate-system groups, and the output parts group.
 * The main client-side logic toggles whether output parts are created: it asks the user to confirm
 * unless a macro is playing, then notifies the affected output parts. Unused output parts are
 * removed by a server command, and that removal is journaled.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.CoordinateSystem;
import star.common.CoordinateSystemGroup;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryPart;
import star.common.GeometryPartGroup;
import star.common.ManagerWithFilterModel;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Transform Parts Operation", hint = "An operation to transform parts")
public class TransformPartsOperation extends MeshOperation implements OperationWithUnusedParts {
   
    public static final String PROP_COORDINATE_SYSTEM = "CoordinateSystem";

    @StarField("Disabling Create Output Part(s) will detach existing output part from this Transform Parts operation.\nDo you want to continue?")
    private static final String CONFIRMDISABLEOUTPUTPART = Localizer.getField("CONFIRMDISABLEOUTPUTPART");

    @StarField("Enabling Create Output Part(s) will delete existing part descriptions created by this Transform Parts operation.\nDo you want to continue?")
    private static final String CONFIRM = Localizer.getField("CONFIRM");

    @StarField("Confirm Create Output Part(s)")
    private static final String TITLE = Localizer.getField("TITLE");

    @StarField("Confirm Disable Create Output Part(s)")
    private static final String DISABLETITLE = Localizer.getField("DISABLETITLE");

    
    public TransformPartsOperation(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Always reports non-empty, whatever the number of transforms or parts.
     */
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean createsOutputParts() {
        // Output parts are created exactly when the Create Output Part(s) flag is on.
        return getCreateNewOutputParts();
    }

    public TransformsManager getTransforms() {
        return (TransformsManager) getClientServerObject("Transforms");
    }
    
    @Override
    public int getNumberOfOutputParts() {
        return getOutputParts().getChildrenCount();
    }

    @Override
    public void removeUnusedOutputParts() {
        // The server command does the removal; the journal records the call so that a replay
        // repeats it.
        execute("TransformOperationRemoveUnusedParts");
        methodToJournal("removeUnusedOutputParts");
    }

    @StarBeanProperty(index = 1, display = "Create Output Part(s)", hint = "Create new output part(s) instead of new descriptions")
    public boolean getCreateNewOutputParts() {
        return getBoolean("CreateNewOutputParts");
    }

    public void setCreateNewOutputParts(boolean val) {

        // During macro playback no dialog is shown and the value is stored at once, so scripted
        // runs never wait on user input.
        if (this.getSimulation().getServer().getServerProxy().isMacroPlaying()) {
            this.set("CreateNewOutputParts", val);
            return;
        }

        String confirm;
        String title;
        // The message depends on the current state, not on val. If the flag is currently off, the
        // user is told existing descriptions will be deleted; if it is on, the user is told the
        // output part will be detached.
        if (getCreateNewOutputParts() == false) {
            confirm = CONFIRM;
            title = TITLE;
        } else {
            confirm = CONFIRMDISABLEOUTPUTPART;
            title = DISABLETITLE;
        }
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(confirm, title, NotifyDescriptor.YES_NO_OPTION);
        Object dialogResult = DialogDisplayer.getDefault().notify(d);
        // If the answer is No, or the dialog is closed, nothing is stored.
        if (NotifyDescriptor.YES_OPTION == dialogResult) {
            // The mesh operation parts are gathered before the flag changes, so the parts notified
            // afterwards are the ones that were outputs when the user confirmed.
            GeometryPartGroup parts = getOutputParts();
            Collection<MeshOperationPart> mops = new ArrayList<>();
            for (GeometryPart part : parts.getObjects()) {
                if (part instanceof MeshOperationPart) {
                    mops.add((MeshOperationPart) part);
                }
            }
            this.set("CreateNewOutputParts", val);
            for (MeshOperationPart mop : mops) {
                mop.notifyHierarchyChange(null);
            }
        }
    }

    @StarBeanProperty(index = 10, display = "Delete Unused Output Parts", hint = "Unused output Parts will be deleted after execution")
    public boolean getDeleteEmptyParts() {
        return getBoolean("DeleteEmptyParts");
    }

    public void setDeleteEmptyParts(boolean val) {
        this.set("DeleteEmptyParts", val);
    }

    @Override
    @StarBeanProperty(display = "Output Parts", hint = "The Parts generated by this operation", index = 12, editor = ReadOnlyObjectsEditorSupport.class)
    public GeometryPartGroup getOutputParts() {
        return super.getOutputParts();
    }

    public CoordinateSystemGroup getInputCoordinateSystems() {
        return (CoordinateSystemGroup) getClientServerObject("InputCoordinateSystems");
    }

    @StarBeanProperty(display = "Input Coordinate Systems", hint = "Coordinate Systems to Transform", index = 13)
    public DynamicQuerySelectorInput getInputCoordinateSystemsInput() {
        // Wraps the group in a fresh selector input on every call; the setter applies an edited
        // input back to the same group.
        return new DynamicQuerySelectorInput((ManagerWithFilterModel) getInputCoordinateSystems());
    }

    public void setInputCoordinateSystemsInput(DynamicQuerySelectorInput i) {
        i.applyTo(getInputCoordinateSystems());
    }

    @StarBeanProperty(display = "Output Coordinate Systems", hint = "The transformed Coordinate Systems created", index = 14, editor = ReadOnlyObjectsEditorSupport.class)
    public Collection<CoordinateSystem> getOutputCoordinateSystems() {
        // Reads the objects of the output group; this property has no setter and is shown
        // read-only.
        return ((CoordinateSystemGroup) getClientServerObject("OutputCoordinateSystems")).getObjects();
    }

    @Override
    public Collection<Object> getChildren() {
        // Only the transforms manager is exposed as a child.
        List<Object> keys = new ArrayList<>();
        keys.add(getTransforms());
        return keys;
    }
    
    @Override
    public String journalChild(ClientServerObject child) {
        // Gives journal paths for the transforms manager and the input coordinate systems, and
        // defers to the superclass for other children.
        String j = asJournalSymbol() + ".";
        if (child == getTransforms()) {
            j += "getTransforms()";
        } else if (child == getInputCoordinateSystems()) {
            j += "getInputCoordinateSystems()";
        } else {
            j = super.journalChild(child);
        }
        return j;
    }

}
