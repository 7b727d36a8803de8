/*
 * Offers the import panel for native CAD files by passing a CAD file type description and a set of
 * flags to ImportCadPartPanel. Only three flags come from the caller: cadSupported, tessSupported
 * and cadClientSupported, in the seventh to ninth argument positions. Every other argument is
 * constant.
 */
package star.meshing.ui;

import java.io.File;

import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class ImportNativeCadPartPanel extends ImportCadPartPanel
{
  // Java 'externalize-strings' directive
  @StarField("CAD")
  private static final String FILE_TYPE_DESCRIPTION = Localizer.getField("FILE_TYPE_DESCRIPTION");

  public ImportNativeCadPartPanel(final SimulationProcessObject simDataObj,
                                  final File[]                  files,
                                  final boolean                 cadSupported,
                                  final boolean                 tessSupported,
                                  final boolean                 cadClientSupported)
  {
    super(simDataObj, files, FILE_TYPE_DESCRIPTION, false, true, true, cadSupported, tessSupported, cadClientSupported, true, false);
  }
}
