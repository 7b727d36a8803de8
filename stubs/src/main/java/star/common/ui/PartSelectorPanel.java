// Stand-in for the host program's PartSelectorPanel: an ObjectSelector listing the parts its descriptor offers.
package star.common.ui;

import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectorDescriptor;

public class PartSelectorPanel extends ObjectSelector {

    /** The descriptor may be null and set later. */
    public PartSelectorPanel(SelectorDescriptor descriptor) {
        super(descriptor);
    }
}
