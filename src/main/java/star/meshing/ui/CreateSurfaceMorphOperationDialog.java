/*
 * Builds the dialog that creates a surface morph mesh operation from the selected input parts. It
 * adds four controls to the base dialog: a picker for one vector field function, a part-surfaces
 * mode combo, a part-surfaces selector and an evaluate-on-surface check box. The mode combo drives
 * the selector: the first mode disables it and clears any chosen surfaces, while the other two
 * enable it. Whenever the base dialog reports new input parts, the selector's context is rebuilt
 * so it offers surfaces of those parts. On apply the chosen surfaces are read into _partSurfaces,
 * and createMeshOperationSpecific copies the control values onto the new operation.
 */
package star.meshing.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoComboBox;
import star.common.FieldFunction;
import star.common.FieldFunctionTypeOption;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.coremodule.objectselector.FieldFunctionSelectorDescriptor;
import star.coremodule.objectselector.FieldFunctionSelectorField;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.SurfaceMorphOperation;
import star.meshing.SurfaceMorphPartSurfacesMode;

@StarDialog(title = "Create Surface Morph Operation")
public class CreateSurfaceMorphOperationDialog extends CreateOperationPartSelectorDialog
{
    private FieldFunctionSelectorField _ffSelector;
    private JCheckBox _evalFFOnSurface;
    private ObjectSelectorField _partSurfacesField;
    SurfaceMorphPartSurfacesMode _partSurfacesMode;
    private NeoComboBox _psModeCmbBox;
    /**
     * Surfaces chosen in the selector. setPartSurfacesFromSelector refreshes it, and it is emptied
     * when the first mode is picked; only its PartSurface entries reach the operation.
     */
    Collection<GeometryObject> _partSurfaces;

    public CreateSurfaceMorphOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
    {
        super(manager, rightClickedParts);

        _ffSelector = null;
        _evalFFOnSurface = null;
        _partSurfacesField = null;
        _partSurfacesMode = SurfaceMorphPartSurfacesMode.ALL_PART_SURFACES;
        _partSurfaces = null;

        _partSurfaces = new ArrayList<>();

        // The listener reads _partSurfacesField when it fires, not when it is registered, so it
        // works on the selector created just below.
        addInputPartsChangedListener(new CreateOperationPartSelectorDialog.InputPartsChangedListener()
        {
            @Override
            public void inputPartsChanged(Collection<GeometryPart> newParts)
            {
                onInputPartsUpdated(_partSurfacesField);
            }
        });

        _partSurfacesField = new ObjectSelectorField();
        _psModeCmbBox = new NeoComboBox();
        // The items are added in this order, so their indices are 0, 1 and 2;
        // partSurfacesModeChanged and createMeshOperationSpecific both work on the index, not on
        // the item.
        _psModeCmbBox.addItem(SurfaceMorphPartSurfacesMode.ALL_PART_SURFACES);
        _psModeCmbBox.addItem(SurfaceMorphPartSurfacesMode.INCLUDE_PARTSURFACES);
        _psModeCmbBox.addItem(SurfaceMorphPartSurfacesMode.EXCLUDE_PARTSURFACES);
        _psModeCmbBox.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                partSurfacesModeChanged();
            }
        });

        _evalFFOnSurface = new JCheckBox(SurfaceMorphOperation.FF_EVALUATION_MODE);

        // The picker allows one field function at a time and lists only vector-typed ones.
        FieldFunctionSelectorDescriptor descriptorFF = new FieldFunctionSelectorDescriptor.Builder(manager.getSimulation()).multiSelect(false).types(new FieldFunctionTypeOption.Type[] { FieldFunctionTypeOption.Vector }).build();

        _ffSelector = new FieldFunctionSelectorField(descriptorFF);


        // The descriptor must exist before partSurfacesModeChanged runs, because for the first
        // mode it rebuilds from the current descriptor; building it first carries the filter model
        // and context over.
        updatePartSurfacesDescriptor();

        partSurfacesModeChanged();
    }

    public void partSurfacesModeChanged()
    {
        // Index 0 is ALL_PART_SURFACES, and index -1 (nothing selected) is treated the same way,
        // so in both cases the selector is disabled.
        _partSurfacesField.setEnabled(_psModeCmbBox.getSelectedIndex() > 0);
        if(_psModeCmbBox.getSelectedIndex() < 1)
        {
            _partSurfaces.clear();
            // Rebuilds from the old descriptor with only the selection cleared, so the filter
            // model, context and multi-select setting stay as they were.
            ModelDescriptor old = _partSurfacesField.getModelDescriptor();
            CsoKeyProvider value = null;
            SelectorDescriptor descriptor = new SelectorDescriptor.Builder(old).selected(value).build();
            descriptor.setSelectionValidationRequired(true);
            _partSurfacesField.setModelDescriptor(descriptor);
        }
    }

    private void onInputPartsUpdated(ObjectSelectorField selector)
    {
        CsoKeyProvider[] context = getInputPartsContext().toArray(new CsoKeyProvider[0]);
        ModelDescriptor old = selector.getModelDescriptor();

        // Only the context is replaced, with the current input parts; the builder takes every
        // other setting from the old descriptor.
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(old).context(context).build();
        descriptor.setSelectionValidationRequired(true);

        selector.setModelDescriptor(descriptor);
    }

    protected MeshOperation createMeshOperationSpecific()
    {
        SurfaceMorphOperation operation = (SurfaceMorphOperation) _operationManager.createSurfaceMorphOperation(_selectedParts);
        FieldFunction selectedFF = _ffSelector.getSelectedFieldFunction();
        // When no field function is chosen, the setter is not called, so the operation keeps the
        // displacement field it was created with.
        if(selectedFF != null)
            operation.setDisplacementField(selectedFF);

        // The combo index is passed to fromInt, so reordering the combo items changes which mode
        // is stored.
        operation.setPartSurfacesMode(SurfaceMorphPartSurfacesMode.fromInt(_psModeCmbBox.getSelectedIndex()));
        ArrayList<PartSurface> partSurfaces = new ArrayList<>();
        // Objects that are not PartSurface instances are skipped.
        for(GeometryObject go : _partSurfaces)
            if(go instanceof PartSurface)
                partSurfaces.add((PartSurface)go);
        operation.getPartSurfaces().setObjects(partSurfaces);
        operation.setEvaluateFFOnSurface(_evalFFOnSurface.isSelected());
        return operation;
    }

    protected void onApplySpecific()
    {
        setPartSurfacesFromSelector();
    }

    protected void getOptionalComponents(CreateOperationPartSelectorPanel parentPanel, List<List<? extends Component>> components)
    {
        // Each inner list pairs a label with its widget; the check box goes into the inherited
        // _checkBoxes list instead.
        components.add(Arrays.asList(new JComponent[] { new JLabel(SurfaceMorphOperation.DISPLACEMENT_FIELD), _ffSelector }));
        components.add(Arrays.asList(new JComponent[] { new JLabel(SurfaceMorphOperation.PART_SURFACES_MODE), _psModeCmbBox }));
        components.add(Arrays.asList(new JComponent[] { new JLabel(SurfaceMorphOperation.PART_SURFACES), _partSurfacesField }));
        _checkBoxes.add(Arrays.asList(new JCheckBox[] { _evalFFOnSurface }));
    }

    /**
     * Set the _partSurfaces list from what the user has selected in
     * the object selector
     */
    private void setPartSurfacesFromSelector()
    {
        // The raw cast stores the result of SelectorUtils.createObjects as a
        // Collection<GeometryObject> with no compile-time check of its element type.
        _partSurfaces = (Collection) SelectorUtils.createObjects(_operationManager.getSimulation(), _partSurfacesField.getSelected());
    }

    /**
     * Update the descriptor for the part surfaces selector
     */
    private void updatePartSurfacesDescriptor()
    {
        Collection<? extends CsoKeyProvider> context = getInputPartsContext();
        FilterModel filterModel = FilterModel.GeometryObjectGroupSurfacesFilterModel;
        // The context limits choices to the input parts and the filter model to group surfaces;
        // multiSelect allows several surfaces, and selected preloads _partSurfaces, which is empty
        // during construction.
        SelectorDescriptor partsDescriptor = new SelectorDescriptor.Builder(_operationManager.getSimulation(), filterModel).context(context.toArray(new CsoKeyProvider[0])).multiSelect(true).selected(_partSurfaces).build();
        _partSurfacesField.setModelDescriptor(partsDescriptor);
    }

    protected boolean showObjectSelector()
    {
        return false;
    }

    protected boolean allowExecuteOnCreation()
    {
        return false;
    }
}
