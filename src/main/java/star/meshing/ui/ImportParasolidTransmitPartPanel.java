/*
 * Offers the import panel for Parasolid transmit files, passing a fixed description and fixed
 * flags to ImportCadPartPanel. It differs from the native CAD panel only in that the seventh to
 * ninth flags are fixed at true, false and true.
 */
package star.meshing.ui;

import java.io.File;

import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class ImportParasolidTransmitPartPanel extends ImportCadPartPanel
{
  // Java 'externalize-strings' directive
  @StarField("Parasolid Transmit")
  private static final String FILE_TYPE_DESCRIPTION = Localizer.getField("FILE_TYPE_DESCRIPTION");

  public ImportParasolidTransmitPartPanel(final SimulationProcessObject simDataObj,
                                          final File[] files)
  {
    super(simDataObj, files, FILE_TYPE_DESCRIPTION, false, true, true, true, false, true, true, false);
  }
}
