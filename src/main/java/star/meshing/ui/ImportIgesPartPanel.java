/*
 * Provides the panel for importing IGES surface files by reusing the CAD import panel, passing it
 * a localized "IGES" description and a fixed set of boolean flags whose meaning is defined by the
 * superclass.
 */
package star.meshing.ui;

import java.io.File;

import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * Panel that contains options for importing a IGES surface file.
 */
@SuppressWarnings("serial")
public class ImportIgesPartPanel extends ImportCadPartPanel {
  @StarField("IGES")
  private static final String IGES_DESCRIPTION =
      Localizer.getField("IGES_DESCRIPTION");

  public ImportIgesPartPanel(SimulationProcessObject simDataObj,
      File[] files) {
    super(simDataObj, files, IGES_DESCRIPTION, true, true, false, true, false,
        true, true, true);
  }
}
