/*
 * Client-side base for a mesh operation owned by a MeshOperationManager. It reads server
 * properties such as dirty state, index and the link flag, and exposes its input geometry group
 * and output part group as named child objects. execute and preExecute journal the call and then
 * send a blocking command naming this operation, while abortMeshGeneration sends its command
 * without waiting. Hooks such as getMeshersCollection, createsOutputParts and
 * getDependentOperations return empty collections or false here. setLinkOutputPartName may ask the
 * user to confirm before the property changes.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.GeometryPartGroup;
import star.common.ManagerWithFilterModel;
import star.common.Selectable;
import star.common.Simulation;
import star.common.SimulationObject;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Mesh Operation", hint = "A mesh operation", visualId = "GearIcon")
public class MeshOperation extends SimulationObject implements Selectable, MeshOperationInterface {

    /**
     * Server property keys. isDirty reads IS_DIRTY, while getIndex uses the literal "Index" rather
     * than INDEX.
     */
    public static final String IS_DIRTY = "IsDirty";
    public static final String INDEX = "Index";

    /**
     * Localized text for the dialog in setLinkOutputPartName; the annotation holds the default
     * wording.
     */
    @StarField("Linking output part and operation names will cause existing parts to be renamed.\nDo you want to continue?")
    private static final String CONFIRM_LINK = Localizer.getField("CONFIRM_LINK");

    @StarField("Confirm Link Output Part Name")
    private static final String TITLE_LINK = Localizer.getField("TITLE_LINK");

    public MeshOperation(ClientServerObjectKey key) {
        super(key);
    }

    public MeshOperationManager getManager() {
        return (MeshOperationManager) getParent();
    }

    @Override
    public Simulation getSimulation() {
        // Resolved through the parent, so the cast in getManager must succeed for this to work.
        return this.getManager().getSimulation();
    }

    public Collection<MesherBase> getMeshersCollection() {
        // Returns a new empty vector on every call; this class holds no meshers.
        return new Vector<MesherBase>();
    }

    public boolean canCopy() {
        return true;
    }

    public boolean canPaste() {
        return true;
    }

    public GeometryPartGroup getOutputParts() {
        return (GeometryPartGroup) (getClientServerObject("OutputParts"));
    }

    public GeometryObjectGroup getInputGeometryObjects() {
        return (GeometryObjectGroup) (getClientServerObject("InputGeometryObjects"));
    }

    public void preExecute() {
        NeoProperty args = new NeoProperty();
        args.put("OperationToPrepare",this);
        // Journaled first, then the blocking "PrepareMeshOperationOutputPart" command names this
        // operation as the one to prepare.
        methodToJournal("preExecute");
        executeAndWait("PrepareMeshOperationOutputPart",args);
    }

    public String getOutputPartNames() {
        // The text is whatever the toString of the returned collection produces, not a specially
        // formatted name list.
        return this.getOutputParts().getObjects().toString();
    }

    public Collection<? extends SimulationObject> getOutputPartObjects() {
        return this.getOutputParts().getObjects();
    }

    public List<? extends MeshOperation> getDependentOperations() {
        return Collections.emptyList();
    }

    public boolean getExecuteOnOk() {
        return this.getBoolean("ExecuteOnOk");
    }

    public void setExecuteOnOk(boolean value) {
        this.setSilently("ExecuteOnOk", value);
    }

    public int getIndex() {
        return this.getInt("Index");
    }

    public boolean getIsInPreExecuteState() {
        return this.getBoolean("IsInPreExecuteState");
    }

    public boolean getHasNoDescriptionsWithFaces() {
        return this.getBoolean("HasNoDescriptionsWithFaces");
    }

    public boolean createsOutputParts() {
        return false;
    }

    public boolean isDirty() {
        return this.getBoolean(IS_DIRTY);
    }

    public void abortMeshGeneration() {
        execute("AbortMeshOperation", new NeoProperty());
    }

    @StarBeanProperty(index = 3, display = "Input Parts", hint = "Input parts for this operation")
    public DynamicQuerySelectorInput getInputGeometryObjectsInput() {
        // Wraps the input group in a query-selector input. The setter applies an edited input back
        // onto the same group.
        return new DynamicQuerySelectorInput((ManagerWithFilterModel<?>) this.getInputGeometryObjects());
    }

    public void setInputGeometryObjectsInput(DynamicQuerySelectorInput i) {
        i.applyTo(this.getInputGeometryObjects());
    }
    public boolean getLinkOutputPartName() {
        return this.getBoolean("LinkOutputPartName");
    }

    /**
     * A confirmation dialog appears only when linking is turned on outside macro playback. It is
     * skipped when the only output part already has this operation's name, since nothing would be
     * renamed. Only Yes applies the change; No, or closing the dialog, cancels it.
     */
    public void setLinkOutputPartName(boolean value) {
        boolean needToConfirm = false;
        boolean changeConfirmed = true;
        if(!getSimulation().getServer().getServerProxy().isMacroPlaying() && value) {
            needToConfirm = true;
        }
        if(needToConfirm) {
            Collection<? extends SimulationObject> outputParts = getOutputPartObjects();
            if(outputParts.size()==1) {
                // Assumes the only output part is a MeshOperationPart; any other type throws
                // ClassCastException.
                MeshOperationPart outputPart = (MeshOperationPart)outputParts.iterator().next();
                if(outputPart.getPresentationName().equals(getPresentationName())) {
                    needToConfirm = false;
                }
            }
        }
        if(needToConfirm) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(CONFIRM_LINK, TITLE_LINK, JOptionPane.YES_NO_OPTION);
            Object dialogResult = DialogDisplayer.getDefault().notify(d);
            if(dialogResult != NotifyDescriptor.YES_OPTION) {
                changeConfirmed = false;
            }
        }
        if(changeConfirmed) {
            this.set("LinkOutputPartName", value);
        }
    }

    @Internal
    public boolean isExecuteEnabled(boolean editingDirectedMesh) {
        // Returns true whatever the argument.
        return true;
    }

    @Internal
    public boolean hasEmptyInput() {
        // True when the input geometry group holds no objects.
        return getInputGeometryObjects().isEmpty();
    }

    @Deprecated
    public List<GeometryPart> getDependentParts() {
        // Copies the output parts into a new list, so changing the returned list leaves the group
        // untouched.
        return new ArrayList<GeometryPart>(getOutputParts().getObjects());
    }

    /**
     * Has no effect; the argument is ignored, as in setMergePartSurfaces.
     */
    @Deprecated
    public void setMergePartCurves(boolean b) {
    }

    @Deprecated
    public void setMergePartSurfaces(boolean b) {
    }

    public void execute() {
        this.methodToJournal("execute");
        NeoProperty args = new NeoProperty();
        args.put("MeshOperation", this);
        // Journaled before the blocking "ExecuteMeshOperation" command, which names this
        // operation.
        executeAndWait("ExecuteMeshOperation", args);
    }

    public void setPerformCADBoolean(boolean value) {

    }

    @Override
    public String journalChild(ClientServerObject child) {
        // For the input group the journal path is this object's symbol followed by
        // ".getInputGeometryObjects()". Any other child gets the superclass's text, and the prefix
        // built here is discarded.
        String j=this.asJournalSymbol()+".";
        if(child==this.getInputGeometryObjects()) {
            j+="getInputGeometryObjects()";
        } else {
            j = super.journalChild(child);
        }
        return j;
    }
}
