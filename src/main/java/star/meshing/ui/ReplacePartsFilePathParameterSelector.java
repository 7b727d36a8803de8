package star.meshing.ui;

import star.common.FilePathGlobalParameter;
import star.common.FilterModel;
import star.common.Simulation;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectorDescriptor;

/**
 * Picks the file path parameter that replace-parts operations take their file from; the current
 * one, if any, starts selected.
 */
public class ReplacePartsFilePathParameterSelector {

    private final ObjectSelector _selector;

    public ReplacePartsFilePathParameterSelector(Simulation sim, FilePathGlobalParameter current) {
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(sim, FilterModel.FilePathGlobalParametersFilterModel)
                .selectionType(ModelDescriptor.SelectionType.SingleRequired)
                .selected(current)
                .build();
        _selector = new ObjectSelector(descriptor);
    }

    public ObjectSelector getObjectSelector() {
        return _selector;
    }
}
