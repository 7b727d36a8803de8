/*
 * Chooses and shows the import panel for CAD files. The extension catalogue is built once, in the
 * constructor, for the given simulation. getImporterPanel classifies only the first selected file:
 * Parasolid transmit, IGES and STEP files each get a dedicated panel. Every other file gets the
 * native CAD panel, together with flags saying which format families support its type. doImport
 * wraps the chosen panel in a geometry import dialog and shows it.
 */
package star.meshing;

import java.io.File;
import java.util.logging.Level;

import star.base.neo.NeoException;
import star.common.CadImportExtensions;
import star.common.ImportManager;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.AbstractImportPanel;
import star.coremodule.ui.ImportGeometryDialog;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ui.ImportIgesPartPanel;
import star.meshing.ui.ImportNativeCadPartPanel;
import star.meshing.ui.ImportParasolidTransmitPartPanel;
import star.meshing.ui.ImportStepPartPanel;

public class CadPartImporter implements ImportManager.ImporterWithPanel {
	@StarField("CAD part import failure.  Unrecognized file extension.")
	static private final String CAD_PART_IMPORT_FAILURE = Localizer.getField("CAD_PART_IMPORT_FAILURE");
	private CadImportExtensions _extensions;

	public CadPartImporter(Simulation sim) {
		_extensions = new CadImportExtensions(sim, true, true);
	}

	public String[] getDescriptions() {
		return _extensions.getDescriptions();
	}

	public String[] getExtensions() {
		return _extensions.getExtensions();
	}

	@Override
	public AbstractImportPanel getImporterPanel(SimulationProcessObject simDataObj, File[] files) {
		// Only files[0] is inspected, so an empty array throws here and a mixed selection is
		// classified by its first file.
		final String fileType = _extensions.getFileType(files[0]);
		boolean cadSupported = _extensions.getCadFormats().contains(fileType);
		boolean tessSupported = _extensions.getTessellatedFormats().contains(fileType);
		boolean cadClientSupported = _extensions.getCadClientFormats().contains(fileType);

		// A type that no family recognises is treated as CAD-capable, so the native panel never
		// receives all three flags false.
		if (!(cadSupported || tessSupported || cadClientSupported))
			cadSupported = true;
    
		// Suffix checks are case-insensitive because the whole path is lowercased; for example,
		// PART.STP matches ".stp" and gets the STEP panel.
		String fileNameLower = files[0].toString().toLowerCase();
		if (fileNameLower.endsWith(".x_t") || fileNameLower.endsWith(".x_b") || fileNameLower.endsWith(".xmt_txt") || fileNameLower.endsWith(".xmt_bin")) {
			return new ImportParasolidTransmitPartPanel(simDataObj, files);
		}	
		if (fileNameLower.endsWith(".iges") || fileNameLower.endsWith(".igs")) {
			return new ImportIgesPartPanel(simDataObj, files);
		}
		if (fileNameLower.endsWith(".step") || fileNameLower.endsWith(".stp")) {
			return new ImportStepPartPanel(simDataObj, files);
		}
		// The three support flags are computed for every file but are passed on only on this
		// native path.
		return new ImportNativeCadPartPanel(simDataObj, files, cadSupported, tessSupported, cadClientSupported);
	}

	public void doImport(SimulationProcessObject simObj, File[] selectedFiles) {
		AbstractImportPanel panel = getImporterPanel(simObj, selectedFiles);
		if (panel != null)
			new ImportGeometryDialog(panel).show(simObj);
		else
			throw new NeoException(CAD_PART_IMPORT_FAILURE, Level.WARNING);	
	}
}
