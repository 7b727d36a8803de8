/*
 * A side panel for the part contact browser, showing three part trees (source parts, target parts,
 * part-surface contacts) and buttons that delete contacts. The constructor builds the layout from
 * the browser's sub-browsers and configures its two translucent part displayers. update stores the
 * simulation object, and each delete button passes the value from the most recent update call to
 * its operation. setScene attaches the panel to a scene and registers a right-click select handler
 * on it; onClose stops the browser and undoes that registration. Each deletion runs through a
 * SimulationLockOperation that makes one call on the browser.
 */
package star.meshing.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import star.base.neo.DoubleVector;
import star.base.neo.NeoException;
import star.base.neo.NeoGui;
import star.common.GeometryPart;
import star.common.Representation;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.PartContactsBrowser;
import star.meshing.PartRepresentation;
import star.vis.GeometryPartSelectHandler;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;

/**
 * Tree and menu options for interacting with
 * the Part/Part Contact Editor.
 */
public class PartContactsBrowserPanel extends SourceEditorPanel {
  
  /**
   * Set by update and handed to every delete operation the buttons start.
   */
  SimulationProcessObject _simDataObj;
  
  private PartContactsBrowser _browser = null;
  private PartsBrowserPanel _sourcePartBrowser = null;
  private PartsBrowserPanel _targetPartBrowser = null;
  private PartsBrowserPanel _psContactBrowser = null;
  
  private SelectHandler _selectHandler;
  private Representation _rep;
  
  protected MeshPartDescriptionSource _descriptionSource;
  
  /**
   * Fed to the two part displayers as DoubleVector colours in makePanel.
   */
  private double[] ALT_TARGETS_COLOR = { 0, 0.4, 0};
  private double[] ALL_SOURCES_COLOR = { 0.3, 0.3, 0.3};
  
  /**
   * The other-targets displayer uses 0.3 and the other-sources displayer uses 0.2, so the other
   * sources are drawn fainter.
   */
  private static final double FOREGROUND_DISPLAYER_OPACITY = 0.3;
  private static final double BACKGROUND_DISPLAYER_OPACTIY = 0.2;
  
  @StarField("Part/Part Contact Browser")
  public static final String PANEL_TITLE = Localizer.getField("PANEL_TITLE");
  
  @StarField("Source Parts")
  public static final String SOURCE_PARTS = Localizer.getField("SOURCE_PARTS");
  
  @StarField("Target Parts")
  public static final String TARGET_PARTS = Localizer.getField("TARGET_PARTS");
  
  @StarField("Part Surface Contacts")
  public static final String PARTSURFACECONTACTS = Localizer.getField("PARTSURFACECONTACTS");
  
  @StarField("Remove Contact Between Selected Parts")
  public static final String REMOVE_PART_CONTACT = Localizer.getField("REMOVE_PART_CONTACT");
  
  @StarField("Remove Selected Part Surface Contact")
  public static final String REMOVE_PART_SURFACE_CONTACT = Localizer.getField("REMOVE_PART_SURFACE_CONTACT");
  
  @StarField("Remove All Contacts")
  public static final String CLEAR_ON_ALL = Localizer.getField("CLEAR_ON_ALL");
  
  @StarField("Are you sure you want to clear all Part/Part contact data?")
  public static final String CLEAR_ALL_CONTACTS_CONFIRM = Localizer.getField("CLEAR_ALL_CONTACTS_CONFIRM");
  
  // Constructor
  PartContactsBrowserPanel(PartContactsBrowser browser, MeshPartDescriptionSource descriptionSource) {
    _browser = browser;
    _descriptionSource = descriptionSource;
    // Must run after _browser is assigned, because makePanel reads the sub-browsers and displayers
    // from it.
    makePanel();
  }
  
  /**
   * Passes the same simulation object to all three trees so they refresh together.
   */
  public void update(SimulationProcessObject simDataObj) {
    _simDataObj = simDataObj;
    _sourcePartBrowser.update(simDataObj);
    _targetPartBrowser.update(simDataObj);
    _psContactBrowser.update(simDataObj);
  }
  
  public void setScene(Scene s) {
    // The scene is stored before the null check, so a null scene makes a later onClose return
    // early.
    _scene = s;
    if (_scene == null)
      return;
    _scene.setWidgetPanel(this);

    // Prefers the representation given by the description source.
    _rep = _descriptionSource.getRepresentation();
    if (_rep == null) {
      // Fall back to the first PartRepresentation of the simulation.
      Collection<PartRepresentation> partReps = s.getSimulation().getRepresentationManager().getObjectsOf(PartRepresentation.class);
      // With no PartRepresentation in the simulation, the panel cannot build a select handler, so
      // it throws instead.
      if (partReps.isEmpty())
        throw new NeoException("PartRepresentation must exist");
      _rep = partReps.iterator().next();
    }

    // The handler is kept in a field so onClose can remove the same instance it added here.
    _selectHandler = new SelectHandler(_scene.getSimulation(), _rep);

    _scene.addAuxiliarySelectHandler(_selectHandler);
  }
  
  /**
   * The order is stop the browser, then detach the select handler, then destroy the scene node.
   * Nothing is done if setScene never received a scene.
   */
  public void onClose() {
    if(_scene==null){
      return;
    }
    // Stop the browser
    _browser.stop();

    // Remove the select handler
    _scene.removeAuxiliarySelectHandler(_selectHandler);
    
    // Close the scene
    _scene.destroyNode();
  }
  
  private void makePanel() {
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    
    /* Initiate the part representation tree for source parts and color it blue */
    _sourcePartBrowser = new PartsBrowserPanel(_browser.getSourcePartsBrowser(),
                                                      SOURCE_PARTS,
                                                      Color.BLUE);
    
    // Other targets are drawn as surfaces only, with no outline or mesh, in a fixed colour at
    // opacity 0.3.
    PartDisplayer _otherTargetsDisplayer = _browser.getOtherTargetsDisplayer();
    _otherTargetsDisplayer.setSurface(true);
    _otherTargetsDisplayer.setOutline(false);
    _otherTargetsDisplayer.setMesh(false);
    _otherTargetsDisplayer.setColorMode(1);
    _otherTargetsDisplayer.setOpacity(FOREGROUND_DISPLAYER_OPACITY);
    _otherTargetsDisplayer.setDisplayerColor(new DoubleVector(ALT_TARGETS_COLOR));
    
    // Other sources get the same surface-only setup at opacity 0.2.
    PartDisplayer _allPartsDisplayer = _browser.getOtherSourcesDisplayer();
    _allPartsDisplayer.setSurface(true);
    _allPartsDisplayer.setOutline(false);
    _allPartsDisplayer.setMesh(false);
    _allPartsDisplayer.setDisplayerColor(new DoubleVector(ALL_SOURCES_COLOR));
    _allPartsDisplayer.setColorMode(1);
    _allPartsDisplayer.setOpacity(BACKGROUND_DISPLAYER_OPACTIY);
    
    _targetPartBrowser = new PartsBrowserPanel(_browser.getTargetPartsBrowser(),
                                               TARGET_PARTS,
                                               Color.RED);
    _psContactBrowser = new PartsBrowserPanel(_browser.getPartSurfaceContactsBrowser(),
                                              PARTSURFACECONTACTS,
                                              Color.MAGENTA);

    JPanel titlePanel = new JPanel();
    titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
    // Glue on both sides of the label keeps the title centred as the panel is resized.
    titlePanel.add(Box.createHorizontalGlue());
    titlePanel.add(new JLabel(PANEL_TITLE, JLabel.CENTER));
    titlePanel.add(Box.createHorizontalGlue());
    
    
    this.add(titlePanel);
    this.add(NeoGui.unrelatedVerticalStrut());
    
    this.add(_sourcePartBrowser);
    this.add(NeoGui.unrelatedVerticalStrut());
    this.add(_targetPartBrowser);
    this.add(NeoGui.unrelatedVerticalStrut());
    this.add(_psContactBrowser);
    
    JPanel buttonsPanel = NeoGui.createVerticalPanel();
    final JButton clearAllButton = new JButton(CLEAR_ON_ALL);
    clearAllButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Only an explicit Yes deletes; No or closing the dialog leaves all contacts in place.
        int inf = JOptionPane.showConfirmDialog(PartContactsBrowserPanel.this,
                                                CLEAR_ALL_CONTACTS_CONFIRM,
                                                CLEAR_ON_ALL,
                                                JOptionPane.YES_NO_OPTION);
        if (inf == JOptionPane.YES_OPTION) {
          new DeleteAllContactsOperation(_simDataObj).execute();
        }
      }
    });
    
    final JButton removeContactButton = new JButton(REMOVE_PART_CONTACT);
    removeContactButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        // Unlike Remove All, this runs at once with no confirmation.
        new DeleteContactOnSelectedPartsOperation(_simDataObj).execute();
      }
    });

    final JButton removePSContactButton = new JButton(REMOVE_PART_SURFACE_CONTACT);
    removePSContactButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        new DeleteSelectedPartSurfaceContactOperation(_simDataObj).execute();
      }
    });
    
    // The buttons are stacked from the narrowest scope to the widest: one part-surface contact,
    // then selected parts, then everything.
    buttonsPanel.add(removePSContactButton); 
    buttonsPanel.add(NeoGui.relatedVerticalStrut());
    buttonsPanel.add(removeContactButton);
    buttonsPanel.add(NeoGui.relatedVerticalStrut());
    buttonsPanel.add(clearAllButton);
    
    this.add(NeoGui.unrelatedVerticalStrut());
    this.add(NeoGui.createCenteredHorizontalBoxPanel(buttonsPanel));
    
  }
  
//----------------------------------------------------------------------------------------------------//  
  @StarOperation(title="Delete Contacts On All Sources")
  private class DeleteAllContactsOperation extends SimulationLockOperation {
    public DeleteAllContactsOperation(SimulationProcessObject spo) {
      super(spo);
    }
    
    @Override
    protected void performAction() {
      // Runs inside the simulation lock taken by SimulationLockOperation when execute is called.
      _browser.deleteContactsOnAllSources();
    }
    
  }
//----------------------------------------------------------------------------------------------------//
  @StarOperation(title="Delete Part Contact On Selected Parts")
  private class DeleteContactOnSelectedPartsOperation extends SimulationLockOperation {
    public DeleteContactOnSelectedPartsOperation(SimulationProcessObject spo) {
      super(spo);
    }

    @Override
    protected void performAction() {
      // Deletes the contact between the parts currently selected in the browser.
      _browser.deleteContactOnSelectedParts();
    }
  }
//----------------------------------------------------------------------------------------------------//
  @StarOperation(title="Delete Selected PartSurfaceContact")
  private class DeleteSelectedPartSurfaceContactOperation extends SimulationLockOperation {
    public DeleteSelectedPartSurfaceContactOperation(SimulationProcessObject spo) {
      super(spo);
    }
    @Override
    protected void performAction() {
      // Deletes the part-surface contact currently selected in the browser.
      _browser.deleteSelectedPartSurfaceContact();
    }
  }
//----------------------------------------------------------------------------------------------------//
  private class SelectHandler extends GeometryPartSelectHandler {
    /**
     * Replaced as a whole by setPartsToSelectFrom.
     */
    private ArrayList<GeometryPart> _toSelectFrom = new ArrayList<GeometryPart>();

    public SelectHandler(Simulation sim, Representation pr) {
      super(sim, pr);
    }

    /**
     * Clearing first means parts from an earlier call do not pile up; afterwards the list holds
     * exactly the given parts.
     */
    public void setPartsToSelectFrom(Collection<? extends GeometryPart> parts) {
      _toSelectFrom.clear();
      _toSelectFrom.addAll(parts);
    }
    public Collection<GeometryPart> getPartsToSelectFrom() {
      return _toSelectFrom;
    }

    /**
     * Accepts any part that is clicked.
     */
    protected boolean onPartSelect(GeometryPart p) {
      return true;
    }

    /**
     * The bit test on BUTTON3_MASK is true for a right-button click, which returns true; any other
     * click returns false.
     */
    public boolean handleClick(MouseEvent e, DrawableScene ds) {
      boolean rightMouseClick = (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK;
      if (rightMouseClick){
        return true;
      }
      return false;
    }
  }
}
