/*
 * Base panel for part import dialogs. It owns the lazily built widgets for surface mode, part
 * mode, merge by name, units, preferred units, create shells and open scene, and turns their
 * selections into the string keys and values that import operations pass on. Subclasses build
 * their forms by calling the getters that create each widget. Widgets a subclass never builds stay
 * null, and their accessors then return "undefined" for the modes or false for the checkboxes. The
 * part and surface mode boxes enable or disable the merge checkbox as their selections change.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.common.Dimensions;
import star.common.StarSettings;
import star.common.Units;
import star.common.UnitsManager;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public abstract class ImportPartPanel extends ImportGeometryFilePanel
{
  private static final long serialVersionUID = 1L;

  // Java 'externalize-strings' directive
  @StarField("Create New Part")
  public static final String IMPORT_AS_PART   = Localizer.getField("IMPORT_AS_PART");
  @StarField("Create New Parts")
  public static final String IMPORT_AS_PARTS  = Localizer.getField("IMPORT_AS_PARTS");
  @StarField("Import Options")
  public static final String IMPORT_OPTIONS   = Localizer.getField("IMPORT_OPTIONS");
  @StarField("Open Geometry Scene After Import")
  public static final String SCENE_IMPORT_Q   = Localizer.getField("SCENE_IMPORT_Q");
  @StarField("patch")
  private static final String PATCH = Localizer.getField("PATCH");
  @StarField("patches")
  private static final String PATCHES = Localizer.getField("PATCHES");
  @StarField("attribute")
  private static final String ATTRIBUTE = Localizer.getField("ATTRIBUTE");
  @StarField("group")
  private static final String GROUP = Localizer.getField("GROUP");
  @StarField("One surface per %1$s")
  private static final String ONE_SURFACE_PER = Localizer.getField("ONE_SURFACE_PER");
  @StarField("One surface for all %1$s")
  private static final String ONE_SURFACE_FOR_ALL = Localizer.getField("ONE_SURFACE_FOR_ALL");
  @StarField("One part per cell type")
  private static final String ONE_PART_PER        = Localizer.getField("ONE_PART_PER");
  @StarField("One part per file")
  private static final String ONE_PART_PER_FILE        = Localizer.getField("ONE_PART_PER_FILE");
  @StarField("One part")
  private static final String ONE_PART        = Localizer.getField("ONE_PART");
  @StarField("Merge Cell Types by Name")
  private static final String COMBINE_SURFACES_Q  = Localizer.getField("COMBINE_SURFACES_Q");
  @StarField("Set Preferred Units for Length")
  private static final String SET_PREFERRED_UNITS_Q = Localizer.getField("SET_PREFERRED_UNITS_Q");
  @StarField("Part surfaces")
  private static final String PART_SURFACES = Localizer.getField("PART_SURFACES");
  @StarField("Create Shells")
  private static final String CREATE_SHELLS = Localizer.getField("CREATE_SHELLS");

  /**
   * Keys returned by getSurfaceMode and getPartMode; the import operations pass these, not the
   * localized item text, to PartImportManager.
   */
  public static final String   ONE_PART_PER_PATCH_KEY        = "OnePartPerPatch";
  public static final String   ONE_PART_PER_FILE_KEY        = "OnePartPerFile";
  public static final String   ONE_SURFACE_PER_PATCH_KEY     = "OneSurfacePerPatch";
  public static final String   ONE_SURFACE_PER_GROUP_KEY     = "OneSurfacePerGroup";
  public static final String   ONE_SURFACE_PER_ATTRIBUTE_KEY = "OneSurfacePerAttribute";
  public static final String   ONE_SURFACE_FOR_ALL_KEY       = "OneSurfaceForAllPatches";

  private NeoComboBox  _surfaceMode = null;
  private NeoComboBox  _partMode    = null;
  private NeoComboBox  _units       = null;

  private JCheckBox    _setPreferredUnits = null;
  private JCheckBox    _mergeByName = null;
  private JCheckBox    _openScene = null;
  private JCheckBox    _createShellsCheck;

  public ImportPartPanel(final SimulationProcessObject simDataObj, final File[] files,
                         final boolean showOpenScene)
  {
    super(simDataObj, files);
    setLayout(new BorderLayout());
    // Created here so that every subclass has a match mode panel, whether or not it adds it to its
    // form.
    _matchModePanel = new MatchModePanel(PART_SURFACES);
    addImportOptions(showOpenScene);
  }

  public String getDescription()
  {
    // Picks the plural caption when several parts will result: one part per patch, or one part per
    // file with more than one file. For example, three files with the first part mode item
    // selected give the per-file key and IMPORT_AS_PARTS. A single file with that item gives
    // IMPORT_AS_PART. With no part mode box the mode is "undefined" and the caption is singular.
    final boolean onePartPerFile = ONE_PART_PER_FILE_KEY.equals(getPartMode());
    final boolean onePartPerPatch = ONE_PART_PER_PATCH_KEY.equals(getPartMode());

    return  (onePartPerPatch || (onePartPerFile && _files.length > 1)) ? IMPORT_AS_PARTS : IMPORT_AS_PART;
  }

  public void addImportOptions(boolean showOpenScene)
  {
    // Without the open scene option no south panel is added and _openScene stays null, so
    // getOpenScene returns false.
    if (!showOpenScene)
      return;
    JPanel panel = new JPanel();
    panel.setBorder(NeoGui.createTitledBorder(IMPORT_OPTIONS));
    GroupLayout panelLayout = new GroupLayout(panel);
    panel.setLayout(panelLayout);
    add(panel, BorderLayout.SOUTH);
    GroupLayout.ParallelGroup horzGroup = panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vertGroup = panelLayout.createSequentialGroup();
    if (showOpenScene)
    {
      _openScene = new JCheckBox(SCENE_IMPORT_Q, true);
      _openScene.setSelected(StarSettings.getSingleton().getImportOpenScene());
      horzGroup.addComponent(_openScene);
      vertGroup.addComponent(_openScene);

    }
    panelLayout.setHorizontalGroup(
        panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addGroup(horzGroup))
    );
    panelLayout.setVerticalGroup(
        panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(vertGroup)
    );
  }

  protected String getPatchLabel()
  {
    return PATCH;
  }

  protected String getPatchesLabel()
  {
    return PATCHES;
  }

  protected String getAttributeLabel()
  {
    return ATTRIBUTE;
  }

  protected String getGroupLabel()
  {
    return GROUP;
  }

  protected NeoComboBox getSurfaceModeComboBox()
  {
    return getSurfaceModeComboBox(getPatchLabel(), getPatchesLabel(), getGroupLabel(), getAttributeLabel());
  }

  protected NeoComboBox getSurfaceModeComboBox(String patchLabel, String patchesLabel)
  {
    return getSurfaceModeComboBox(patchLabel, patchesLabel, getGroupLabel(), getAttributeLabel());
  }

  protected NeoComboBox getSurfaceModeComboBox(String patchLabel, String patchesLabel, String groupLabel)
  {
    return getSurfaceModeComboBox(patchLabel, patchesLabel, groupLabel, getAttributeLabel());
  }

  protected NeoComboBox getSurfaceModeComboBox(String patchLabel, String patchesLabel, String groupLabel, String attributeLabel)
  {
    // Only the first call builds the box, so only that call's labels count; later calls return the
    // same box whatever labels they pass.
    if(_surfaceMode == null) {
      _surfaceMode = new NeoComboBox();
      // Items go in the order per patch, per group, for all, per attribute, and getSurfaceMode
      // relies on these positions. With a group label and no attribute label the box holds three
      // items, and index 2 means one surface for all.
      _surfaceMode.addItem(String.format(ONE_SURFACE_PER, patchLabel));
      if(groupLabel != null && groupLabel.length() > 0) {
        _surfaceMode.addItem(String.format(ONE_SURFACE_PER, groupLabel));
      }
      _surfaceMode.addItem(String.format(ONE_SURFACE_FOR_ALL, patchesLabel));
      if(attributeLabel != null && attributeLabel.length() > 0) {
        _surfaceMode.addItem(String.format(ONE_SURFACE_PER, attributeLabel));
      }
      _surfaceMode.setSelectedIndex(0);
      // Keeps the merge checkbox enabled only while surfaces or parts are split per patch; the
      // null check covers forms that never built that checkbox.
      _surfaceMode.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(final ActionEvent e) {
            if (_mergeByName!=null)
              _mergeByName.setEnabled(ONE_SURFACE_PER_PATCH_KEY.equals(getSurfaceMode()) || ONE_PART_PER_PATCH_KEY.equals(getPartMode()));
         }
      });
    }

    return(_surfaceMode);
  }

  protected NeoComboBox getPartModeComboBox()
  {
    if(_partMode == null) {
      _partMode = new NeoComboBox();
      // In getPartMode, index 0 maps to the per-file key, although the item reads one part per
      // file only when several files are imported.
      if (_files.length > 1)
        _partMode.addItem(ONE_PART_PER_FILE);
      else
        _partMode.addItem(ONE_PART);
      _partMode.addItem(ONE_PART_PER);
      _partMode.setSelectedIndex(0);

      _partMode.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e)
        {
          // Choosing the second part mode item resets the surface box to index 0 and disables it,
          // so the surface mode reports the per-patch key. If the surface box does not exist yet,
          // getSurfaceModeComboBox creates it with the default labels.
          if (_mergeByName!=null)
            _mergeByName.setEnabled(getPartMode().equals(ONE_PART_PER_PATCH_KEY) || getSurfaceMode().equals(ONE_SURFACE_PER_PATCH_KEY));
          if (getPartMode().equals(ONE_PART_PER_PATCH_KEY))
          {
            getSurfaceModeComboBox().setSelectedIndex(0);
            getSurfaceModeComboBox().setEnabled(false);
          }
          else
          {
            getSurfaceModeComboBox().setEnabled(true);
          }
        }
      });

    }

    return(_partMode);
  }

  protected JCheckBox getMergeCellTypesByNameCheckBox()
  {
    if(_mergeByName == null) {
      _mergeByName = new JCheckBox(COMBINE_SURFACES_Q, true);
      // Enabled at creation only if a per-patch surface or part mode is already selected, so it
      // must be built after those boxes to start enabled. getMergeCellTypesByName reads its
      // checked state even while it is disabled.
      _mergeByName.setEnabled(ONE_SURFACE_PER_PATCH_KEY.equals(getSurfaceMode()) || ONE_PART_PER_PATCH_KEY.equals(getPartMode()));
    }

    return(_mergeByName);
  }

  protected NeoComboBox getUnitsComboBox()
  {
    // Builds a new box on every call, replacing the one held in _units, and preselects the
    // simulation's preferred length units among the compatible ones.
    _units = new NeoComboBox();
    UnitsManager um = _simDataObj.getSimulation().getUnitsManager();

    Dimensions dims = new Dimensions();
    dims.setLength(1);
    Units units = um.getPreferredUnits(dims.getDimensions());

    _units.setItems(um.getCompatibleUnits(units));

    _units.setSelectedItem(units);

    return(_units);
  }

  protected JCheckBox getSetPreferredUnitsCheckBox()
  {
    if(_setPreferredUnits == null) {
      _setPreferredUnits =  new JCheckBox(SET_PREFERRED_UNITS_Q);
      _setPreferredUnits.setEnabled(false);

      // The listener is attached only if the units box already exists; otherwise the checkbox
      // stays disabled for good, so callers build the units box first.
      if(_units != null) {
        _units.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt)
          {
            UnitsManager um = _simDataObj.getSimulation().getUnitsManager();

            Dimensions dims = new Dimensions();
            dims.setLength(1);
            Units units = um.getPreferredUnits(dims.getDimensions());

            // Compares by reference with the preferred units looked up again, enabling the
            // checkbox only when another unit is chosen.
            _setPreferredUnits.setEnabled(getUnits() != units);
          }
        });
      }
    }

    return(_setPreferredUnits);
  }

  public String getSurfaceMode()
  {
    String result = "undefined";

    if(_surfaceMode == null) {
      return(result);
    }

    // Maps the selected index back to a key: 0 is per patch, 1 is per group only when the box has
    // at least three items, 3 is per attribute, and any other index is one surface for all.
    if(_surfaceMode.getSelectedIndex() == 0) {
      result = ONE_SURFACE_PER_PATCH_KEY;
    }
    // group available
    else if(_surfaceMode.getSelectedIndex() == 1 && _surfaceMode.getItemCount() >=3) {
      result = ONE_SURFACE_PER_GROUP_KEY;
    }
    // attribute available
    else if(_surfaceMode.getSelectedIndex() == 3 && _surfaceMode.getItemCount() >= 3) {
      result = ONE_SURFACE_PER_ATTRIBUTE_KEY;
    }
    else {
      result = ONE_SURFACE_FOR_ALL_KEY;
    }

    return(result);
  }

  public String getPartMode()
  {
    String result = "undefined";

    // Index 0 gives the per-file key and any other index the per-patch key; with no part mode box
    // the result stays "undefined".
    if(_partMode != null && _partMode.getSelectedIndex() == 0) {
      result = ONE_PART_PER_FILE_KEY;
    }
    else if (_partMode != null) {
      result = ONE_PART_PER_PATCH_KEY;
    }

    return result;
  }

  public Units getUnits()
  {
    // Needs getUnitsComboBox to have been called first, since _units is null until then.
    return (Units) _units.getSelectedItem();
  }

  public boolean getSetPreferredUnits()
  {
    if(_setPreferredUnits == null) {
      return(false);
    }

    return(_setPreferredUnits.isSelected());
  }

  public boolean getMergeCellTypesByName()
  {
    if(_mergeByName == null) {
      return(false);
    }

    return(_mergeByName.isSelected());
  }

  public boolean getOpenScene()
  {
    if(_openScene == null) {
      return(false);
    }

    return(_openScene.isSelected());
  }

  public boolean getCreateShells()
  {
    if(_createShellsCheck == null) {
      return(false);
    }

    return(_createShellsCheck.isSelected());
  }

  protected void addCreateShellsOption(List<JLabel> labels, List<Component> components)
  {
    // Each call replaces the checkbox that getCreateShells reads, so a form adds this option once;
    // it starts unchecked.
    _createShellsCheck = new JCheckBox(CREATE_SHELLS);
    _createShellsCheck.setSelected(false);
    labels.add(new JLabel());
    components.add(_createShellsCheck);
  }

  /**
   * Variant for forms built from rows, each row being a list that holds an empty label and the
   * checkbox.
   */
  protected void addCreateShellsOption(List<List<? extends Component>> components)
  {
    _createShellsCheck = new JCheckBox(CREATE_SHELLS);
    _createShellsCheck.setSelected(false);
    components.add(Arrays.asList(new JLabel(), _createShellsCheck));
  }
}
