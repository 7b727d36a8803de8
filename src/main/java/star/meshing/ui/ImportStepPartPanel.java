/*
 * Sets up the STEP variant of the CAD import panel by passing its localized file-type name and a
 * fixed set of flags to ImportCadPartPanel, adding no behaviour of its own.
 */
package star.meshing.ui;

import java.io.File;

import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class ImportStepPartPanel extends ImportCadPartPanel {
   @StarField(value = "STEP")
   private static final String FILE_TYPE_DESCRIPTION = Localizer.getField("FILE_TYPE_DESCRIPTION");

   public ImportStepPartPanel(SimulationProcessObject simDataObj, File[] files) {
      super(simDataObj, files, FILE_TYPE_DESCRIPTION, false, false, true, true, false, true, true, false);
   }
}
