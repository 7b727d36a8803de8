/*
 * Builds a Swing options panel for importing CAD files into a simulation, then runs the import
 * with the options chosen there. The constructor works out which paths apply: the exchange
 * translator, a native CAD client, or a tessellated import. It decides this from its flags and
 * from the files' extensions. getComponentList then creates only the controls those paths need,
 * and wires listeners that enable or disable dependent controls. The inner operation later reads
 * the controls through the public getters and picks one PartImportManager call. Many controls
 * exist only for some flag combinations, so the getters fall back to fixed defaults when a control
 * is null.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoDoubleField;
import star.base.neo.NeoFileUtils;
import star.base.neo.NeoGui;
import star.base.neo.NeoProperty;
import star.common.CadClientInfo;
import star.common.CadImportExtensions;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.Simulation;
import star.common.SimulationPartManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.services.ImportSettings;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.CadImporterPreference;
import star.meshing.CadPart;
import star.meshing.CadPartEdgeOption;
import star.meshing.PartImportManager;
import star.meshing.PartRepresentation;
import star.meshing.TessellationParameters;
import star.meshing.actions.ImportPartOperation;
import star.vis.CadExchangeMode;

/**
 * Abstract base. Subclasses pass the file type description and the support flags to the
 * constructor, and the panel adds one titled container holding all its rows.
 */
public abstract class ImportCadPartPanel extends ImportPartPanel
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Labels for the edge mode combo. FeatureAngleComboBox and the sharp-edge listener compare the
   * selected item to these by identity, so the combo items must be these exact String instances.
   */
  @StarField("No CAD edges")
  public final static String NO_EDGES;
  
  @StarField("Sharp CAD edges")
  public static final String SHARP_EDGES;
  
  @StarField("All CAD edges")
  public static final String ALL_EDGES;
  
  @StarField("Mark Feature Edges")
  public final static String MARK_EDGES;
  
  @StarField("Sharp Edge Angle (deg)")
  public final static String SHARP_EDGE_ANGLE;

  @StarField("Sewing Tolerance")
  private final static String SEWING_TOLERANCE;

  @StarField("Create Part Contacts from Coincident Entities")
  private final static String FIND_COINCIDENT_ENTITIES;

  @StarField("Coincidence Tolerance")
  public final static String COINCIDENCE_TOLERANCE;

  @StarField("Merge Parts by Name")
  private final static String MERGE_PARTS_BY_NAME;

  /**
   * Format string whose %1$s receives the file type description passed to the constructor; the
   * result titles the border of the options container.
   */
  @StarField("%1$s Import Options")
  private final static String CAD_PART_IMPORT_OPTIONS;
  
  @StarField("Import Type")
  private final static String IMPORT_MODE;
  
  @StarField("CAD Geometry")
  private final static String CAD_GEOMETRY;

  @StarField("Tessellation")
  private final static String TESSELLATION;

  @StarField("Multi-Pass Sewing")
  private final static String MULTIPASS_SEWING;

  @StarField("Check Parts' Validity")
  private final static String CHECK_PARTS_VALIDITY;

  @StarField("Create One Part Surface per Part")
  private final static String ONE_PART_SURFACE_PER_PART;

  @StarField("Repair Invalid Bodies")
  private final static String REPAIR_INVALID_BODIES;

  @StarField("Simplify Assembly Structure")
  private final static String SIMPLIFY_ASSY_STRUCT;
  
  @StarField("Use CAD Client")
  private final static String USE_CAD_CLIENT;
  
  /**
   * The %1$s receives the native CAD client name, after the display renames applied in
   * getComponentList.
   */
  @StarField("Use ${Branding.STAR_CCM_PRODUCT_NAME} Client for %1$s")
  private final static String USE_SPECIFIC_CAD_CLIENT;

  @StarField( "CAD Client to Use" )
  private final static String CAD_CLIENT_TO_USE;

 @StarField("Importer Preference")
  private static final String IMPORTER_PREFERENCE;
  
  /**
   * Item at index 0 of the importer preference combo; getCadExchangeModes leaves the stored
   * exchange modes untouched when it is selected.
   */
  @StarField("Import Settings")
  private static final String IMPORT_SETTINGS;
  
  /**
   * Item at index 1 of the importer preference combo; getCadExchangeModes maps it to TECH_SOFT_3D
   * for every format.
   */
  @StarField("HOOPS Exchange")
  private static final String HOOPS_EXCHANGE_TRANSLATOR;
  
  /**
   * Item at index 2 of the importer preference combo; getCadExchangeModes maps it to
   * SIEMENS_ADAPTER for every format.
   */
  @StarField("Siemens Adapter")
  private static final String SIEMENS_ADAPTER_TRANSLATOR;

  @StarField("Import Colors of Unnamed Entities")
  private final static String IMPORT_COLORS_OF_UNNAMED_ENTITIES;

  /**
   * Every label is read from Localizer once, at class load, keyed by the field's own name.
   */
  static 
  {
    NO_EDGES = Localizer.getField("NO_EDGES");
    SHARP_EDGES = Localizer.getField("SHARP_EDGES");
    ALL_EDGES = Localizer.getField("ALL_EDGES");
    MARK_EDGES = Localizer.getField("MARK_EDGES");
    SHARP_EDGE_ANGLE = Localizer.getField("SHARP_EDGE_ANGLE");
    SEWING_TOLERANCE = Localizer.getField("SEWING_TOLERANCE");
    FIND_COINCIDENT_ENTITIES = Localizer.getField("FIND_COINCIDENT_ENTITIES");
    COINCIDENCE_TOLERANCE = Localizer.getField("COINCIDENCE_TOLERANCE");
    MERGE_PARTS_BY_NAME = Localizer.getField("MERGE_PARTS_BY_NAME");
    CAD_PART_IMPORT_OPTIONS = Localizer.getField("CAD_PART_IMPORT_OPTIONS");
    IMPORT_MODE = Localizer.getField("IMPORT_MODE");
    CAD_GEOMETRY = Localizer.getField("CAD_GEOMETRY");
    TESSELLATION = Localizer.getField("TESSELLATION");
    MULTIPASS_SEWING = Localizer.getField("MULTIPASS_SEWING");
    CHECK_PARTS_VALIDITY = Localizer.getField("CHECK_PARTS_VALIDITY");
    ONE_PART_SURFACE_PER_PART = Localizer.getField("ONE_PART_SURFACE_PER_PART");
    REPAIR_INVALID_BODIES = Localizer.getField("REPAIR_INVALID_BODIES");
    SIMPLIFY_ASSY_STRUCT = Localizer.getField("SIMPLIFY_ASSY_STRUCT");
    USE_CAD_CLIENT = Localizer.getField( "USE_CAD_CLIENT" );
    USE_SPECIFIC_CAD_CLIENT = Localizer.getField( "USE_SPECIFIC_CAD_CLIENT" );
    CAD_CLIENT_TO_USE = Localizer.getField( "CAD_CLIENT_TO_USE" );
    IMPORTER_PREFERENCE = Localizer.getField( "IMPORTER_PREFERENCE" );
    IMPORT_SETTINGS = Localizer.getField( "IMPORT_SETTINGS" );
    HOOPS_EXCHANGE_TRANSLATOR = Localizer.getField( "HOOPS_EXCHANGE_TRANSLATOR" );
    SIEMENS_ADAPTER_TRANSLATOR = Localizer.getField( "SIEMENS_ADAPTER_TRANSLATOR" );
    IMPORT_COLORS_OF_UNNAMED_ENTITIES = Localizer.getField( "IMPORT_COLORS_OF_UNNAMED_ENTITIES" );
  }

  /**
   * Exists only when both CAD and tessellated import are supported. Index 0 is CAD geometry and
   * index 1 is tessellation, and several places test for index 1.
   */
  private NeoComboBox _importMode;
  private FeatureAngleComboBox _featureCurveMode;
  private JLabel _sharpEdgeLabel;
  private JLabel _featureCurveLabel;
  private JLabel _sewingToleranceLabel;
  private NeoDoubleField _sharpEdgeAngle;
  private TessellationDensityPanel _tessellationDensityPanel;
  private NeoDoubleField _sewingTolerance;
  private JCheckBox _findCoincidentEntities;
  private NeoDoubleField _coincidenceTolerance;
  private JLabel _coincidenceToleranceLabel;
  private JCheckBox _mergePartsByName;
  private boolean _showMergeNames;
  private boolean _showSewingTolerance;
  /**
   * True when either the exchange translator or a native CAD client can be used; nearly every
   * control below is created only when it is set.
   */
  private boolean _cadSupported;
  private boolean _cadExchangeSupported;
  /**
   * Whether the importer preference combo may be enabled. The import mode listener reads it when
   * switching back from tessellation, so the combo only returns to enabled if the files allow a
   * choice.
   */
  private boolean _hasCadExchangeModes;
  private boolean _tessSupported;
  private boolean _cadClientSupported;
  private boolean _showMultiPassSewing;
  private JCheckBox _multiPassSewing;
  private JCheckBox _onePartSurfacePerPartCheck;
  private JCheckBox _validityCheck;
  private JCheckBox _repairInvalidBodiesCheck;
  private JCheckBox _simplifyAssyStructCheck;
  private JCheckBox _importColorsOfUnnamedEntitiesCheck;
  private JCheckBox _useCadClient;
  private NeoComboBox _cadClientSelect;
  private final boolean _allowCrossImportsWithCadClients = false;
  private JLabel _translatorOptionLabel;
  /**
   * Created in getComponentList only when CAD is supported. The constructor's preselection code
   * runs only under the same condition, so it always finds the combo built.
   */
  private NeoComboBox _translatorOptionsCombo = null;
  
  /**
   * Case-insensitive match of the extension against four Parasolid extensions; a null extension
   * yields false.
   */
  private boolean isParasolidFile( File file )
  {
    boolean isParasold = false;
    String currentExtension = NeoFileUtils.getExtension( file );
    if( currentExtension != null && ( currentExtension.compareToIgnoreCase("x_t") == 0 || currentExtension.compareToIgnoreCase("x_b") == 0 ||
        currentExtension.compareToIgnoreCase("xmt_txt") == 0 || currentExtension.compareToIgnoreCase("xmt_bin") == 0 ) )
      isParasold = true;
    return isParasold;
  }
  
  /**
   * Case-insensitive match against the single IFC extension; a null extension yields false.
   */
  private boolean isIfcFile( File file )
  {
    boolean isIfc = false;
    String currentExtension = NeoFileUtils.getExtension( file );
    if( currentExtension != null && currentExtension.compareToIgnoreCase("ifc") == 0 )
      isIfc = true;
    return isIfc;
  }
  
  /**
   * True only when every distinct file extension appears in the one candidate list. An empty set
   * gives true.
   */
  private boolean allExtensionsAreInVector( HashSet<String> uniqueFileExtensions , Vector<String> candidateExts )
  {
    for( String fileExt : uniqueFileExtensions )
    {
      if( !candidateExts.contains( fileExt ) )
        return false;
    }
    
    return true;
  }

  
  /**
   * Requires all lowercased extensions of the files to fall inside a single list from
   * getExtensionsByType. Example: a.stp and b.step count as one type if some list holds both "stp"
   * and "step". If "stp" is in one list and "igs" is in another, no single list covers both and
   * the result is false. Fewer than two files return true without building CadImportExtensions.
   */
  private boolean allFilesAreSameType( File[] files, SimulationProcessObject simDataObj )
  {
    if( files.length < 2 )
      return true;
    
    CadImportExtensions cadImportExtn = new CadImportExtensions( simDataObj.getSimulation(), false, false, true );
    Vector<Vector<String>> extsByType = cadImportExtn.getExtensionsByType();
    
    HashSet<String> fileExtensions = new HashSet<String>();
    for( File file: files )
      fileExtensions.add( NeoFileUtils.getExtension( file ).toLowerCase() );
    
    for( Vector<String> extsForType: extsByType )
    {
      if( allExtensionsAreInVector( fileExtensions, extsForType ) )
        return true;
    }
    
    return false;
  }
  
  /**
   * Shows one file's importer preference in the combo. A Siemens Adapter mode selects index 2 and
   * any other exchange mode selects index 1; both cases enable the combo and label. With no
   * exchange mode the combo falls back to index 1 and is disabled. _hasCadExchangeModes records
   * which case applied.
   */
  private void setTranslatorOptionForSelectedFile( File selectedFile, SimulationProcessObject simDataObj )
  {
    CadImporterPreference cadImporterPreference = new CadImporterPreference( selectedFile, (PartImportManager)simDataObj.getSimulation().get(PartImportManager.class) );
    if( cadImporterPreference.hasExchangeMode() )
    {
      _hasCadExchangeModes = true;
      _translatorOptionsCombo.setEnabled( true );
      _translatorOptionLabel.setEnabled( true );
      CadExchangeMode cadExchangeMode = cadImporterPreference.getCadExchangeMode();
      if( cadExchangeMode == CadExchangeMode.SIEMENS_ADAPTER )
        _translatorOptionsCombo.setSelectedIndex( 2 );
      else
        _translatorOptionsCombo.setSelectedIndex( 1 );
    }
    else
    {
      _hasCadExchangeModes = false;
      _translatorOptionsCombo.setSelectedIndex( 1 );
      _translatorOptionsCombo.setEnabled( false );
      _translatorOptionLabel.setEnabled( false );
    }
  }
  
  
  /**
   * The flags are stored before getComponentList runs, because that method builds only the
   * controls these flags allow.
   */
  public ImportCadPartPanel(SimulationProcessObject simDataObj, File[] files, String fileTypeDescription, boolean showSewingTolerance, boolean hasLayer, boolean hasName, boolean cadExchangeSupported, boolean tessSupported, boolean cadClientSupported, boolean showOpenScene, boolean showMultiPassSewing) 
  {
    super( simDataObj, files, showOpenScene);
    
    _showSewingTolerance = showSewingTolerance;
    _showMergeNames = hasName;
    _cadExchangeSupported = cadExchangeSupported;
    _tessSupported = tessSupported;
    _cadClientSupported = cadClientSupported;
    _showMultiPassSewing = showMultiPassSewing;
    // nativeCad names the CAD client for the files; an empty name turns the client path off below.
    CadClientInfo info = CadClientInfo.getInfo();
    String nativeCad = info.getNativeCad(_files);
    
    // A single file with the catanalysis extension turns the exchange path off for the whole set
    // of files.
    for (File file: files) {
      String fileExtension = NeoFileUtils.getExtension(file);
      if (fileExtension.equalsIgnoreCase ("catanalysis")) {
         _cadExchangeSupported = false;
         break;
      }
    }
    
    if (nativeCad.isEmpty()) {
        _cadClientSupported = false;
    }
    
    // CAD import is offered when at least one of the two paths remains. Otherwise no CAD controls
    // are built and only tessellation can apply.
    if (_cadExchangeSupported || _cadClientSupported) {
        _cadSupported = true;
    }

    // Must run before the preselection below, which uses the translator combo and label this call
    // creates.
    List<List<? extends Component>> components = getComponentList();
    
    _hasCadExchangeModes = false;
    if( _cadSupported )
    {
      if( files.length > 1 )
      {
        // Files of one type follow the first file's preference. Mixed types select index 0, which
        // keeps the stored ImportSettings modes, and mark exchange modes available so the combo
        // stays enabled for the user to override.
        if( allFilesAreSameType( files, simDataObj ) )
          setTranslatorOptionForSelectedFile( files[ 0 ], simDataObj );
        else
        {
          _translatorOptionsCombo.setSelectedIndex( 0 );
          _hasCadExchangeModes = true;
        }
      }
      else
      {
        // For Parasolid files the combo and label are disabled, and the selection is left as
        // built.
        if( isParasolidFile(files[0]) )
        {
          _hasCadExchangeModes = false;
          _translatorOptionsCombo.setEnabled( false );
          _translatorOptionLabel.setEnabled( false );
        }
        else if( isIfcFile(files[0]) )
        {
          _hasCadExchangeModes = false;
          _translatorOptionsCombo.setEnabled( false );
          _translatorOptionsCombo.setSelectedIndex( 2 );
          _translatorOptionLabel.setEnabled( false );
        }
        else
        {
          // Same decision as setTranslatorOptionForSelectedFile, except that in the exchange-mode
          // case the combo and label are not explicitly enabled; they keep the enabled state they
          // were created with.
          CadImporterPreference cadImporterPreference = new CadImporterPreference( files[ 0 ], (PartImportManager)_simDataObj.getSimulation().get(PartImportManager.class) );
          if( cadImporterPreference.hasExchangeMode() )
          {
            _hasCadExchangeModes = true;
            CadExchangeMode cadExchangeMode = cadImporterPreference.getCadExchangeMode();
            if( cadExchangeMode == CadExchangeMode.SIEMENS_ADAPTER )
              _translatorOptionsCombo.setSelectedIndex( 2 );
            else
              _translatorOptionsCombo.setSelectedIndex( 1 );
          }
          else
          {
            _hasCadExchangeModes = false;
           _translatorOptionsCombo.setSelectedIndex( 1 );
           _translatorOptionsCombo.setEnabled( false );
           _translatorOptionLabel.setEnabled( false );
          }
        }
      }
    }

    
    JPanel containerPanel = new JPanel( new BorderLayout(0, 0) );
    // String.format fills the file type description into the localized title.
    containerPanel.setBorder( NeoGui.createTitledBorder(String.format(CAD_PART_IMPORT_OPTIONS, fileTypeDescription)) );

    // Without CAD support the container stays empty, even though the component rows were built.
    if (_cadSupported) {
        _tessellationDensityPanel = new TessellationDensityPanel(true, 2);

        for (List<? extends Component> row : _tessellationDensityPanel.getBasicComponentList())
            components.add(row);

        // Set the minimum size of the panel to that of the larger of the
        // density panel and the previous components.  This is necessary to
        // ensure that we get tessellation density sub-panel at the right size,
        // as well as keeping the original components layout within the allotted
        // space.
        JPanel formPanel = NeoGui.createGroupLayoutPanel(components);
        Dimension minSize = formPanel.getPreferredSize();
        // Example: if the form's preferred width is 300 and the density panel's minimum width is
        // 420, the form's minimum becomes 420 wide with the form's own preferred height.
        minSize.width = Math.max(minSize.width,
                _tessellationDensityPanel.getMinimumSize().width);
        formPanel.setMinimumSize(minSize);

        containerPanel.add(formPanel, BorderLayout.NORTH);
        containerPanel.add(_tessellationDensityPanel, BorderLayout.CENTER);
    }

    add(containerPanel);
  }

  /**
   * Builds one label/control row per option, in the order the rows are added, creating only what
   * the support flags allow. It also attaches listeners that keep dependent controls in step. It
   * reads _cadSupported, _tessSupported and _cadClientSupported, so the constructor must set them
   * first.
   */
  private List<List<? extends Component>> getComponentList() {
    List<List<? extends Component>> components = new ArrayList<List<? extends Component>>();

    if( _cadSupported && _tessSupported )
    {
      _importMode = new NeoComboBox();
      _importMode.addItem( CAD_GEOMETRY );
      _importMode.addItem( TESSELLATION );
      components.add(Arrays.asList(new JComponent[]{new JLabel(IMPORT_MODE), _importMode}));
    }

    if( _cadClientSupported )
    {
      CadClientInfo info = CadClientInfo.getInfo();
      NeoFileUtils.getExtension(_files[0]);
      String nativeCad = info.getNativeCad(_files);
      String cadClient = nativeCad;
      // The renames affect only the checkbox label; _cadClientSelect still receives the raw
      // nativeCad value, which getCadClient passes to the import.
      if (cadClient.equalsIgnoreCase("catia")) {
          cadClient = "CATIA V5";
      }
      if (cadClient.equalsIgnoreCase("SolidWorks")) {
          cadClient = "Works";
      }
      _useCadClient = new JCheckBox(String.format(USE_SPECIFIC_CAD_CLIENT, cadClient));
      // With the exchange path off, the client is the only CAD route, so the box starts checked
      // and locked. With exchange available it starts unchecked and the user may choose.
      _useCadClient.setSelected(! _cadExchangeSupported);
      _useCadClient.setEnabled(_cadExchangeSupported);
      components.add(Arrays.asList(new JComponent[]{new JLabel(), _useCadClient}));

      _cadClientSelect = new NeoComboBox();
      // The combo holds at most the single native client name.
      if (nativeCad != null && ! nativeCad.isEmpty()) {
         _cadClientSelect.addItem(nativeCad);
      }
    }

    if( _cadSupported )
    {
      _featureCurveMode = new FeatureAngleComboBox();
      _featureCurveLabel = new JLabel( MARK_EDGES );
      components.add(Arrays.asList(new JComponent[]{_featureCurveLabel, _featureCurveMode}));

      _sharpEdgeAngle = new NeoDoubleField( 0.0, 180.0, 3, 30.0 );
      _sharpEdgeLabel = new JLabel( SHARP_EDGE_ANGLE );
      components.add(Arrays.asList(new JComponent[]{_sharpEdgeLabel, _sharpEdgeAngle}));


      // Enables the angle field only while Sharp CAD edges is selected. The identity test works
      // because the combo items are the SHARP_EDGES instance itself.
      _featureCurveMode.addActionListener(
          new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              boolean sharpEdgesVisible = false;
              if (_featureCurveMode.getSelectedItem() == SHARP_EDGES) {
                sharpEdgesVisible = true;
              }              
              _sharpEdgeLabel.setEnabled(sharpEdgesVisible);
              _sharpEdgeAngle.setEnabled(sharpEdgesVisible);
            };
          }
        );

      // If the client box starts checked, the edge mode is switched to All CAD edges up front,
      // matching what the client listener does on a later click.
      if (_useCadClient != null) {
         _featureCurveMode.setCadClients(_useCadClient.isSelected());
      }

      if (_showSewingTolerance) {
          // Shown only when the subclass asks for it; its presence later selects the sewing
          // overloads of importCadPart.
          _sewingTolerance = new NeoDoubleField( 0.0, Double.MAX_VALUE, 5, 0.001 );
          _sewingToleranceLabel = new JLabel( SEWING_TOLERANCE );
          components.add(Arrays.asList(new JComponent[]{_sewingToleranceLabel, _sewingTolerance}));
      }

      if (_showMultiPassSewing) {
       _multiPassSewing = new JCheckBox( MULTIPASS_SEWING );
         _multiPassSewing.setSelected(false);
         components.add(Arrays.asList(new JComponent[]{new JLabel(), _multiPassSewing}));
      }

      // Merge by name defaults to on, but is cleared and locked when the client is in use, as the
      // client listener also does.
      if (_showMergeNames) {
         _mergePartsByName = new JCheckBox( MERGE_PARTS_BY_NAME );
         _mergePartsByName.setSelected(true);
         components.add(Arrays.asList(new JComponent[]{new JLabel(), _mergePartsByName}));
         if (_useCadClient != null  &&  _useCadClient.isSelected()) {
            _mergePartsByName.setSelected(false);
            _mergePartsByName.setEnabled(false);
         }
      }

      _onePartSurfacePerPartCheck = new JCheckBox( ONE_PART_SURFACE_PER_PART );
      _onePartSurfacePerPartCheck.setSelected(false);
      components.add(Arrays.asList(new JComponent[]{new JLabel(), _onePartSurfacePerPartCheck}));
      // One part surface per part is locked while the client is in use, though its selection is
      // kept.
      if (_useCadClient != null  &&  _useCadClient.isSelected()) {
         _onePartSurfacePerPartCheck.setEnabled(false);
      }

      // Contact creation defaults to on. Its tolerance starts at 1.0E-5 and is enabled only while
      // this box is checked.
      _findCoincidentEntities = new JCheckBox( FIND_COINCIDENT_ENTITIES );
      _findCoincidentEntities.setSelected( true );
      components.add(Arrays.asList(new JComponent[]{new JLabel(), _findCoincidentEntities}));

      // Hands the rows list to the inherited addCreateShellsOption here, so anything it adds sits
      // between the contact checkbox and its tolerance row.
      addCreateShellsOption(components);

      _coincidenceTolerance = new NeoDoubleField( new Double(1.0E-5) );
      _coincidenceToleranceLabel = new JLabel( COINCIDENCE_TOLERANCE );
      components.add(Arrays.asList(new JComponent[]{_coincidenceToleranceLabel, _coincidenceTolerance}));

      _findCoincidentEntities.addActionListener(
          new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              boolean enabled = _findCoincidentEntities.isSelected();
              _coincidenceTolerance.setEnabled( enabled );
              _coincidenceToleranceLabel.setEnabled( enabled );
            };
          }
        );

      _validityCheck = new JCheckBox( CHECK_PARTS_VALIDITY );
      _validityCheck.setSelected(false);
      components.add(Arrays.asList(new JComponent[]{new JLabel(), _validityCheck}));
      
      _repairInvalidBodiesCheck = new JCheckBox( REPAIR_INVALID_BODIES );
      _repairInvalidBodiesCheck.setSelected(false);
      components.add(Arrays.asList(new JComponent[]{new JLabel(), _repairInvalidBodiesCheck}));
      
      _simplifyAssyStructCheck = new JCheckBox( SIMPLIFY_ASSY_STRUCT );
      _simplifyAssyStructCheck.setSelected(true);
      components.add(Arrays.asList(new JComponent[]{new JLabel(), _simplifyAssyStructCheck}));

      _importColorsOfUnnamedEntitiesCheck = new JCheckBox(IMPORT_COLORS_OF_UNNAMED_ENTITIES);
      _importColorsOfUnnamedEntitiesCheck.setSelected(true);
      components.add(Arrays.asList(new JComponent[]{new JLabel(), _importColorsOfUnnamedEntitiesCheck}));
      
      // Selecting one surface per part clears and locks the unnamed-entity colour option. Clearing
      // it unlocks the option again but does not re-check it.
      _onePartSurfacePerPartCheck.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          boolean selected = _onePartSurfacePerPartCheck.isSelected();
          _importColorsOfUnnamedEntitiesCheck.setEnabled(!selected);
          if (selected)
          {
            _importColorsOfUnnamedEntitiesCheck.setSelected(false);
          }
        }
      });

      // Combo indices are fixed: 0 Import Settings, 1 HOOPS Exchange, 2 Siemens Adapter. The
      // constructor and getCadExchangeModes depend on this order.
      _translatorOptionLabel = new JLabel( IMPORTER_PREFERENCE );
      _translatorOptionsCombo = new NeoComboBox();
      _translatorOptionsCombo.addItem( IMPORT_SETTINGS );
      _translatorOptionsCombo.addItem( HOOPS_EXCHANGE_TRANSLATOR );
      _translatorOptionsCombo.addItem( SIEMENS_ADAPTER_TRANSLATOR );
      components.add(Arrays.asList(new JComponent[]{_translatorOptionLabel, _translatorOptionsCombo}));

      if( _importMode != null )
      {
        // The listener uses _tessellationDensityPanel, which the constructor creates after this
        // method returns. It only runs on later selection changes, by which time the panel exists.
        _importMode.addActionListener(
            new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                // Index 1 is TESSELLATION, and every CAD-only control is disabled while it is
                // selected.
                boolean isTessellated = (_importMode.getSelectedIndex() == 1);

                _featureCurveLabel.setEnabled( ! isTessellated );
                _featureCurveMode.setEnabled( ! isTessellated );
                _sharpEdgeAngle.setEnabled( ! isTessellated );
                _sharpEdgeLabel.setEnabled( ! isTessellated );

                _tessellationDensityPanel.setEnabled(! isTessellated);

                if( _sewingTolerance != null ) {
                    _sewingTolerance.setEnabled( ! isTessellated );
                    _sewingToleranceLabel.setEnabled( ! isTessellated );
                }
                if( _mergePartsByName != null ) {
                    _mergePartsByName.setEnabled( ! isTessellated );
                }

                if( _onePartSurfacePerPartCheck != null ) {
                  _onePartSurfacePerPartCheck.setEnabled( ! isTessellated );
                }
                
                if (_validityCheck != null) {
                  _validityCheck.setEnabled( ! isTessellated );
                }
               
                if( _repairInvalidBodiesCheck != null ) {
                  _repairInvalidBodiesCheck.setEnabled( ! isTessellated );
                }
                if( _simplifyAssyStructCheck != null ) {
                  _simplifyAssyStructCheck.setEnabled( ! isTessellated );
                }
                if (_importColorsOfUnnamedEntitiesCheck != null) {
                  _importColorsOfUnnamedEntitiesCheck.setEnabled(! isTessellated);
                }
                if( _translatorOptionsCombo != null ) 
                {
                  // The importer combo comes back only in CAD mode, and only if the files allowed
                  // a translator choice.
                  _translatorOptionsCombo.setEnabled( ! isTessellated && _hasCadExchangeModes );
                  _translatorOptionLabel.setEnabled( ! isTessellated && _hasCadExchangeModes );
                }
                _findCoincidentEntities.setEnabled( ! isTessellated );
                _coincidenceTolerance.setEnabled( ! isTessellated );
                _coincidenceToleranceLabel.setEnabled( ! isTessellated );

                if( _showMultiPassSewing ) {
                    _multiPassSewing.setEnabled( ! isTessellated );
                }
                // JCheckBox.setSelected fires no action event, so the client listener below does
                // not run. This block therefore repeats its effect on the client combo and edge
                // mode. In CAD mode the box is reset to checked only when exchange is unsupported,
                // which discards an earlier user choice.
                if (_useCadClient != null) {
                    _useCadClient.setEnabled( ! isTessellated && _cadExchangeSupported);
                    _useCadClient.setSelected(! isTessellated && ! _cadExchangeSupported);
                    _cadClientSelect.setEnabled(! isTessellated  &&  _useCadClient.isSelected());
                    _featureCurveMode.setCadClients(_useCadClient.isSelected());
                    // setCadClients always enables the edge combo, so the enabled state is
                    // reapplied after it, and the angle field is disabled again for tessellation.
                    _featureCurveMode.setEnabled( ! isTessellated );
                    if( isTessellated ) {
                        _sharpEdgeAngle.setEnabled( false );
                        _sharpEdgeLabel.setEnabled( false );
                    }

                }
              };
        });
      }

      if (_useCadClient != null) {
        // Turning the client on forces All CAD edges, clears and locks merge by name, and locks
        // one surface per part. Turning it off restores the remembered edge mode, and re-checks
        // and unlocks merge by name.
        _useCadClient.addActionListener (
            new ActionListener() {
              @Override
              public void actionPerformed (ActionEvent e) {
                boolean useCadClient = _useCadClient.isSelected();
                _cadClientSelect.setEnabled(useCadClient);
                _featureCurveMode.setCadClients(useCadClient);

                if( _mergePartsByName != null) {
                  _mergePartsByName.setSelected(! useCadClient);
                  _mergePartsByName.setEnabled(!useCadClient);
                }

                if( _onePartSurfacePerPartCheck != null) {
                  _onePartSurfacePerPartCheck.setEnabled(! useCadClient);
                }
              }
          }
          );
      }
    }

    return components;
  }

  /**
   * Returns 0 when no sewing field was built; the import calls it only in the branch where the
   * field exists.
   */
  public double getSewingTolerance() {
      if (_sewingTolerance != null) {
          return _sewingTolerance.getDoubleValue();
      }

      return 0;
  }

  /**
   * Returns the text key "NoEdges", "SharpEdges" or "AllEdges" that the importCadPart overloads
   * receive.
   */
  public String getFeatureCurveMode() {
    return _featureCurveMode.getFeatureCurveMode();
  }

  /**
   * Enum form of the edge mode, used by the CAD client import.
   */
  public CadPartEdgeOption.Type getFeatureCurveModeType() {
      return _featureCurveMode.getFeatureCurveModeType();
  }

  public double getSharpEdgeAngle() {
    return _sharpEdgeAngle.getDoubleValue();
  }

  /**
   * Fills the caller's parameters object from the density panel's detailed settings.
   */
  public void getTessellationParams(TessellationParameters tessParams) {
      _tessellationDensityPanel.fillTessellationParameters(tessParams);
  }

  /**
   * The import treats the index value 6 specially by switching to detailed parameters.
   */
  public int getTessellationDensity() {
      return _tessellationDensityPanel.getTessellationDensityIndex();
  }

  public boolean getFindCoincidentFaces() {
    return _findCoincidentEntities.isSelected();
  }

  public boolean getMultiPassSewing() {
      return _multiPassSewing.isSelected();
   }

  public double getCoincidentFacesTolerance() {
    return _coincidenceTolerance.getDoubleValue();
  }

  /**
   * This getter and the checkbox getters below return false when their control was not built.
   */
  public boolean getMergePartsByName() {
      if (_mergePartsByName != null) {
          return _mergePartsByName.isSelected();
      }

      return false;
  }

  public boolean getOnePartSurfacePerPartCheck() {
      if( _onePartSurfacePerPartCheck != null )
          return _onePartSurfacePerPartCheck.isSelected();
      return false;
  }
  
  public boolean getPartsValidityCheck() {
    if (_validityCheck != null) {
      return _validityCheck.isSelected();
    }
    return false;
  }
  
  public boolean getRepairInvalidBodiesCheck() {
    if ( _repairInvalidBodiesCheck != null) {
      return _repairInvalidBodiesCheck.isSelected();
    }
    return false;
  }

  public boolean getSimplifyAssyStructCheck() {
    if ( _simplifyAssyStructCheck != null) {
      return _simplifyAssyStructCheck.isSelected();
    }
    return false;
  }
  
  /**
   * Unlike the other checkbox getters, this one defaults to true when the control was not built.
   */
  public boolean getImportUnnamedEntityColorsCheck()
  {
    if (_importColorsOfUnnamedEntitiesCheck != null)
    {
      return _importColorsOfUnnamedEntitiesCheck.isSelected();
    }
    
    return true;
  }

  /**
   * Returns the raw native CAD name held in the client combo.
   */
  private String getCadClient ()
  {
      return _cadClientSelect.getSelectedItem().toString();
  }

  /**
   * Single-file form; wraps the name in a one-element list.
   */
  private Vector<CadPart> importCadPartsByCadClient (Simulation sim, String filename) {

    List<String> filenames = new ArrayList<String> ();
    filenames.add (filename);
    return importCadPartsByCadClient (sim, filenames);
  }

  /**
   * Finds what the client import created by snapshotting the leaf parts before and after it, and
   * keeping each new part that is a CadPart. Example: before {A, B}, after {A, B, C, D}, where C
   * is a CadPart and D is not, gives [C].
   */
  private Vector<CadPart> importCadPartsByCadClient (Simulation sim, List<String> filenames)
  {
    Vector<GeometryPart> beforeGeometryParts = new Vector<GeometryPart> ();
    Vector<GeometryPart> afterGeometryParts = new Vector<GeometryPart> ();
    Vector<CadPart> newCadParts = new Vector<CadPart> ();

    GeometryPartManager manager =
          ((SimulationPartManager) sim.get (SimulationPartManager.class)).getPartManager ();

    beforeGeometryParts.addAll (manager.getLeafParts ());

    // Each file is imported on its own with the same options, and a literal false goes into the
    // same argument slot every time.
    for (String filename: filenames)
    {
      ((PartImportManager)sim.get (PartImportManager.class)).
          importCadClientPart (filename, getCadClient (), getFeatureCurveModeType (),
           getSharpEdgeAngle (), getPartsValidityCheck (), getRepairInvalidBodiesCheck (), false, getCreateShells());
    }

    afterGeometryParts.addAll (manager.getLeafParts ());

    for (GeometryPart gp: afterGeometryParts)
    {
      if (! beforeGeometryParts.contains (gp) && (gp instanceof CadPart))
      {
        newCadParts.add ((CadPart)gp);
      }
    }

    return newCadParts;
  }

  /**
   * Writes the same mode under each of the thirteen format keys below, replacing any per-format
   * choice held in the property.
   */
  static void setAllCadExchangeModes(NeoProperty cadExchangeModes, CadExchangeMode mode){
    cadExchangeModes.put( "CATIAV5", mode );
    cadExchangeModes.put( "STEP", mode );
    cadExchangeModes.put( "NX", mode );
    cadExchangeModes.put( "JT", mode );
    cadExchangeModes.put( "SE", mode );
    cadExchangeModes.put( "IFC", mode );
    cadExchangeModes.put( "CGR", mode );
    cadExchangeModes.put( "ACIS", mode );
    cadExchangeModes.put( "CATIAV4", mode );
    cadExchangeModes.put( "CREO", mode );
    cadExchangeModes.put( "INV", mode );
    cadExchangeModes.put( "SW", mode );
    cadExchangeModes.put( "IGES", mode );
  }

  /**
   * Starts from the ImportSettings exchange modes. Index 1 overrides every format with
   * TECH_SOFT_3D, index 2 with SIEMENS_ADAPTER, and index 0 returns the modes as stored. It is
   * called only on the CAD import path, where the combo exists.
   */
  protected NeoProperty getCadExchangeModes(){
    NeoProperty cadExchangeModes = ImportSettings.getInstance().getExchangeModes();
    if( _translatorOptionsCombo.getSelectedIndex() == 1 )
      setAllCadExchangeModes(cadExchangeModes, CadExchangeMode.TECH_SOFT_3D);
    else if( _translatorOptionsCombo.getSelectedIndex() == 2 )
      setAllCadExchangeModes(cadExchangeModes, CadExchangeMode.SIEMENS_ADAPTER);
    return cadExchangeModes;
  }


  /**
   * Each call returns a new operation that reads the panel's controls at the time it runs.
   */
  @Override
  public ImportPartOperation getImportOperation()
  {
    return new ImportCadPartOperation();
  }


  @StarOperation(title="Importing CAD part data")
  private class ImportCadPartOperation extends ImportPartOperation
  {
    public ImportCadPartOperation()
    {
      // Passes the outer panel's simulation object, files and open-scene choice to the base
      // operation.
      super(_simDataObj, _files, getOpenScene());
    }

    @Override
    protected void doImport(String filename)
    {
      boolean isTessellatedImport = false;

      // The import is tessellated when only tessellation is possible, or when the mode combo is on
      // TESSELLATION. Checking !_cadSupported first keeps _importMode, which exists only when both
      // paths are supported, from being read while null.
      if( _tessSupported  )
      {
        if( !_cadSupported )
        {
          isTessellatedImport = true;
        }
        else if( _importMode.getSelectedIndex() == 1 )
        {
          isTessellatedImport = true;
        }
      }

      if( isTessellatedImport )
      {
        ((PartImportManager)getSimulation().get(PartImportManager.class)).importTessellatedCadPart( filename, false, getCreateShells());
      }
      else
      {

        TessellationParameters tessellationParams = null;
        int tessellationDensity = getTessellationDensity();

        // Density index 6 switches to the overloads that take a full TessellationParameters built
        // from the panel; other indices are passed as a plain int.
        if( tessellationDensity == 6 )
        {
          tessellationParams = new TessellationParameters(getSimulation());
          getTessellationParams( tessellationParams );
        }

        // Client path: import through the client, then optionally find contacts among only the new
        // parts, then set each part's density (and detailed parameters when built) and tessellate
        // it. Sewing, merging, one-surface, simplify, colour and exchange-mode options play no
        // part here.
        if (_useCadClient != null  &&  _useCadClient.isSelected())
        {
           Vector<CadPart> cadClientParts = importCadPartsByCadClient (getSimulation (), filename);
           // Contacts are searched through the representation registered under the name
           // "Geometry".
           PartRepresentation partRep = (PartRepresentation)
               getSimulation().getRepresentationManager().
               getObject("Geometry");

           ArrayList<CadPart> cadPartList = new ArrayList<CadPart>();
           cadPartList.addAll(cadClientParts);

           if (getFindCoincidentFaces())
           {
              partRep.findCadPartContacts(cadPartList, getCoincidentFacesTolerance());
           }

           for (CadPart cp: cadClientParts)
           {
             cp.getTessellationDensityOption().setSelected(tessellationDensity);
             if( tessellationParams != null ) {
             cp.getTessellationDensityOption().setDetailedParameters(tessellationParams);
             }

             cp.tessellate();
           }
        }
        else if( _sewingTolerance != null )
        {
          double sewingTolerance = getSewingTolerance();

          if( tessellationParams == null )
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadPart( filename, getFeatureCurveMode(), getSharpEdgeAngle(),
              tessellationDensity, sewingTolerance, getMultiPassSewing(), getFindCoincidentFaces(), getCoincidentFacesTolerance(),
              getMergePartsByName(), getPartsValidityCheck(), getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getImportUnnamedEntityColorsCheck(), getCreateShells());
          }
          else
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadPart( filename, getFeatureCurveMode(),
              getSharpEdgeAngle(), tessellationParams, sewingTolerance, getMultiPassSewing(), getFindCoincidentFaces(),
              getCoincidentFacesTolerance(), getMergePartsByName(), getPartsValidityCheck(), getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getImportUnnamedEntityColorsCheck(), getCreateShells());
          }
        }
        else
        {
          // Without a sewing field, the overloads that omit both sewing arguments are used.
          if( tessellationParams == null )
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadPart( filename, getFeatureCurveMode(), getSharpEdgeAngle(),
              tessellationDensity, getFindCoincidentFaces(), getCoincidentFacesTolerance(), getMergePartsByName(), getPartsValidityCheck(),
              getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getImportUnnamedEntityColorsCheck(), getCreateShells());
          }
          else
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadPart( filename, getFeatureCurveMode(), getSharpEdgeAngle(),
              tessellationParams, getFindCoincidentFaces(), getCoincidentFacesTolerance(), getMergePartsByName(), getPartsValidityCheck(),
              getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getImportUnnamedEntityColorsCheck(), getCreateShells());
          }
        }
      }
    }

    /**
     * Makes the same decisions as doImport, but issues one PartImportManager call for the whole
     * list. Unlike doImport, its CAD-import calls do not pass the unnamed-entity colour option.
     */
    @Override
    protected void doMultiImport(List<String> filenames)
    {
      boolean isTessellatedImport = false;

      if( _tessSupported  )
      {
        if( !_cadSupported )
        {
          isTessellatedImport = true;
        }
        else if( _importMode.getSelectedIndex() == 1 )
        {
          isTessellatedImport = true;
        }
      }

      // The whole list goes to one tessellated import, passing only the create-shells choice.
      if( isTessellatedImport )
      {
        ((PartImportManager)getSimulation().get(PartImportManager.class)).importTessellatedCadParts( filenames, getCreateShells());
      }
      else
      {
        TessellationParameters tessellationParams = null;
        int tessellationDensity = getTessellationDensity();

        if( tessellationDensity == 6 )
        {
          tessellationParams = new TessellationParameters(getSimulation());
          getTessellationParams( tessellationParams );
        }

        // Client path for several files: the helper imports each file in turn, then contacts and
        // tessellation are applied to the combined set of new parts.
        if (_useCadClient != null  && _useCadClient.isSelected() )
        {
           Vector<CadPart> cadClientParts = importCadPartsByCadClient (getSimulation (), filenames);
           PartRepresentation partRep = (PartRepresentation)
               getSimulation().getRepresentationManager().
               getObject("Geometry");

           ArrayList<CadPart> cadPartList = new ArrayList<CadPart>();
           cadPartList.addAll(cadClientParts);

           if (getFindCoincidentFaces())
           {
              partRep.findCadPartContacts(cadPartList, getCoincidentFacesTolerance());
           }

           for (CadPart cp: cadClientParts)
           {
             cp.getTessellationDensityOption().setSelected(tessellationDensity);
             if( tessellationParams != null ) {
             cp.getTessellationDensityOption().setDetailedParameters(tessellationParams);
             }

             cp.tessellate();
           }
        }
        else if( _sewingTolerance != null )
        {
          double sewingTolerance = getSewingTolerance();

          if( tessellationParams == null )
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadParts( filenames, getFeatureCurveMode(), getSharpEdgeAngle(),
              tessellationDensity, sewingTolerance, getMultiPassSewing(), getFindCoincidentFaces(), getCoincidentFacesTolerance(), getMergePartsByName(), getPartsValidityCheck(),
            getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getCreateShells());
          }
          else
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadParts( filenames, getFeatureCurveMode(),
              getSharpEdgeAngle(), tessellationParams, sewingTolerance, getMultiPassSewing(), getFindCoincidentFaces(),
              getCoincidentFacesTolerance(), getMergePartsByName(), getPartsValidityCheck(), getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getCreateShells());
          }
        }
        else
        {
          if( tessellationParams == null )
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadParts( filenames, getFeatureCurveMode(), getSharpEdgeAngle(),
            tessellationDensity, getFindCoincidentFaces(), getCoincidentFacesTolerance(), getMergePartsByName(), getPartsValidityCheck(),
            getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getCreateShells());
          }
          else
          {
            ((PartImportManager)getSimulation().get(PartImportManager.class)).importCadParts( filenames, getFeatureCurveMode(), getSharpEdgeAngle(),
            tessellationParams, getFindCoincidentFaces(), getCoincidentFacesTolerance(), getMergePartsByName(), getPartsValidityCheck(),
            getRepairInvalidBodiesCheck(), getOnePartSurfacePerPartCheck(), getSimplifyAssyStructCheck(), getCadExchangeModes(), getCreateShells());
          }
        }
      }
    }
  }
  
  /**
   * Offers three edge modes at indices 0 to 2 (none, sharp, all), and remembers the user's choice
   * while the CAD client forces All CAD edges.
   */
  public static class FeatureAngleComboBox extends NeoComboBox
  {
    public FeatureAngleComboBox()
    {
      buildOptions();
      // Index 1 is Sharp CAD edges, the same value whenNotCadClient starts with.
      setSelectedIndex( 1 ); // default to SharpEdges
    }

    /**
     * The selection to restore when the client is turned off.
     */
    private String whenNotCadClient = SHARP_EDGES;

    private void buildOptions()
    {
      addItem( NO_EDGES );
      addItem( SHARP_EDGES );
      addItem( ALL_EDGES );
    }

    /**
     * Index 0 is no edges, 1 sharp edges, 2 all edges.
     */
    public int getEdgeOption()
    {
      return getSelectedIndex();
    }
    /**
     * Turning the client on saves the current item and selects All CAD edges; turning it off
     * restores the saved item. Two calls with true in a row save All CAD edges over the earlier
     * choice, so the later restore brings back All CAD edges.
     */
    public void setCadClients(boolean useCadClient)
    {
      if (useCadClient)
      {
        whenNotCadClient = (String) getSelectedItem();
        setSelectedItem(ALL_EDGES);
      }
      else
      {
        setSelectedItem(whenNotCadClient);
      }
      // Always re-enables the combo, so callers that need it disabled must disable it afterwards.
      setEnabled(true);
    }

    /**
     * Maps by identity with the label constants. Anything other than NO_EDGES or SHARP_EDGES,
     * including no selection, gives "AllEdges".
     */
    public String getFeatureCurveMode()
    {
      if( getSelectedItem() == NO_EDGES )
        return "NoEdges";
      else if( getSelectedItem() == SHARP_EDGES )
        return "SharpEdges";
      else
        return "AllEdges";
    }

    /**
     * Same identity mapping, to the enum the client import takes; anything unmatched gives
     * ALL_EDGES.
     */
    public CadPartEdgeOption.Type getFeatureCurveModeType()
    {
      if( getSelectedItem() == NO_EDGES )
        return CadPartEdgeOption.Type.NO_EDGES;
      else if( getSelectedItem() == SHARP_EDGES )
        return CadPartEdgeOption.Type.SHARP_EDGES;
      else
        return CadPartEdgeOption.Type.ALL_EDGES;
    }
  }
}
