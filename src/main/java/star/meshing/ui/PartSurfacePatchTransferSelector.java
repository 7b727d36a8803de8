/*
 * Deprecated transfer selector built from a new part surface patch selector panel, using that
 * panel's TITLE.
 */
package star.meshing.ui;

import star.coremodule.ui.TransferSelector;

@Deprecated
public class PartSurfacePatchTransferSelector extends TransferSelector {
  public PartSurfacePatchTransferSelector() {
    super( PartSurfacePatchSelectorPanel.TITLE, new PartSurfacePatchSelectorPanel() );
  }
}
