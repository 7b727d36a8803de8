/*
 * Extends the part-selector dialog with two extra fields, end surfaces and end curves, and hides
 * the base object selector. The constructor creates both fields and gives them descriptors whose
 * context is the current input parts. A listener rebuilds those descriptors whenever the input
 * parts change. onApplySpecific copies each field's selection into _endSurfaces and _endCurves,
 * and createMeshOperationSpecific later reads those collections. So selections only reach the new
 * fill-holes operation when apply runs before creation.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.PartCurve;
import star.common.PartSurface;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.FillHolesOperation;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title="Create Fill Holes Operation")
public class CreateFillHolesOperationDialog extends CreateOperationPartSelectorDialog
{
    @StarField("End Surfaces")
    private static final String END_SURFACES_TITLE = Localizer.getField("END_SURFACES_TITLE");
    @StarField("End Curves")
    private static final String END_CURVES_TITLE = Localizer.getField("END_CURVES_TITLE");
    /**
     * Only the constructor of FillHolesOptionsPanel appears in this file.
     */
    FillHolesOptionsPanel _optionsPanel = null;
    private ObjectSelectorField _endSurfacesField = null;
    private ObjectSelectorField _endCurvesField = null;
    /**
     * Starts empty, and its contents are used as the initial selection of the end-surfaces
     * descriptor.
     */
    Collection<GeometryObject> _endSurfaces = null;
    Collection<GeometryObject> _endCurves = null;
    
    public CreateFillHolesOperationDialog(MeshOperationManager operationManager, Collection<GeometryObject> rightClickedParts)
    {
        super(operationManager, rightClickedParts);
        this._endSurfaces = new ArrayList();
        this._endCurves = new ArrayList();
        // The listener reads both field references when it fires, not when it is registered, so it
        // sees the fields created just below.
        this.addInputPartsChangedListener(new InputPartsChangedListener() {
            public void inputPartsChanged(Collection<GeometryPart> inputParts) {
                CreateFillHolesOperationDialog.this.onInputPartsUpdated(CreateFillHolesOperationDialog.this._endSurfacesField);
                CreateFillHolesOperationDialog.this.onInputPartsUpdated(CreateFillHolesOperationDialog.this._endCurvesField);
            }
        });
        this._endSurfacesField = new ObjectSelectorField();
        this._endCurvesField = new ObjectSelectorField();
        // The fields need a descriptor before getOptionalComponents adds them to the layout.
        this.updateEndSurfacesDescriptor();
        this.updateEndCurvesDescriptor();
    }
    /**
     * Keeps the filter model and other settings of the current descriptor and swaps in the new
     * input parts as its context. It then flags the result for selection validation.
     */
    private void onInputPartsUpdated(ObjectSelectorField selector) {
        CsoKeyProvider[] context = (CsoKeyProvider[])this.getInputPartsContext().toArray(new CsoKeyProvider[0]);
        ModelDescriptor old = selector.getModelDescriptor();
        SelectorDescriptor descriptor = (new SelectorDescriptor.Builder(old)).context(context).build();
        descriptor.setSelectionValidationRequired(true);
        selector.setModelDescriptor((SelectorDescriptor)descriptor);
    }
    @Override
    protected MeshOperation createMeshOperationSpecific()
    {
        // Cast to FillHolesOperation because the end-surface and end-curve groups belong to that
        // type.
        FillHolesOperation fillHoles = (FillHolesOperation)this._operationManager.createFillHolesOperation(_selectedParts);
        ArrayList<PartSurface> endSurfaces = new ArrayList();

        // Objects of any other type are skipped. For example, a selection of [surface S, curve C]
        // gives only S here.
        for (GeometryObject go : this._endSurfaces) {
            if(go instanceof PartSurface) {
                endSurfaces.add((PartSurface)go);
            }
        }

        // setObjects receives the filtered list, so with an empty selection the operation gets an
        // empty end-surfaces group.
        fillHoles.getEndSurfaces().setObjects(endSurfaces);
        ArrayList<PartCurve> endCurves = new ArrayList();

        for (GeometryObject go : this._endCurves) {
            if(go instanceof PartCurve) {
                endCurves.add((PartCurve)go);
            }
        }

        fillHoles.getEndCurves().setObjects(endCurves);
        return fillHoles;
    }
    @Override
    protected void onApplySpecific()
    {
        // Both collections must be refreshed here because createMeshOperationSpecific reads them,
        // not the fields.
        this.setEndSurfacesFromSelector();
        this.setEndCurvesFromSelector();    
    }
    protected class FillHolesOptionsPanel extends JPanel {
        public FillHolesOptionsPanel() {
            // Lays out children with a 12-pixel vertical gap.
            this.setLayout(new BorderLayout(0, 12));
        }
    }
    
    @Override
    protected void getOptionalComponents(CreateOperationPartSelectorPanel parentPanel, List<List<? extends Component>> components)
    {
        // Each inner list is one row: a label followed by its selector field.
        List<JComponent> endSurfComps = Arrays.asList(new JComponent[]{new JLabel(END_SURFACES_TITLE), this._endSurfacesField});
        components.add(endSurfComps);
        List<JComponent> endCurvComps = Arrays.asList(new JComponent[]{new JLabel(END_CURVES_TITLE), this._endCurvesField});
        components.add(endCurvComps);      
    }
    private void setEndSurfacesFromSelector() {
        // Replaces the collection with new objects resolved from the field's keys in the operation
        // manager's simulation.
        this._endSurfaces = SelectorUtils.createObjects(this._operationManager.getSimulation(), this._endSurfacesField.getSelected());
    }

    private void setEndCurvesFromSelector() {
        this._endCurves = SelectorUtils.createObjects(this._operationManager.getSimulation(), this._endCurvesField.getSelected());
    }

    private void updateEndSurfacesDescriptor() {
        Collection<? extends CsoKeyProvider> context = this.getInputPartsContext();
        FilterModel filterModel = FilterModel.GeometryObjectGroupSurfacesFilterModel;
        // Selection is limited to surface groups within the input parts and allows several to be
        // picked. The current _endSurfaces, empty at construction, is used as the initial
        // selection.
        SelectorDescriptor partsDescriptor = (new SelectorDescriptor.Builder(_operationManager.getSimulation(),filterModel)).context(context.toArray(new CsoKeyProvider[0])).multiSelect(true).selected(this._endSurfaces).build();
        this._endSurfacesField.setModelDescriptor(partsDescriptor);
    }

    private void updateEndCurvesDescriptor() {
        Collection<? extends CsoKeyProvider> context = this.getInputPartsContext();
        FilterModel filterModel = FilterModel.GeometryObjectGroupCurvesFilterModel;
        // Same as the surfaces descriptor, but the curves filter model limits the choice to curve
        // groups.
        SelectorDescriptor partsDescriptor = (new SelectorDescriptor.Builder(_operationManager.getSimulation(),filterModel)).context(context.toArray(new CsoKeyProvider[0])).multiSelect(true).selected(this._endCurves).build();
        this._endCurvesField.setModelDescriptor(partsDescriptor);
    }

    @Override
    protected boolean showObjectSelector()
    {
        // Returning false overrides the base class's choice of whether to show its object
        // selector.
        return false;
    }
}
