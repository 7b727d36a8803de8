/*
 * Exports mesh parts, or the parts attached to a chosen description source, to one of several
 * surface mesh file formats. When a mesh part is selected, performAction goes to the save chooser,
 * and the chooser's accessory combo box picks the description source. Otherwise a dialog first
 * collects the parts and then passes them to the base action through performActionFromDialog.
 * fileSelected matches the chosen file's ending and either opens a format dialog or runs a locked
 * export operation, which calls the matching export method on the source. The fields
 * _exportOnPart, _selectedMeshParts and _descriptionSelector carry state between these steps, so
 * performAction must run before the chooser hooks and fileSelected read them.
 */
package star.meshing.actions;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoComboBox;
import star.base.neo.NeoFileChooser;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.SimulationProcessObjectProvider;
import star.coremodule.actions.FileChooserAction;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.coremodule.ui.StarFileSaveChooser;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;
import star.meshing.MeshPartDescription;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.RootDescriptionSource;
import star.meshing.SimulationMeshPartDescriptionSourceManager;
import star.meshing.ui.ExportDbsPartDialog;
import star.meshing.ui.ExportFroPartDialog;
import star.meshing.ui.ExportNastranPartDialog;
import star.meshing.ui.ExportStlPartDialog;

@StarAction(display="Export...")
public class ExportMeshPartAction extends FileChooserAction implements SimulationProcessObjectProvider
{
  /**
   * Parts picked in the parts dialog; null means the single looked-up mesh part is exported
   * instead.
   */
  private Collection<MeshPart> _selectedMeshParts = null;
  /**
   * Combo box of description sources, built only with the chooser accessory and read by
   * getSelectedDescription.
   */
  NeoComboBox _descriptionSelector = null;
  private ArrayList<GeometryPart>   _parts;
  /**
   * Set on each performAction: true when a mesh part is selected. It decides whether the chooser
   * gets the description accessory and where the description source comes from.
   */
  boolean _exportOnPart = true;

  /**
   * Enables only for a non-student simulation whose selection holds exactly one mesh part and no
   * description source, or exactly one source and no part. Example: one part plus one source gives
   * sizes 1 and 1, so neither branch matches and the action is disabled.
   */
  @Override
  public void setEnabled(boolean v)
  {
    if (!v) {
      super.setEnabled(false);
    } else if (getSimulationProcessObject().getSimulation().isStudentVersion()) {
      super.setEnabled(false);
    } else {
      Collection<MeshPart> c = lookupObjects(MeshPart.class);
      Collection<MeshPartDescriptionSource> mpds = lookupObjects(MeshPartDescriptionSource.class);

      if ((c.size() == 1 && mpds.size() == 0) ||
          (mpds.size() == 1 && c.size() == 0)) {
        // The loop runs once for a lone part and not at all for a lone source.
        for (MeshPart mp : c) {
          if (mp.isPartEmpty()) {
            // if you are trying to export parts then they must not be empty.
            super.setEnabled(false);
            return;
          }
        }
        super.setEnabled(true);
      } else {
        super.setEnabled(false);
      }
    }
  }

  /**
   * Public labels used as the file type names in the overwrite question.
   */
  @StarField("Descriptions")
  public static final String DESCRIPTIONS = Localizer.getField("DESCRIPTIONS");
  @StarField("SMT")
  public static final String SMT = Localizer.getField("SMT");
  @StarField("Patran")
  public static final String PATRAN = Localizer.getField("PATRAN");
  @StarField("STAR-CD pro-STAR Input")
  public static final String PROSTAR_INPUT = Localizer.getField("PROSTAR_INPUT");
  
  /**
   * Joins a type name and an extension; with the annotated defaults, STL_FILE and STL_EXT give
   * "Stereolithography File (*.stl)".
   */
  @StarField("%1$s (*%2$s)")
  private static final String DESC_FORM = Localizer.getField("DESC_FORM");
  @StarField("Stereolithography File")
  private static final String STL_FILE = Localizer.getField("STL_FILE");
  @StarField(".stl")
  private static final String STL_EXT = Localizer.getField("STL_EXT");
  @StarField("Nastran Shells")
  private static final String NAS_FILE = Localizer.getField("NAS_FILE");
  @StarField(".nas")
  private static final String NAS_EXT = Localizer.getField("NAS_EXT");
  @StarField("PATRAN Shells")
  private static final String PAT_FILE = Localizer.getField("PAT_FILE");
  @StarField(".pat")
  private static final String PAT_EXT = Localizer.getField("PAT_EXT");

  @StarField("${Branding.CADX_JTOPEN}")
  private static final String JT_FILE = Localizer.getField("JT_FILE");
  @StarField(".jt")
  private static final String JT_EXT = Localizer.getField("JT_EXT");

  @StarField("STAR-CD pro-STAR Shell Input (cell/vertex) File")
  private static final String INP_FILE = Localizer.getField("INP_FILE");
  @StarField(".inp")
  private static final String INP_EXT = Localizer.getField("INP_EXT");

  @StarField("STAR-CD pro-STAR Surface Mesh")
  private static final String DBS_FILE = Localizer.getField("DBS_FILE");
  @StarField(".dbs")
  private static final String DBS_EXT = Localizer.getField("DBS_EXT");
  @StarField("Surface Mesh Transfer")
  private static final String SMT_FILE = Localizer.getField("SMT_FILE");
  @StarField(".smt")
  private static final String SMT_EXT = Localizer.getField("SMT_EXT");

  @StarField("FELISA Front Surface")
  private static final String FRO_FILE = Localizer.getField("FRO_FILE");

  @StarField(".fro")
  private static final String FRO_EXT = Localizer.getField("FRO_EXT");

  @StarField("${Branding.CADX_MEDINA} Binary Input File")
  private static final String BIF_FILE = Localizer.getField("BIF_FILE");

  @StarField(".bif")
  private static final String BIF_EXT = Localizer.getField("BIF_EXT");

  /**
   * Builds parallel extension and description lists, index for index, so each filter entry pairs
   * with its label. The bif and jt entries are offered only when the import manager reports that
   * support.
   */
  protected NeoFileChooser createFileChooser()
  {

    Vector<String> ext = new Vector<String>();
    ext.add("dbs");
    ext.add("stl");
    ext.add("nas");
    ext.add("pat");
    ext.add("inp");
    ext.add("fro");

    Vector<String> des = new Vector<String>();
    des.add(String.format(DESC_FORM, DBS_FILE, DBS_EXT));
    des.add(String.format(DESC_FORM, STL_FILE, STL_EXT));
    des.add(String.format(DESC_FORM, NAS_FILE, NAS_EXT));
    des.add(String.format(DESC_FORM, PAT_FILE, PAT_EXT));
    des.add(String.format(DESC_FORM, INP_FILE, INP_EXT));
    des.add(String.format(DESC_FORM, FRO_FILE, FRO_EXT));
    // Appending to both vectors together keeps them the same length and order.
    if (true == getSimulationProcessObject().getSimulation().getImportManager().canImportMedina()) {
      ext.add("bif");
      des.add(String.format(DESC_FORM, BIF_FILE, BIF_EXT));
    }
    if (true == getSimulationProcessObject().getSimulation().getImportManager().canImportJt()) {
      ext.add("jt");
      des.add(String.format(DESC_FORM, JT_FILE, JT_EXT));
    }

    String[] extArray = ext.toArray(new String[0]);
    String[] desArray = des.toArray(new String[0]);

    Simulation sim = getSimulationProcessObject().getSimulation();
    StarFileSaveChooser chooser =
      new StarFileSaveChooser(extArray, desArray, null, sim);

    // The description accessory is added only when a single selected part is exported; the dialog
    // path uses the looked-up source instead.
    if (_exportOnPart) {
      MeshPart p = (MeshPart)lookupObject(MeshPart.class);
      JPanel descPanel = createDescriptionSelectionPanel(sim, p);
      chooser.setAccessory(descPanel);
    }

    return chooser;
  }

  /**
   * Calls the base performAction directly, skipping this class's override so _exportOnPart and the
   * parts chosen in the dialog are not reset.
   */
  private void performActionFromDialog()
  {
    super.performAction();    
  }

  /**
   * Chooses the path from the selection: a selected mesh part goes straight to the chooser,
   * otherwise the parts dialog opens for the looked-up description source.
   */
  public void performAction()
  {

    MeshPart p = (MeshPart)lookupObject(MeshPart.class);
    _exportOnPart = p != null;

    if (_exportOnPart) {
      // Clearing parts left from an earlier dialog run makes getSelectedParts fall back to the
      // selected part.
      _selectedMeshParts = null;
      super.performAction();
    } else {
      (new ExportPartsOnDescriptionDialog(getSelectedDescription())).show(getSimulationProcessObject());
    }

  }


  /**
   * Returns a new vector copied from the dialog result when there is one; otherwise a one-element
   * vector holding the looked-up part.
   */
  public Vector<MeshPart> getSelectedParts()
  {
    if (_selectedMeshParts != null) {
      return new Vector<MeshPart>(_selectedMeshParts);
    }

    Vector<MeshPart> v = new Vector<MeshPart>();

    MeshPart part = (MeshPart)lookupObject(MeshPart.class);    

    v.addElement(part);
    
    return v;

  }

  /**
   * Prefers the combo box choice when exporting a selected part and the accessory was built;
   * otherwise uses the description source from the current selection.
   */
  public MeshPartDescriptionSource getSelectedDescription()
  {
    MeshPartDescriptionSource source;
    
    if (_exportOnPart && _descriptionSelector != null) {
      source = (MeshPartDescriptionSource)(_descriptionSelector
				  .getSelectedItem());
    } else {
      source = (MeshPartDescriptionSource)lookupObject(MeshPartDescriptionSource.class);
    }

    return source;
  }
  /**
   * Lists the root description source first, then the source of each description on the part, and
   * returns them in a labelled combo box. The combo is stored in _descriptionSelector so
   * getSelectedDescription can read the choice after the chooser closes.
   */
  public JPanel createDescriptionSelectionPanel(Simulation sim, MeshPart p)
  {

    Vector<MeshPartDescriptionSource> sources =
      new Vector<MeshPartDescriptionSource>();

    SimulationMeshPartDescriptionSourceManager descSourceMan =
      (SimulationMeshPartDescriptionSourceManager)
      sim.get(SimulationMeshPartDescriptionSourceManager.class);

    RootDescriptionSource source = descSourceMan.getRootDescriptionSource();

    sources.addElement(source);

    for (MeshPartDescription desc : p.getDescriptions().getObjects()) {

      // hasSource yields the source or null, so it is called again below to add the source itself.
      if (desc.hasSource()==null) {
        continue;
      }; // Skip descriptions without a source

      sources.addElement(desc.hasSource());

    }

    _descriptionSelector = new NeoComboBox(sources);

    JPanel dp = NeoGui.createNamedVerticalPair(DESCRIPTIONS, 
                                               68, 
                                               _descriptionSelector);

    // Six pixels of left padding only.
    dp.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));

    return dp;
  }

  /**
   * Answers false. The formats written directly by fileSelected ask through confirmOverwrite, and
   * the others go on to their own dialogs.
   */
  protected boolean askOkToOverwrite()
  {
    return false;
  }
  

  @StarField("Overwrite?")
  private static final String OVERWRITE_Q = Localizer.getField("OVERWRITE_Q");
  /**
   * Filled as type, path and question, e.g. "SMT file /tmp/a.smt exists.  Overwrite?".
   */
  @StarField("%1$s file %2$s exists.  %3$s")
  private static final String TYPE_FILE_EXISTS = Localizer.getField("TYPE_FILE_EXISTS");




  /**
   * Returns true when there is nothing to overwrite; otherwise returns the user's yes or no
   * answer.
   */
  private boolean confirmOverwrite(File selectedFile, String fileType)
  {
    if (selectedFile.exists()) {
      return NeoGui.showYesNoDialog(OVERWRITE_Q,
          String.format(TYPE_FILE_EXISTS, fileType, selectedFile.getPath(),
                        OVERWRITE_Q), null );
    }
    return true;
  }

  /**
   * Dispatches on the file name's ending, using the localized extension strings. Names ending in
   * .dbs, .stl, .nas and .fro open option dialogs. Names ending in .smt, .pat, .jt, .inp and .bif
   * confirm any overwrite and then run a locked export operation. A name with none of these
   * endings does nothing.
   */
  protected void fileSelected(File selectedFile)
  {

    Vector<MeshPart> parts           = getSelectedParts();
    MeshPartDescriptionSource source = getSelectedDescription();


    // A separate check: with the default extensions a .dbs name matches none of the later endings,
    // so the chain below leaves it alone.
    if (selectedFile.toString().endsWith(DBS_EXT)) {
      ExportDbsPartDialog dialog = new ExportDbsPartDialog(selectedFile, parts, source);
      dialog.show(getSimulationProcessObject());
    }

    if( selectedFile.toString().endsWith(SMT_EXT) ) {
      // Declining the overwrite ends the export without running anything.
      if (!confirmOverwrite(selectedFile, SMT))
        return;
      new ExportSmtPartOperation(getSimulationProcessObject(), parts, source, selectedFile.toString()).execute();
    } else if( selectedFile.toString().endsWith(STL_EXT) ) {
      ExportStlPartDialog dialog = new ExportStlPartDialog(selectedFile, parts, source);
      dialog.show(getSimulationProcessObject());
    } else if( selectedFile.toString().endsWith(NAS_EXT) ) {
      ExportNastranPartDialog dialog = new ExportNastranPartDialog(selectedFile, parts, source);
      dialog.show(getSimulationProcessObject());
    } else if (selectedFile.toString().endsWith(FRO_EXT)) {
      ExportFroPartDialog dialog = new ExportFroPartDialog(selectedFile, parts, source);
      dialog.show(getSimulationProcessObject());
    } else if( selectedFile.toString().endsWith(PAT_EXT) ) {
      if (!confirmOverwrite(selectedFile, PATRAN))
        return;
      new ExportPatranPartOperation(getSimulationProcessObject(), parts, source, selectedFile.toString()).execute();
    } else if (selectedFile.toString().endsWith(JT_EXT)) {
      if (!confirmOverwrite(selectedFile, JT_FILE))
        return;
      new ExportJtOpenPartOperation(getSimulationProcessObject(), parts, source, selectedFile.toString()).execute();
    } else if (selectedFile.toString().endsWith(INP_EXT)) {
      if (!confirmOverwrite(selectedFile, PROSTAR_INPUT))
        return;
      new ExportProStarPartOperation(getSimulationProcessObject(), parts, source, selectedFile.toString()).execute();
    } else if (selectedFile.toString().endsWith(BIF_EXT)) {
      if (!confirmOverwrite(selectedFile, BIF_FILE))
        return;
      new ExportBifPartOperation(getSimulationProcessObject(), parts, source, selectedFile.toString()).execute();
    }
  }

  /**
   * Runs the export under the simulation lock. The operation classes below have the same shape,
   * each calling a different export method on the source with the parts and the file name.
   */
  @StarOperation(title="Exporting SMT Part")
  private class ExportSmtPartOperation extends SimulationLockOperation {

    private Vector<MeshPart> _part;
    private String _filename;
    private MeshPartDescriptionSource _source;

    public ExportSmtPartOperation(SimulationProcessObject sim, Vector<MeshPart> part,
        MeshPartDescriptionSource source,
        String filename) {
      super(sim);
      _part = part;
      _filename = filename;
      _source = source;
    }
    protected void performAction()
    {
      _source.exportSmtPartDescriptions(_part, _filename);
    }
  }

  @StarOperation(title="Export Patran Part")
  private class ExportPatranPartOperation extends SimulationLockOperation {

    private Vector<MeshPart> _part;
    private String _filename;
    private MeshPartDescriptionSource _source;

    public ExportPatranPartOperation(SimulationProcessObject sim, Vector<MeshPart> part,
        MeshPartDescriptionSource source,
        String filename) {
      super(sim);
      _part = part;
      _filename = filename;
      _source = source;
    }
    protected void performAction()
    {
      _source.exportPatranPartDescriptions(_part, _filename);
    }
  }

  @StarOperation(title="Export ${Branding.CADX_JTOPEN} Part")
  private class ExportJtOpenPartOperation extends SimulationLockOperation {

    private Vector<MeshPart> _part;
    private String _filename;
    private MeshPartDescriptionSource _source;

    public ExportJtOpenPartOperation(SimulationProcessObject sim, Vector<MeshPart> part,
        MeshPartDescriptionSource source,
        String filename) {
      super(sim);
      _part = part;
      _filename = filename;
      _source = source;
    }
    protected void performAction()
    {
      _source.exportJtOpenPartDescriptions(_part, _filename);
    }
  }


  @StarOperation(title="Exporting STAR-CD pro-Star Surface")
  private class ExportProStarPartOperation extends SimulationLockOperation {

    private Vector<MeshPart> _part;
    private String _filename;
    private MeshPartDescriptionSource _source;

    public ExportProStarPartOperation(SimulationProcessObject sim, Vector<MeshPart> part,
        MeshPartDescriptionSource source,
        String filename) {
      super(sim);
      _part = part;
      _filename = filename;
      _source = source;
    }
    protected void performAction()
    {
      _source.exportProstarINPPartDescriptions(_part, _filename);
    }
  }

  @StarOperation(title="Exporting ${Branding.CADX_MEDINA} Bif Surface")
  private class ExportBifPartOperation extends SimulationLockOperation {

    private Vector<MeshPart> _part;
    private String _filename;
    private MeshPartDescriptionSource _source;

    public ExportBifPartOperation(SimulationProcessObject sim, Vector<MeshPart> part,
        MeshPartDescriptionSource source,
        String filename) {
      super(sim);
      _part = part;
      _filename = filename;
      _source = source;
    }
    protected void performAction()
    {
      _source.exportMedinaBifPartDescriptions(_part, _filename);
    }
  }
  

  /**
   * Lets the user pick which parts described by the given source to export; the choice is handed
   * back through _selectedMeshParts.
   */
  @StarDialog(title="Choose Parts To Export For This Description")
  private class ExportPartsOnDescriptionDialog extends OkCancelSimulationDialog
  {
    private SimulationPanel _panel = null;
    Simulation _sim = null;
    MeshPartDescriptionSource _source;

    public ExportPartsOnDescriptionDialog(MeshPartDescriptionSource source)
    {
      super();
      _source = source;
    }
    /**
     * _sim must be set before createPanel, which only builds the panel once a simulation is known.
     */
    public void show(SimulationProcessObject simDataObj)
    {
      _sim = simDataObj.getSimulation();
      _panel = createPanel();
      super.show(simDataObj);
    }

    protected SimulationPanel createPanel()
    {
      // Builds the panel at most once; later calls return the cached one.
      if (_panel==null && _sim!=null) {
        _panel = new Panel();
      }
      
      return _panel;
    }

    private class Panel extends SimpleSimulationPanel
    {
      ObjectSelector _partsSelector = null;

      public Panel()
      { 
        // Resetting here means a dialog closed without Apply leaves null, so onClose does not
        // export.
        _selectedMeshParts = null;

        // The selector is filtered to parts described by _source, which is passed as its context.
        SelectorDescriptor descriptor = 
          new SelectorDescriptor.Builder(_sim, FilterModel.PartsDescribedFilterModel).selected(_parts)
                                                                  .context(new CsoKeyProvider[]{_source})
                                                                  .build();
        
        _partsSelector = new ObjectSelector(descriptor);        
        _partsSelector.addSelectionListener(new SelectionListener() {
            public void selectionChanged(SelectionEvent e)
            {
              // Apply is available only while at least one part is chosen.
              enableApply(_partsSelector.hasSelection());
            }
          });
        
        // Sets the initial Apply state before any selection event arrives.
        enableApply(_partsSelector.hasSelection());

        setLayout(new BorderLayout());
        add(_partsSelector);
      }

      public void onApply()
      {
        if (_partsSelector.hasSelection()) {
          _selectedMeshParts =  SelectorUtils.createObjects(_sim, _partsSelector.getSelected());
        }
      }

      public void onClose()
      {
        // Goes on to the file chooser only when Apply stored parts. _exportOnPart stays false on
        // this path, so the looked-up source is used.
        if (_selectedMeshParts!=null) {
          performActionFromDialog();
        }
      }
    }
  }
}
