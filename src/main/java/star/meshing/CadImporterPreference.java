/*
 * Works out once, at construction, whether an import should carry a CAD exchange mode and which
 * one, and stores the answer for the two getters. A file with no extension keeps the defaults,
 * which are no exchange mode and TECH_SOFT_3D. IFC files and par or asm files off Windows are
 * settled locally. Every other file is resolved by asking the import manager.
 */
package star.meshing;

import java.io.File;

import org.jdesktop.swingx.util.OS;

import star.base.neo.NeoFileUtils;
import star.base.neo.NeoProperty;
import star.common.CadClientInfo;
import star.coremodule.services.ImportSettings;
import star.vis.CadExchangeMode;

/**
 * Helper class to determine which option to select for CAD exchange
 * mode when importing a file.
 */
public class CadImporterPreference
{
  // Constructor
  public CadImporterPreference(File file, PartImportManager importManager)
  {
    // All fields are set before computeCadExchangeMode runs, because it reads _file and
    // _importManager and may overwrite the two defaults.
    _file = file;
    _hasExchangeMode = false;
    _cadExchangeMode = CadExchangeMode.TECH_SOFT_3D;
    _importManager = importManager;
    computeCadExchangeMode();
  }

  // Member methods
  public boolean hasExchangeMode()
  {
    return _hasExchangeMode;
  }

  public CadExchangeMode getCadExchangeMode()
  {
    return _cadExchangeMode;
  }

  // Member variables
  private boolean _hasExchangeMode = false;
  private CadExchangeMode _cadExchangeMode;
  private PartImportManager _importManager;
  private File _file;
  
  private boolean isSolidEdgeFileExtension(File f)
  {
    String extension = NeoFileUtils.getExtension(f);
    // The comparison ignores case, so PAR matches as well as par. An asm file counts only when
    // CadClientInfo does not report it as PTC.
    return extension != null &&
           (extension.compareToIgnoreCase("par") == 0 ||
            (extension.compareToIgnoreCase("asm") == 0 && 
             !CadClientInfo.getInfo().isPtc(f)));
  }

  private boolean isIfcFileExtension(String extension)
  {
    return extension != null && extension.compareToIgnoreCase("ifc") == 0;
  }

  private void computeCadExchangeMode()
  {
    String fileExt = NeoFileUtils.getExtension(_file);
    if(fileExt != null){
      // This test runs before the IFC test, and this branch leaves _cadExchangeMode at its default
      // of TECH_SOFT_3D.
      if(!OS.isWindows() && isSolidEdgeFileExtension(_file)) {
        // Solid Edge files outside Windows offer no exchange mode choice.
        _hasExchangeMode = false;
      } else if (isIfcFileExtension(fileExt)) {
        // For IFC files, use Siemens PLM Adapter cad exchange mode only.
        _hasExchangeMode = false;
        // The mode is set even though _hasExchangeMode is false, so getCadExchangeMode returns
        // SIEMENS_ADAPTER for IFC files.
        _cadExchangeMode = CadExchangeMode.SIEMENS_ADAPTER;
      } else {
      
        NeoProperty args = new NeoProperty();
        _hasExchangeMode = true;
        args.put("filename", _file.getAbsolutePath());
        NeoProperty cadExchangeModes = ImportSettings.getInstance().getExchangeModes();
        args.put("cadExchangeModes", cadExchangeModes);
        NeoProperty response = _importManager.execute("GetCadExchangeMode", args);
        // The reply is decoded by number: 0 gives TECH_SOFT_3D, 1 gives SIEMENS_ADAPTER, and -1
        // turns the exchange mode off. Any other value keeps _hasExchangeMode true with the
        // default mode.
        int cadExchangeModeInt = response.getInt("cadExchangeMode");
        if(cadExchangeModeInt == 0){
          _cadExchangeMode = CadExchangeMode.TECH_SOFT_3D;
        } else if(cadExchangeModeInt == 1){
          _cadExchangeMode = CadExchangeMode.SIEMENS_ADAPTER;
        } else if(cadExchangeModeInt == -1){
          // No CAD exchange mode should be specified.
          _hasExchangeMode = false;
        }
      }
    }
  }
}
