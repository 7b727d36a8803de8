/*
 * Builds the option panel for importing JT part files and then runs the import in the mode the
 * user picked. The constructor first scans every selected file to learn whether any holds
 * tessellated geometry, B-rep geometry or both. It builds only the matching option cards, and adds
 * a mode combo only when both kinds are present. The combo's listener writes the chosen mode into
 * a shared field. The nested import operation reads that field at import time, checks each file's
 * contents again, and sends each file to the JT assembly importer or to the CAD part importer.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.base.neo.UserException;
import star.common.Dimensions;
import star.common.ImportManager;
import star.common.Units;
import star.common.UnitsManager;
import star.common.ui.DoubleWithUnitsField;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.JtFileContents;
import star.meshing.PartImportManager;
import star.meshing.TessellationParameters;
import star.meshing.actions.ImportPartOperation;

public class ImportJtPartPanel extends ImportPartPanel
{
	private static final long serialVersionUID = 1L;

	@StarField("JT Import Options")
  public static final String JT_PART_IMPORT_OPTIONS =
    Localizer.getField("JT_PART_IMPORT_OPTIONS");

  @StarField("Surface Mode:")
  public static final String SURFACE_MODE = Localizer.getField("SURFACE_MODE");

  @StarField("Part Mode:")
  public static final String PART_MODE = Localizer.getField("PART_MODE");

  @StarField("Units (If not specified in JT file):")
  public static final String UNITS = Localizer.getField("UNITS");

  @StarField("shape")
  public static final String CELL_TYPE = Localizer.getField("CELL_TYPE");

  @StarField("shapes")
  public static final String CELL_TYPES = Localizer.getField("CELL_TYPES");

	@StarField("Merge Vertices")
	private static final String MERGE_JT_VERTS =
		Localizer.getField("MERGE_JT_VERTS");

	@StarField("Vertex Merge Tolerance:")
	private static final String VERTEX_MERGE_TOLERANCE =
		Localizer.getField("VERTEX_MERGE_TOLERANCE");
		
	@StarField("JT B-rep")
	private static final String JT_BREP_DESCRIPTION =
		Localizer.getField("JT_BREP_DESCRIPTION");
	
	@StarField("JT Tesselation Import Options")
	private static final String JT_TESS_DESCRIPTION =
		Localizer.getField("JT_TESS_DESCRIPTION");
	
	@StarField("Import Type")
	private static final String IMPORT_MODE =
		Localizer.getField("IMPORT_MODE");
	
	@StarField("B-rep Geometry")
	private static final String BREP_GEOMETRY =
		Localizer.getField("BREP_GEOMETRY");
	
	@StarField("Tessellation")
	private static final String TESSELLATION =
		Localizer.getField("TESSELLATION");
	
	@StarField("Prefer Tessellation")
	public static final String PREFER_TESSELLATION = Localizer.getField("PREFER_TESSELLATION");
 
	@StarField("Prefer B-rep")
	public static final String PREFER_BREP = Localizer.getField("PREFER_BREP");
	
	private static final String TESSELLATION_PANEL_NAME =
		"Tessellation Inputs Panel";
	
	private static final String BREP_PANEL_NAME =
		"JT B-rep Inputs Panel";

	@StarField("Selected JT file does not contain any tessellation or B-rep geometry.")
	public static final String NO_GEOM_IN_JT_ERROR = 
			Localizer.getField("NO_GEOM_IN_JT_ERROR");

  /**
   * Created only when some file has tessellation, so this and the two tolerance fields stay null
   * for B-rep-only selections.
   */
  private JCheckBox _doMergeVertices = null;

  private DoubleWithUnitsField _vertexMergeTolerance = null;

  private JLabel _vertexMergeToleranceLabel = null;

  /**
   * Same object as _jtBrepImportPanel once built, typed as a plain panel so it can be added to the
   * card layout and given a border.
   */
  private JPanel _brepPanel;

  private JPanel _tessPanel;
  
  /**
   * Holds the tessellation and B-rep option panels as cards, so only the panel for the current
   * import mode is visible.
   */
  private JPanel _cardPanel;

  /**
   * Source of every B-rep import setting read by the import operation; null when no selected file
   * has B-rep geometry.
   */
  ImportJtBrepPartPanel _jtBrepImportPanel;

  /**
   * Stored before the tessellation components are built, because initComponentsForTessImportPanel
   * reads it to decide whether to add the surface-mode rows.
   */
  private boolean _showSurfaceMode;
  
  /**
   * PREFER_TESSELLATION and PREFER_BREP are resolved per file at import time, falling back to the
   * other kind when a file lacks the preferred one.
   */
  private enum JtImportMode {
    TESSELLATION,
    BREP,
    PREFER_TESSELLATION,
    PREFER_BREP};

  private NeoComboBox _importMode;
  /**
   * Written on the UI thread by the constructor and the combo listener, and read later by
   * ImportJtPartOperation when choosing an importer.
   */
  private JtImportMode _jtImportMode;

  public class ImportJtBrepPartPanel extends ImportCadPartPanel
  {
    /**
     * Passes the JT B-rep description text and a fixed set of flags to the CAD part panel, so
     * B-rep JT files reuse the CAD import options.
     */
    public ImportJtBrepPartPanel(SimulationProcessObject simDataObj, File[] files)
    {
      super(simDataObj, files, JT_BREP_DESCRIPTION, false, true, true, true, false,
          false, false, false);
    }
  }
	
  public ImportJtPartPanel(SimulationProcessObject simDataObj,
    File file, boolean showBoundaryMode)
  {
    // Wraps the single file in a one-element array; the flag passes straight through as the
    // surface-mode switch.
    this(simDataObj, new File[] {file}, showBoundaryMode);
  }
	
  public ImportJtPartPanel(SimulationProcessObject simDataObj,
    File[] files, boolean showSurfaceMode)
  {
    super(simDataObj, files, showSurfaceMode);

    _showSurfaceMode = showSurfaceMode;
    // Matches the first combo item. The mode changes through the combo listener, which exists
    // only when the files hold both geometry kinds, or below when no file has tessellation.
    _jtImportMode = JtImportMode.TESSELLATION;
    
    JtFileContents jtFileContents = new JtFileContents();
    // Scans all files. The result is the OR of their flags, so one file with B-rep is enough to
    // add the B-rep card.
    queryJtFileContents(jtFileContents);
    boolean hasBrep = jtFileContents.getHasBrep();
    boolean hasTessellation = jtFileContents.getHasTessellation();
    // With only B-rep present there is no combo, so the mode has to be set here or the import
    // would try tessellation import.
    if (hasBrep && !hasTessellation)
      _jtImportMode = JtImportMode.BREP;
    
	_cardPanel = new JPanel();
    _cardPanel.setLayout(new CardLayout());
    if (hasTessellation)
    {
      List<JLabel> labels = new ArrayList<JLabel>();
      List<Component> components = new ArrayList<Component>();
      initComponentsForTessImportPanel(labels, components);
      _tessPanel = NeoGui.createGroupLayoutPanel(labels, components);
      _cardPanel.add(_tessPanel, TESSELLATION_PANEL_NAME);
      
      // The border title goes on this card only when it is the sole card; with both kinds present
      // the outer import-type panel carries the main title instead.
      if (!hasBrep)
        _tessPanel.setBorder(NeoGui.createTitledBorder(JT_PART_IMPORT_OPTIONS));
    }
		
    if (hasBrep)
    {
      _jtBrepImportPanel = new ImportJtBrepPartPanel(simDataObj, files);
      _brepPanel = _jtBrepImportPanel;
      _cardPanel.add(_jtBrepImportPanel, BREP_PANEL_NAME);
      
      if (!hasTessellation)
        _brepPanel.setBorder(NeoGui.createTitledBorder(JT_PART_IMPORT_OPTIONS));
    }
    
    if (hasBrep && hasTessellation)
    {
      _importMode = new NeoComboBox();
      _importMode.addItem(TESSELLATION);
      _importMode.addItem(BREP_GEOMETRY);
      _importMode.addItem(PREFER_TESSELLATION);
      _importMode.addItem(PREFER_BREP);
      // The listener is only added when both geometry kinds exist, so _brepPanel and _tessPanel
      // are both non-null whenever it runs.
      _importMode.addActionListener
      (
        new ActionListener()
        {
          @Override
          public void actionPerformed(ActionEvent e)
          {
            // Defaults to TESSELLATION and then overrides it. Items are compared by reference with
            // the same constants passed to addItem, so each selection maps to exactly one mode.
            _jtImportMode = JtImportMode.TESSELLATION;
            if(_importMode.getSelectedItem() == PREFER_TESSELLATION)
            {
              _jtImportMode = JtImportMode.PREFER_TESSELLATION;
            }
            else
            if(_importMode.getSelectedItem() == BREP_GEOMETRY)
            {
              _jtImportMode = JtImportMode.BREP;
            }
            else
            if(_importMode.getSelectedItem() == PREFER_BREP)
            {
              _jtImportMode = JtImportMode.PREFER_BREP;
            }
            
            // BREP_GEOMETRY and PREFER_BREP show the B-rep card; TESSELLATION and
            // PREFER_TESSELLATION show the tessellation card. For example, picking Prefer B-rep
            // sets the mode to PREFER_BREP and brings the B-rep card to front.
            if ((_importMode.getSelectedItem() != TESSELLATION) && 
                (_importMode.getSelectedItem() != PREFER_TESSELLATION))
            {
              // Both cards are removed and re-added in a fixed order before one is shown by name.
              _cardPanel.removeAll();
              _cardPanel.add(_brepPanel, BREP_PANEL_NAME);
              _cardPanel.add(_tessPanel, TESSELLATION_PANEL_NAME);
              CardLayout cl = (CardLayout) (_cardPanel.getLayout());
              cl.show(_cardPanel, BREP_PANEL_NAME);
            }
            else
            {
              _cardPanel.removeAll();
              _cardPanel.add(_brepPanel, BREP_PANEL_NAME);
              _cardPanel.add(_tessPanel, TESSELLATION_PANEL_NAME);
              CardLayout cl = (CardLayout) (_cardPanel.getLayout());
              cl.show(_cardPanel, TESSELLATION_PANEL_NAME);
            }
          }
        }
      );
      
      // The import-type selector sits above the card panel (NORTH), with the active card in
      // CENTER.
      JPanel _jtImportTypePanel = NeoGui.createGroupLayoutPanel(new JLabel(IMPORT_MODE), _importMode);
      _jtImportTypePanel.setBorder(NeoGui.createTitledBorder(JT_PART_IMPORT_OPTIONS));
      add(_jtImportTypePanel, BorderLayout.NORTH);
      _tessPanel.setBorder(NeoGui.createTitledBorder(JT_TESS_DESCRIPTION));
    }
    
    add(_cardPanel, BorderLayout.CENTER);
    CardLayout cl = (CardLayout)_cardPanel.getLayout();
		
	// Clears the merge-by-name default inherited from the base panel; the checkbox itself appears
	// only when surface mode is shown.
	getMergeCellTypesByNameCheckBox().setSelected(false);

    // Tessellation wins the initial card when both kinds exist, matching the first combo item and
    // the initial mode value.
    if (hasTessellation)
    {
      cl.show(_cardPanel, TESSELLATION_PANEL_NAME);
    }
    else if (hasBrep)
    {
      cl.show(_cardPanel, BREP_PANEL_NAME);
    }
    else
    {
      // Thrown only after the whole panel has been built, when no file reported either geometry
      // kind.
      throw new UserException(NO_GEOM_IN_JT_ERROR);
    }
  }


  /**
   * Fills two parallel lists, one label per component, which createGroupLayoutPanel lays out as
   * rows. A null label marks a row whose component carries its own text, such as a checkbox.
   */
  private void initComponentsForTessImportPanel(List<JLabel> labels, List<Component> components)
  {
    _doMergeVertices = new JCheckBox(MERGE_JT_VERTS);
    // Merging starts enabled, so the tolerance controls below start enabled to match.
    _doMergeVertices.setSelected(true);
    labels.add(null);
    components.add(_doMergeVertices);

    Dimensions dims = new Dimensions();
    dims.setLength(1);
    Units length =
      _simDataObj.getSimulation().getUnitsManager().getPreferredUnits(dims.getDimensions());

    _vertexMergeToleranceLabel = new JLabel(VERTEX_MERGE_TOLERANCE);
    // The default tolerance of 1e-6 is expressed in the simulation's preferred length unit, and
    // getVertexMergeTolerance later converts it to SI.
    _vertexMergeTolerance = new DoubleWithUnitsField(1e-6, length);
    labels.add(_vertexMergeToleranceLabel);
    components.add(_vertexMergeTolerance);

    _doMergeVertices.addActionListener
    (
      new ActionListener()
      {
		@Override
		public void actionPerformed(ActionEvent evt)
        {
          // Keeps the tolerance label and field enabled only while merging is checked.
          _vertexMergeToleranceLabel.setEnabled(getDoMergeVertices());
          _vertexMergeTolerance.setEnabled(getDoMergeVertices());
        }
      }
    );
		
    labels.add(new JLabel(PART_MODE));
    components.add(getPartModeComboBox());
			
    if (_showSurfaceMode)
    {
      labels.add(new JLabel(SURFACE_MODE));
      components.add(getSurfaceModeComboBox());

      labels.add(null);
      components.add(getMergeCellTypesByNameCheckBox());
    }
		
    // Row order here fixes the on-screen order: merge, tolerance, part mode, optional surface
    // rows, shell option, units, preferred-units checkbox.
    addCreateShellsOption(labels, components);
			
    labels.add(new JLabel(UNITS));

    NeoComboBox unitsCombo = getUnitsComboBox();
    UnitsManager um = _simDataObj.getSimulation().getUnitsManager();
    // Only the first selected file is asked for its units. When it reports none (null), the
    // preferred length unit is used as the combo's selection.
    Units unit = queryJtFileUnits();
    if (unit == null)
    {
      dims.setLength(1);
      unit = um.getPreferredUnits(dims.getDimensions());
    }
    um.getCompatibleUnits(unit);
    unitsCombo.setSelectedItem(unit);
		
    components.add(unitsCombo);
		
    labels.add(null);
    components.add(getSetPreferredUnitsCheckBox());
  }
	
  private Units queryJtFileUnits()
  {
    ImportManager importMgr = _simDataObj.getSimulation().getImportManager();
    return importMgr.getJtFileUnits(_files[0]);
  }

  /**
   * Starts from the flags already in the passed object, ORs in each file's flags, and writes the
   * totals back. For example, with files A holding only tessellation and B holding only B-rep, A
   * sets hasTessellation, B sets hasBrep, and any third file is never queried.
   */
  private void queryJtFileContents(JtFileContents jtFileContents)
  {
    ImportManager importMgr;
    JtFileContents currentJtFileContents;
    boolean hasBrep = jtFileContents.getHasBrep();
    boolean hasTessellation = jtFileContents.getHasTessellation();
    
    for (int i = 0; i < _files.length; i++)
    {
      // Once both flags are true no later file can change the result, so the remaining files are
      // skipped.
      if (hasBrep && hasTessellation)
        break; // no need to continue
      
      importMgr = _simDataObj.getSimulation().getImportManager();
      currentJtFileContents = new JtFileContents();
      importMgr.queryJtFileContents(_files[i].getAbsolutePath(), currentJtFileContents);
      boolean hasBrepNew = currentJtFileContents.getHasBrep();
      boolean hasTessellationNew = currentJtFileContents.getHasTessellation();
      
      if (!hasBrep && hasBrepNew)
        hasBrep = true;
      
      if (!hasTessellation && hasTessellationNew)
        hasTessellation = true;
      
    }
    
    jtFileContents.setHasBrep(hasBrep);
    jtFileContents.setHasTessellation(hasTessellation);
  }
	
  /**
   * Reads the checkbox created with the tessellation card, so it is only usable when some file has
   * tessellation.
   */
  public boolean getDoMergeVertices()
  {
    return _doMergeVertices.isSelected();
  }	

  /**
   * Returns the field's value converted to SI, whatever unit the user shows it in.
   */
  public double getVertexMergeTolerance()
  {
    return _vertexMergeTolerance.getSIValue();
  }	
	
  /**
   * Names the imported sub-entities "shape"/"shapes" in the base panel's labels.
   */
  @Override
  protected String getPatchLabel()
  {
    return CELL_TYPE;
  }

  @Override
  protected String getPatchesLabel()
  {
    return CELL_TYPES;
  }

  /**
   * Returns null, so no group label is supplied to the base panel.
   */
  @Override
  protected String getGroupLabel()
  {
    return null;
  }

  /**
   * Returns null, so no attribute label is supplied either.
   */
  @Override
  protected String getAttributeLabel()
  {
    return null;
  }

  /**
   * A new operation is created per call, so it takes the file list and open scene current at that
   * moment.
   */
  @Override
  protected ImportPartOperation getImportOperation()
  {
    return new ImportJtPartOperation();
  }

  @StarOperation(title = "Importing JT surface data")
  private class ImportJtPartOperation extends ImportPartOperation
  {
    public ImportJtPartOperation()
    {
      // Captures the outer panel's simulation object, file array and open scene for the base
      // operation.
      super(ImportJtPartPanel.this._simDataObj,
        ImportJtPartPanel.this._files,
        ImportJtPartPanel.this.getOpenScene());
    }	

    /**
     * Resolves the mode for one file. BREP and TESSELLATION are used as set, while the two prefer
     * modes re-query that file's contents first.
     */
    @Override
    protected void doImport(String filename)
    {
      JtImportMode currentImportMode =
        JtImportMode.TESSELLATION;
      if (_jtImportMode == JtImportMode.BREP)
      {
        currentImportMode = JtImportMode.BREP;
      }
      else
      if (_jtImportMode != JtImportMode.TESSELLATION)
      {
        ImportManager importMgr;
        JtFileContents currentJtFileContents;
        importMgr = _simDataObj.getSimulation().getImportManager();
        currentJtFileContents = new JtFileContents();
        importMgr.queryJtFileContents(filename, currentJtFileContents);

        // PREFER_BREP with no B-rep in this file keeps TESSELLATION; PREFER_TESSELLATION with no
        // tessellation switches to BREP. So each prefer mode falls back to the other kind.
        if ((_jtImportMode == JtImportMode.PREFER_BREP) &&
            (currentJtFileContents.getHasBrep()))
        {
          currentImportMode = JtImportMode.BREP;
        }
        else
        if ((_jtImportMode == JtImportMode.PREFER_TESSELLATION) &&
            (!currentJtFileContents.getHasTessellation()))
        {
          currentImportMode = JtImportMode.BREP;
        }
      }
      
      // Tessellation import takes its settings from this panel, including the merge options that
      // exist only on the tessellation card.
      if (currentImportMode == JtImportMode.TESSELLATION)
      {
        ((PartImportManager)getSimulation().get(PartImportManager.class))
          .importJtAssembly
          (
            filename,
            getSurfaceMode(),
            getPartMode(),
            getMergeCellTypesByName(),
            getUnits(),
            getDoMergeVertices(),
            getVertexMergeTolerance(),
            getCreateShells()
          );
      }
      else
      {
    	TessellationParameters tessellationParams = null;
        // A density value of 6 makes this code build a TessellationParameters object from the
        // B-rep panel. Any other value is passed directly to importCadPart as the density.
        int tessellationDensity =
          _jtBrepImportPanel.getTessellationDensity();
        if (tessellationDensity == 6)
        {
          tessellationParams =
            new TessellationParameters(getSimulation());
          _jtBrepImportPanel.getTessellationParams(tessellationParams);
        }
        
        // The two importCadPart calls differ only in the third setting: the density value versus
        // the filled parameters object.
        if (tessellationParams == null)
        {
          ((PartImportManager)getSimulation().get(PartImportManager.class))
          .importCadPart
          (
            filename,
            _jtBrepImportPanel.getFeatureCurveMode(),
            _jtBrepImportPanel.getSharpEdgeAngle(),
            _jtBrepImportPanel.getTessellationDensity(),
            _jtBrepImportPanel.getFindCoincidentFaces(),
            _jtBrepImportPanel.getCoincidentFacesTolerance(),
            _jtBrepImportPanel.getMergePartsByName(),
            false, false, false, false,
            _jtBrepImportPanel.getCadExchangeModes(),
            false, getCreateShells()
          );
        }
        else
        {
          ((PartImportManager)getSimulation().get(PartImportManager.class))
          .importCadPart
          (
            filename,
            _jtBrepImportPanel.getFeatureCurveMode(),
            _jtBrepImportPanel.getSharpEdgeAngle(),
            tessellationParams,
            _jtBrepImportPanel.getFindCoincidentFaces(),
            _jtBrepImportPanel.getCoincidentFacesTolerance(),
            _jtBrepImportPanel.getMergePartsByName(),
            false, false, false, false,
            _jtBrepImportPanel.getCadExchangeModes(),
            false, getCreateShells()
          );
        }
      }
    }

    /**
     * Sorts the files into a tessellation batch and a B-rep list. The batch is imported in one
     * importJtAssemblies call; B-rep files are imported one at a time with importCadPart.
     */
    @Override
    protected void doMultiImport(List<String> filenames)
    {
      List<String> filenamesTessImport = new Vector<String>();
      List<String> filenamesBrepImport = new Vector<String>();
      
      boolean createShells = false;

      // In TESSELLATION mode no file is queried; every name goes to the tessellation batch as
      // given.
      if (_jtImportMode == JtImportMode.TESSELLATION)
      {
        filenamesTessImport.addAll(filenames);
      }
      else
      {
        for (int i = 0; i < filenames.size(); i++)
        {
          ImportManager importMgr;
          JtFileContents currentJtFileContents;
          importMgr = _simDataObj.getSimulation().getImportManager();
          currentJtFileContents = new JtFileContents();
          importMgr.queryJtFileContents(filenames.get(i), currentJtFileContents);
          
          // In BREP mode a file with no B-rep geometry is put in neither list, so it is not
          // imported.
          if (_jtImportMode == JtImportMode.BREP)
          {
            if (currentJtFileContents.getHasBrep())
            {
              filenamesBrepImport.add(filenames.get(i));
            }
          }
          else
          if (_jtImportMode == JtImportMode.PREFER_TESSELLATION)
          {
            if (currentJtFileContents.getHasTessellation())
            {
              filenamesTessImport.add(filenames.get(i));
            }
            else
            {
              filenamesBrepImport.add(filenames.get(i));
            }
          }
          else
          if (_jtImportMode == JtImportMode.PREFER_BREP)
          {
            if (currentJtFileContents.getHasBrep())
            {
              filenamesBrepImport.add(filenames.get(i));
            }
            else
            {
              filenamesTessImport.add(filenames.get(i));
            }
          }
        }
      }
      
      // The batch call runs only when at least one file chose tessellation, and it runs before any
      // B-rep import.
      if (!filenamesTessImport.isEmpty())
      {
        ((PartImportManager)getSimulation().get(PartImportManager.class))
          .importJtAssemblies
          (
            filenamesTessImport,
            getSurfaceMode(),
            getMergeCellTypesByName(),   
            getPartMode(),
            false,
            getUnits(),
            getDoMergeVertices(),
            getVertexMergeTolerance(),
            getCreateShells()
          );
      }
      
      for(int i = 0; i < filenamesBrepImport.size(); i++)
      {
        // The parameter object is rebuilt for each B-rep file from the same panel settings, using
        // the same density-6 rule as doImport.
        TessellationParameters tessellationParams = null;
        int tessellationDensity =
          _jtBrepImportPanel.getTessellationDensity();
        if (tessellationDensity == 6)
        {
          tessellationParams =
            new TessellationParameters(getSimulation());
          _jtBrepImportPanel.getTessellationParams(tessellationParams);
        }

        if (tessellationParams == null)
        {
          ((PartImportManager)getSimulation().get(PartImportManager.class))
                        .importCadPart
                        (
                          filenamesBrepImport.get(i),
                          _jtBrepImportPanel.getFeatureCurveMode(),
                          _jtBrepImportPanel.getSharpEdgeAngle(),
                          _jtBrepImportPanel.getTessellationDensity(),
                          _jtBrepImportPanel.getFindCoincidentFaces(),
                          _jtBrepImportPanel.getCoincidentFacesTolerance(),
                          _jtBrepImportPanel.getMergePartsByName(),
                          false,
                          false, false,false,
                          _jtBrepImportPanel.getCadExchangeModes(),
                          false,
                          getCreateShells()
                        );
        }
        else
        {
          ((PartImportManager)getSimulation().get(PartImportManager.class))
                        .importCadPart
                        (
                          filenamesBrepImport.get(i),
                          _jtBrepImportPanel.getFeatureCurveMode(),
                          _jtBrepImportPanel.getSharpEdgeAngle(),
                          tessellationParams,
                          _jtBrepImportPanel.getFindCoincidentFaces(),
                          _jtBrepImportPanel.getCoincidentFacesTolerance(),
                          _jtBrepImportPanel.getMergePartsByName(),
                          false,
                          false, false,false,
                          _jtBrepImportPanel.getCadExchangeModes(),
                          false,
                          getCreateShells()
                        );
        }
      }
    }
  }
}
