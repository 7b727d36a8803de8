/*
 * Replaces a single selected CAD part by re-importing it from a file picked in a chooser.
 * createFileChooser builds the chooser together with an accessory panel holding two swappable
 * groups: sewing options, shown only for IGES files, and an importer preference, hidden for
 * Parasolid files. Two chooser listeners toggle these groups as the filter or the selected file
 * changes, and boolean flags record which groups are currently filled. When a file is picked,
 * fileSelected runs ApplyOperation under a simulation lock, and it reads the sewing and importer
 * choices from the panel state at that moment.
 */
package star.meshing.actions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoDoubleField;
import star.base.neo.NeoExtensionFilenameFilter;
import star.base.neo.NeoFileChooser;
import star.base.neo.NeoFileUtils;
import star.base.neo.NeoGui;
import star.base.neo.NeoProperty;
import star.common.CadImportExtensions;
import star.coremodule.SimulationProcessObject;
import star.coremodule.SimulationProcessObjectProvider;
import star.coremodule.actions.FileChooserAction;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.services.ImportSettings;
import star.coremodule.ui.StarFileOpenChooser;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.CadPart;
import star.vis.CadExchangeMode;

@StarAction(display="Replace Part...")
public class ReimportCadPartAction extends FileChooserAction implements SimulationProcessObjectProvider {
  
  protected JPanel _accessoryPanel = null;
  protected JPanel _importOptionsPanel = null;
  protected StarFileOpenChooser _fc = null;
  protected JLabel _sewTolLabel = null;
  protected NeoDoubleField _sewTol = null;
  protected NeoExtensionFilenameFilter _filenameFilter = null;
  protected JCheckBox _multiPassSewing = null;
  /**
   * Captured when the chooser is created and later handed to ApplyOperation.
   */
  protected CadPart _part = null;
  @StarField("Sewing Tolerance:")
  private final static String SEWING_TOLERANCE = Localizer.getField("SEWING_TOLERANCE");
  @StarField("Multi-Pass Sewing")
  private final static String MULTIPASS_SEWING = Localizer.getField("MULTIPASS_SEWING");
  @StarField("Importer Preference")
  private final static String IMPORTER_PREFERENCE = Localizer.getField("IMPORTER_PREFERENCE");
  @StarField("Import Settings")
  private final static String IMPORT_SETTINGS = Localizer.getField("IMPORT_SETTINGS");
  @StarField("HOOPS Exchange")
  private final static String HOOPS_EXCHANGE_TRANSLATOR = Localizer.getField("HOOPS_EXCHANGE_TRANSLATOR");
  @StarField("Siemens Adapter")
  private final static String SIEMENS_ADAPTER_TRANSLATOR = Localizer.getField("SIEMENS_ADAPTER_TRANSLATOR");

  /**
   * These flags track whether a group currently holds its controls, so show and hide add or remove
   * each group only once.
   */
  private boolean _importOptionsShown = false;
  protected JPanel _translatorOptionsPanel = null;
  private boolean _translatorOptionsShown = false;
  private NeoComboBox _translatorOptionsCombo = null;
  
  /**
   * Matching ignores case, so "X_T" counts; a null or any other extension gives false, which
   * leaves the importer preference visible.
   */
  private boolean isParasolidFile(final String currentExtension) {
    if (currentExtension != null) {
      if ((currentExtension.compareToIgnoreCase("x_t") == 0) ||
          (currentExtension.compareToIgnoreCase("x_b") == 0) ||
          (currentExtension.compareToIgnoreCase("xmt_txt") == 0) ||
          (currentExtension.compareToIgnoreCase("xmt_bin") == 0)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Enabling needs exactly one selected CadPart that is not a shell; no selection or several
   * selected parts keep the action disabled.
   */
  public void setEnabled(boolean enable) {
    if (enable) {
      Collection<CadPart> c = lookupObjects(CadPart.class);
      super.setEnabled(c.size() == 1 &&
          !((CadPart)c.iterator().next()).isShell());
    } else {
      super.setEnabled(enable);
    }
  }  
  
  @StarField("All Importable files")
  private static final String ALL_FILES = Localizer.getField("ALL_FILES");
  @StarField("%1$s (*.%2$s)")
  private static final String DESC_FORM = Localizer.getField("DESC_FORM");

  /**
   * Everything is rebuilt on each call, and the flags are reset because the new panels start
   * empty.
   */
  protected NeoFileChooser createFileChooser() {
    _part = (CadPart)lookupObject(CadPart.class);
    
    CadImportExtensions extensions =  new CadImportExtensions(getSimulationProcessObject().getSimulation());
    String[] rawDescriptions = extensions.getDescriptions();
    String[] rawExtensions = extensions.getExtensions();
    String[] formattedDescriptions = new String[rawDescriptions.length];
    // Descriptions and extensions are paired by index, so a description "STEP" with extension
    // "stp" becomes "STEP (*.stp)".
    for (int i = 0; i < rawDescriptions.length; i++) {
      formattedDescriptions[i] = String.format(DESC_FORM, rawDescriptions[i], rawExtensions[i]);
    }
        
    _importOptionsShown = false;
    _fc = new StarFileOpenChooser(rawExtensions, formattedDescriptions,
        null, getSimulationProcessObject().getSimulation());
    _fc.setExtensionValidated(false); 
    // A combined filter over every extension is added and selected as the default.
    _filenameFilter = new NeoExtensionFilenameFilter(rawExtensions, ALL_FILES);
    _fc.addChoosableFileFilter(_filenameFilter);
    _fc.setFileFilter(_filenameFilter);

    _importOptionsPanel = NeoGui.createVerticalPanel();
    _importOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
    
    _sewTolLabel = new JLabel(SEWING_TOLERANCE);
    _sewTol = new NeoDoubleField(0.0, Double.MAX_VALUE, 1e-3);
    _multiPassSewing = new JCheckBox(MULTIPASS_SEWING);
    _multiPassSewing.setBorder(null);
    _multiPassSewing.setSelected(false);

    _translatorOptionsShown = false;
    _translatorOptionsPanel = NeoGui.createVerticalPanel();
    _translatorOptionsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
    _translatorOptionsCombo = new NeoComboBox();
    _translatorOptionsCombo.addItem(IMPORT_SETTINGS);
    _translatorOptionsCombo.addItem(HOOPS_EXCHANGE_TRANSLATOR);
    _translatorOptionsCombo.addItem(SIEMENS_ADAPTER_TRANSLATOR);
    // The translator value is shifted by one because index 0 is the import-settings item; a value
    // of 0 selects the second item.
    _translatorOptionsCombo.setSelectedIndex(_part.getCadTranslator().getValue()+1);
    
    _accessoryPanel = NeoGui.createVerticalPanel();
    _accessoryPanel.setBorder(BorderFactory.createEmptyBorder(0,12,0,0));
    _accessoryPanel.add(_importOptionsPanel);
    _accessoryPanel.add(NeoGui.unrelatedVerticalStrut());
    _accessoryPanel.add(_translatorOptionsPanel);
    
    // Only filters whose class is exactly NeoExtensionFilenameFilter are handled, and only their
    // first extension decides; for the combined filter, that is the first extension of the whole
    // list.
    _fc.addPropertyChangeListener("fileFilterChanged",
      new PropertyChangeListener(){
        public void propertyChange(final PropertyChangeEvent evt) {
          final Object newFileFilter = evt.getNewValue();
          if (newFileFilter == null) {
            return;
          }
          if (newFileFilter.getClass().equals(NeoExtensionFilenameFilter.class)) {
            final NeoExtensionFilenameFilter newFilter = (NeoExtensionFilenameFilter) newFileFilter;        
            if (!newFilter.getExtensions()[0].equalsIgnoreCase("iges") && !newFilter.getExtensions()[0].equalsIgnoreCase("igs")) {
              hideImportOptionsPanel();
            } else {
              showImportOptionsPanel();
            }
            showHideCadExchangeMode(newFilter.getExtensions()[0]);
          }           
        }
      });
    
    // This listener uses the picked file's own extension, so an IGES file chosen under the
    // combined filter still shows the sewing options.
    _fc.addPropertyChangeListener("SelectedFileChangedProperty", 
        new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent evt) {
            final Object newFile = evt.getNewValue();
            if (newFile == null) {
              return;
            }
            File selectedFile = (File) newFile;
            if (!NeoFileUtils.getExtension(selectedFile).equalsIgnoreCase("iges") && 
                !NeoFileUtils.getExtension(selectedFile).equalsIgnoreCase("igs")) {
              hideImportOptionsPanel();
            } else {
              showImportOptionsPanel();
            }
            showHideCadExchangeMode(NeoFileUtils.getExtension(selectedFile));
          }
        });

    _fc.setAccessory(_accessoryPanel);
    return _fc;
  }

  private void showHideCadExchangeMode(String extension) {
    if (isParasolidFile(extension)) {
      hideCadExchangeMode();
    } else {
      showCadExchangeMode();
    }
  }

  private void showCadExchangeMode() {
    if(!_translatorOptionsShown) {
      _translatorOptionsPanel.add(new JLabel(IMPORTER_PREFERENCE));
      _translatorOptionsPanel.add(NeoGui.relatedVerticalStrut());
      _translatorOptionsPanel.add(_translatorOptionsCombo);
      _translatorOptionsShown = true;          
      // Both panels are refreshed so that the chooser lays out again after the change.
      _translatorOptionsPanel.updateUI();
      _accessoryPanel.updateUI();
    }
  }

  private void hideCadExchangeMode() {
    if(_translatorOptionsShown) {
      _translatorOptionsPanel.removeAll();
      _translatorOptionsShown = false;          
      _translatorOptionsPanel.updateUI();
      _accessoryPanel.updateUI();
    }
  }
  
  /** set all cad exchange modes to the given value. */
  static void setAllCadExchangeModes(NeoProperty cadExchangeModes, CadExchangeMode mode) {
    cadExchangeModes.put("CATIAV5", mode);
    cadExchangeModes.put("STEP", mode);
    cadExchangeModes.put("NX", mode);
    cadExchangeModes.put("JT", mode);
    cadExchangeModes.put("SE", mode);
    cadExchangeModes.put("IFC", mode);
    cadExchangeModes.put("CGR", mode);
    cadExchangeModes.put("ACIS", mode);
    cadExchangeModes.put("CATIAV4", mode);
    cadExchangeModes.put("CREO", mode);
    cadExchangeModes.put("INV", mode);
    cadExchangeModes.put("SW", mode);
    cadExchangeModes.put("IGES", mode);
  }
  
  /**
   * Index 0 returns the import settings' modes unchanged; indices 1 and 2 force one translator for
   * every format listed in setAllCadExchangeModes.
   */
  private NeoProperty getCadExchangeModes(){
    NeoProperty cadExchangeModes = ImportSettings.getInstance().getExchangeModes();
    if (_translatorOptionsCombo.getSelectedIndex() == 1) {
      setAllCadExchangeModes(cadExchangeModes, CadExchangeMode.TECH_SOFT_3D);
    } else if (_translatorOptionsCombo.getSelectedIndex() == 2) {
      setAllCadExchangeModes(cadExchangeModes, CadExchangeMode.SIEMENS_ADAPTER);
    }
    return cadExchangeModes;
  }
  
  private void showImportOptionsPanel() {
    if (_importOptionsShown) {
      return;
    }
    // The label, spacing, field, spacing and checkbox are added in display order; hiding the group
    // removes them all again.
    _importOptionsPanel.add(_sewTolLabel);
    _importOptionsPanel.add(NeoGui.relatedVerticalStrut());
    _importOptionsPanel.add(_sewTol);
    _importOptionsPanel.add(NeoGui.unrelatedVerticalStrut());
    _importOptionsPanel.add(_multiPassSewing);
    _importOptionsPanel.updateUI();
    _accessoryPanel.updateUI();
    _importOptionsShown = true;
  }

  private void hideImportOptionsPanel() {
    if (!_importOptionsShown) {
      return;
    }
    _importOptionsPanel.removeAll();
    _importOptionsShown = false;
    _importOptionsPanel.updateUI();
    _accessoryPanel.updateUI();
  } 

  /**
   * The part captured at chooser creation is reimported from the chosen path inside a simulation
   * lock operation.
   */
  protected void fileSelected(File selectedFile) {
    new ApplyOperation(getSimulationProcessObject(), _part, selectedFile.toString()).execute();
  }  
  
  @StarOperation(title="Reimporting file")  
  private class ApplyOperation extends SimulationLockOperation { 
    private CadPart _part = null;
    private String _filename = null;

    public ApplyOperation(SimulationProcessObject sim, CadPart part, 
        String filename) {
      super(sim);
      _part = part;
      _filename = filename;
    }
    /**
     * Sewing values are used only while the IGES options are visible when the operation runs;
     * otherwise the tolerance is 0.0 and multi-pass sewing is off.
     */
    protected void performAction() {
      double sewingTol = 0.0;
      boolean multiPasSewing = false;
      if (_importOptionsShown) {
        sewingTol = _sewTol.getDoubleValue();
        multiPasSewing = _multiPassSewing.isSelected();
      }

      _part.reimportPart(_filename.toString(), sewingTol, multiPasSewing, getCadExchangeModes());
    }
  }
  
}
