/*
 * Swing panel that lets a user step through the source parts of a ClosePartBrowser and, for the
 * chosen source, through the target parts the browser reports, while four part displayers in the
 * attached scene highlight them. Every change of source, whether from the combo box, a browse
 * button or a refresh after an edit, goes through setSourcePart, which asks the browser for the
 * new target list, rebuilds the target chooser and redraws every displayer. The shared lists
 * _sourceParts and _targetParts feed the two combo boxes, the select handler and the background
 * displayer. The constructor builds the widgets, but the displayers, the select handler and the
 * first source selection only exist after setScene receives a non-null scene. onClose undoes that
 * registration.
 */
package star.meshing.ui;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.openide.util.ImageUtilities;

import star.base.neo.DoubleVector;
import star.base.neo.NeoException;
import star.base.neo.NeoGui;
import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartSurface;
import star.common.Simulation;
import star.common.StarColor;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.ClientServerObjectTreeComboBox;
import star.coremodule.ui.GeometryPartsComboBox;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ClosePartBrowser;
import star.meshing.MeshPart;
import star.meshing.PartRepresentation;
import star.vis.GeometryPartSelectHandler;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;

public class ClosePartBrowserPanel extends SourceEditorPanel {
	/**
	 * Opacity of the translucent overlay that shows all targets of the current source; the
	 * background displayer for the remaining sources uses the lower 0.1, so it is fainter.
	 */
	private static final double FOREGROUND_DISPLAYER_OPACITY = 0.2;
	private static final double BACKGROUND_DISPLAYER_OPACTIY = 0.1;

	private ClosePartBrowser _browser = null;

	/**
	 * Sorted copy of the browser's source parts. It is the list SourceComboBox shows and the base
	 * set for the show-all-sources displayer.
	 */
	private ArrayList<MeshPart> _sourceParts = null;
	/**
	 * Targets of the current source, replaced on each setSourcePart call. It stays null until the
	 * first such call, and buildTargetChooser checks for that.
	 */
	private ArrayList<MeshPart> _targetParts = null;

	private SourceComboBox _sourceChooser = null;
	private TargetComboBox _targetChooser = null;

	/**
	 * Created in setScene and null before it; setSourcePart checks the source and other-targets
	 * displayers for null, and updateTargetDisplayer checks the target displayer.
	 */
	private PartDisplayer _sourceDisplayer = null;
	private PartDisplayer _targetDisplayer = null;
	private PartDisplayer _allPartsDisplayer = null;
	private PartDisplayer _otherTargetsDisplayer = null;
	/**
	 * RGB components from 0 to 1 used as displayer colors: blue for the source, red for the
	 * selected target, dark green for the other targets and grey for the background sources. The
	 * chooser panels use the matching Color.BLUE and Color.RED.
	 */
	private double[] SOURCE_COLOR = {0,0,1};
	private double[] TARGET_COLOR = {1,0,0};
	private double[] ALT_TARGETS_COLOR = {0,0.4,0};
	private double[] ALL_SOURCES_COLOR = {0.3,0.3,0.3};

	/**
	 * Display strings, each obtained from Localizer by its field name; each annotation gives the
	 * English wording.
	 */
	@StarField("Source Parts")
	public static final String SOURCE_PARTS = Localizer.getField("SOURCE_PARTS");
	@StarField("Target Parts")
	public static final String TARGET_PARTS = Localizer.getField("TARGET_PARTS");
	@StarField("First Part")
	public static final String FIRST_PART = Localizer.getField("FIRST_PART");
	@StarField("Previous Part")
	public static final String PREV_PART = Localizer.getField("PREV_PART");
	@StarField("Next Part")
	public static final String NEXT_PART = Localizer.getField("NEXT_PART");
	@StarField("Last Part")
	public static final String LAST_PART = Localizer.getField("LAST_PART");
	@StarField("Remove This Contact")
	public static final String REMOVE_PART_CONTACT = Localizer.getField("REMOVE_PART_CONTACT");
	@StarField("Tolerance")
	public static final String TOLERANCE = Localizer.getField("TOLERANCE");
	@StarField("Manually-created Contact")
	public static final String USER_CONTACT = Localizer.getField("USER_CONTACT");
	@StarField("Show All Sources")
	public static final String SHOW_WHOLE_SET = Localizer.getField("SHOW_WHOLE_SET");
	@StarField("All Source Parts")
	public static final String ALL_SOURCE_PARTS = Localizer.getField("ALL_SOURCE_PARTS");
	@StarField("Remove All Contacts")
	public static final String CLEAR_ON_ALL = Localizer.getField("CLEAR_ON_ALL");	
	@StarField("Are you sure you want to clear all Part/Part contact data?")
	public static final String CLEAR_ALL_CONTACTS_CONFIRM = Localizer.getField("CLEAR_ALL_CONTACTS_CONFIRM");
	@StarField("Part/Part Contact Browser")
	public static final String PANEL_TITLE = Localizer.getField("PANEL_TITLE");

	/**
	 * Created in makePanel; setSourcePart enables removeContactButton only while the current
	 * source has at least one target.
	 */
	JCheckBox showEntireSetCheckBox;
	JButton removeContactButton;
	JButton clearAllButton;

	/**
	 * Combo box over the shared _sourceParts list. update ignores its argument and reads the list
	 * at call time, so makePanel sorts the list first.
	 */
	private class SourceComboBox extends GeometryPartsComboBox {
		public SourceComboBox(Simulation sim) {
			super(sim, new ClientServerObjectTreeComboBox.ExtraOption[0]);
		}
		public void update(Simulation sim) {
			setParts(_sourceParts);
		}
	}

	/**
	 * Combo box over _targetParts, refilled through buildTargetChooser whenever the source
	 * changes.
	 */
	private class TargetComboBox extends GeometryPartsComboBox {
		public TargetComboBox(Simulation sim) {
			super(sim, new ClientServerObjectTreeComboBox.ExtraOption[0]);
		}
		public void update() {
			setParts(_targetParts);
		}
	}

	private BrowseButton _bbFirstSource;
	private BrowseButton _bbPreviousSource;
	private BrowseButton _bbNextSource;
	private BrowseButton _bbLastSource;
	private BrowseButton _bbFirstTar;
	private BrowseButton _bbPreviousTar;
	private BrowseButton _bbNextTar;
	private BrowseButton _bbLastTar;
	/**
	 * First PartRepresentation found in setScene; every displayer and the select handler use it.
	 */
	private PartRepresentation _rep;
	private SelectHandler _selectHandler;
	private Simulation _sim;
	/**
	 * Compact navigation button that loads its icon by file name from the star/coremodule/icons/
	 * resource folder and has a one-pixel margin.
	 */
	private class BrowseButton extends JButton {
		public BrowseButton(String iconName, String toolTip) {
			setIcon(new ImageIcon(ImageUtilities.loadImage("star/coremodule/icons/" + iconName)));
			setToolTipText(toolTip);
			setMargin(new Insets(1, 1, 1, 1));
		}
	}

	/**
	 * Copies the browser's source list before building the widgets, because makePanel sorts and
	 * shows that copy. updateSourceButtons then sets the navigation buttons for the starting
	 * chooser index, and nothing is drawn until setScene runs.
	 */
	ClosePartBrowserPanel(ClosePartBrowser browser) {
		_browser = browser;
		_sourceParts = new ArrayList<MeshPart>(_browser.getSourceParts());

		makePanel();
		updateSourceButtons();
	}

	/**
	 * Only records the simulation; the part lists and choosers are not refreshed here.
	 */
	public void update(SimulationProcessObject simDataObj) {
		_sim = simDataObj.getSimulation();
	}

	public void update(Simulation sim) {
		_sim = sim;
	}

	/**
	 * Creates the displayers for the browser and registers the auxiliary
	 * select handler used for part picking.
	 */
	@Override
	public void setScene(Scene scene) {
		_scene = scene;
		if (_scene==null) return;

		_scene.setWidgetPanel(this);
		_scene.setWidgetPanelAcceptEnabled(false);

		// Any PartRepresentation will do: the first one the manager returns is used, and a
		// simulation without one is rejected with a NeoException.
		Collection<PartRepresentation> partReps = scene.getSimulation().getRepresentationManager().getObjectsOf(PartRepresentation.class);
		if (partReps.isEmpty()) throw new NeoException("PartRepresentation must exist");
		_rep = partReps.iterator().next();

		// Solid surfaces without outline or mesh, in one fixed color, for the current source; the
		// target displayer below is set up the same way in red.
		_sourceDisplayer = _scene.getDisplayerManager().createPartDisplayer(SOURCE_PARTS,3);
		_sourceDisplayer.setSurface(true);
		_sourceDisplayer.setOutline(false);
		_sourceDisplayer.setMesh(false);
		_sourceDisplayer.setColorMode(1);
		_sourceDisplayer.setDisplayerColor(new DoubleVector(SOURCE_COLOR));
		_sourceDisplayer.setRepresentation(_rep);

		_targetDisplayer = _scene.getDisplayerManager().createPartDisplayer(TARGET_PARTS,3);
		_targetDisplayer.setSurface(true);
		_targetDisplayer.setOutline(false);
		_targetDisplayer.setMesh(false);
		_targetDisplayer.setColorMode(1);
		_targetDisplayer.setDisplayerColor(new DoubleVector(TARGET_COLOR));
		_targetDisplayer.setRepresentation(_rep);

		// Shows all targets of the source, outlined and translucent, so the selected target drawn
		// in red stands out among them.
		_otherTargetsDisplayer = _scene.getDisplayerManager().createPartDisplayer(TARGET_PARTS,3);
		_otherTargetsDisplayer.setSurface(true);
		_otherTargetsDisplayer.setOutline(true);
		_otherTargetsDisplayer.setMesh(false);
		_otherTargetsDisplayer.setColorMode(1);
		_otherTargetsDisplayer.setOpacity(FOREGROUND_DISPLAYER_OPACITY);
		_otherTargetsDisplayer.setDisplayerColor(new DoubleVector(ALT_TARGETS_COLOR));
		_otherTargetsDisplayer.setRepresentation(_rep);

		// Background set shown when the show-all checkbox is ticked, nearly transparent at 0.1
		// opacity.
		_allPartsDisplayer = _scene.getDisplayerManager().createPartDisplayer(ALL_SOURCE_PARTS,3);
		_allPartsDisplayer.setSurface(true);
		_allPartsDisplayer.setOutline(false);
		_allPartsDisplayer.setMesh(false);
		_allPartsDisplayer.setColorMode(1);
		_allPartsDisplayer.setDisplayerColor(new DoubleVector(ALL_SOURCES_COLOR));
		_allPartsDisplayer.setOpacity(BACKGROUND_DISPLAYER_OPACTIY);
		_allPartsDisplayer.setRepresentation(_rep);

		// Added as an auxiliary handler so that clicks in the scene can pick a target; onClose
		// removes it again.
		_selectHandler = new SelectHandler(_scene.getSimulation(), _rep);
		_scene.addAuxiliarySelectHandler(_selectHandler);

		// Selecting the first sorted source fills the targets and all displayers now that the
		// scene exists; with no sources nothing is shown.
		if (!_sourceParts.isEmpty())
			setSourcePart(_sourceParts.get(0));
	}

	/**
	 * Does nothing if no scene was ever set; otherwise it stops the browser, unregisters the
	 * select handler and destroys the scene node.
	 */
	public void onClose() {
		if (_scene==null) return;
		_browser.stop();
		_scene.removeAuxiliarySelectHandler(_selectHandler);
		_scene.destroyNode();
	}

	/**
	 * Scene picking for targets: getPartsToSelectFrom returns the current target list, which
	 * updateTargetDisplayer refreshes on every change, and a picked part becomes the selected
	 * target.
	 */
	private class SelectHandler extends GeometryPartSelectHandler {
		private ArrayList<GeometryPart> _toSelectFrom = new ArrayList<GeometryPart>();
		public SelectHandler(Simulation sim, PartRepresentation rep) {
			super(sim, rep);
		}
		/**
		 * Replaces rather than appends, so the parts of a previous source drop out.
		 */
		public void setPartsToSelectFrom(Collection<? extends GeometryPart> parts) {
			_toSelectFrom.clear();
			_toSelectFrom.addAll(parts);
		}
		public Collection<GeometryPart> getPartsToSelectFrom() {
			return _toSelectFrom;
		}
		/**
		 * Syncs the target chooser to the picked part and redraws the target highlight; it always
		 * returns true.
		 */
		protected boolean onPartSelect(GeometryPart p) {
			_targetChooser.setSelectedPart(p);
			updateTargetDisplayer();
			return true;
		}
		/**
		 * Returns true only when the right-button bit is set in the event modifiers; left and
		 * middle clicks return false.
		 */
		public boolean handleClick(MouseEvent e, DrawableScene drawableScene) {
			boolean rightMouseClick = (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK;
			if (rightMouseClick) return true;
			return false;
		}
	}

	/**
	 * First and previous are enabled only past index 0, and next and last only before the final
	 * index. With three parts at index 2, first and previous are on and next and last are off; a
	 * single part disables all four. The target buttons are refreshed too, because the target list
	 * follows the source.
	 */
	private void updateSourceButtons() {
		_bbFirstSource.setEnabled(_sourceChooser.getIndex() > 0);
		_bbPreviousSource.setEnabled(_sourceChooser.getIndex() > 0);
		_bbNextSource.setEnabled(_sourceChooser.getIndex() < _sourceChooser.getIndexCount() - 1);
		_bbLastSource.setEnabled(_sourceChooser.getIndex() < _sourceChooser.getIndexCount() - 1);
		updateTargetButtons();
	}

	/**
	 * Same rule as for the source buttons, applied to the target chooser.
	 */
	private void updateTargetButtons() {
		_bbFirstTar.setEnabled(_targetChooser.getIndex() > 0);
		_bbPreviousTar.setEnabled(_targetChooser.getIndex() > 0);
		_bbNextTar.setEnabled(_targetChooser.getIndex() < _targetChooser.getIndexCount() - 1);
		_bbLastTar.setEnabled(_targetChooser.getIndex() < _targetChooser.getIndexCount() - 1);
	}

	/**
	 * Builds a vertical stack of the title, the source group, the target group and the bottom
	 * buttons and checkbox, and wires each control to its handler.
	 */
	private void makePanel() {
		JPanel p = NeoGui.createVerticalBoxPanel();

		JPanel sourcePanel = NeoGui.createVerticalBoxPanel();
		sourcePanel.setBorder(NeoGui.createTitledBorder(SOURCE_PARTS));

		// Both choosers take their simulation from the browser's first source part.
		_sourceChooser =
			new SourceComboBox(_browser.getSourceParts().firstElement().getSimulation());
		// Sorting into the manager's children order must come before the update below, which hands
		// the list to the chooser.
		if(!_sourceParts.isEmpty())
			Collections.sort(_sourceParts, _sourceParts.get(0).getManager().getChildrenComparator());
		_sourceChooser.update(_browser.getSourceParts().firstElement().getSimulation());
		// Every change of selection in the source chooser goes through setSourcePart, which
		// reloads the targets and redraws.
		_sourceChooser.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				setSourcePart((MeshPart) _sourceChooser.getSelectedItem());
			}
		});

		JPanel buttonPanel = NeoGui.createHorizontalBoxPanel();

		// Each browse button moves the chooser index and then works out again which buttons stay
		// enabled.
		_bbFirstSource = new BrowseButton("SkipToStart.png", FIRST_PART);
		_bbFirstSource.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				firstSourcePart();
				updateSourceButtons();
			}
		});
		buttonPanel.add(_bbFirstSource);

		_bbPreviousSource = new BrowseButton("StepBack.png", PREV_PART);
		_bbPreviousSource.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				previousSourcePart();
				updateSourceButtons();
			}
		});
		buttonPanel.add(_bbPreviousSource);

		_bbNextSource = new BrowseButton("StepForward.png", NEXT_PART);
		_bbNextSource.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				nextSourcePart();
				updateSourceButtons();
			}
		});
		buttonPanel.add(_bbNextSource);

		_bbLastSource = new BrowseButton("SkipToEnd.png", LAST_PART);
		_bbLastSource.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				lastSourcePart();
				updateSourceButtons();
			}
		});
		buttonPanel.add(_bbLastSource);

		JPanel sourceChooserPanel = NeoGui.createVerticalPanel();
		sourceChooserPanel.add(_sourceChooser);
		sourceChooserPanel.setBorder(NeoGui.createSpacedBorder(2));
		// The blue frame ties this chooser to the blue source displayer; the target chooser below
		// uses red.
		StarColor.setColorsForComponent(sourceChooserPanel, Color.BLUE);

		sourcePanel.add(sourceChooserPanel);
		sourcePanel.add(NeoGui.relatedVerticalStrut());
		JPanel sourceControls = new JPanel();
		sourceControls.setOpaque(false);
		sourceControls.setLayout(new BoxLayout(sourceControls, BoxLayout.X_AXIS));
		sourceControls.add(buttonPanel);
		sourcePanel.add(sourceControls);

		JPanel targetPanel = NeoGui.createVerticalBoxPanel();
		targetPanel.setBorder(NeoGui.createTitledBorder(TARGET_PARTS));

		_targetChooser =
			new TargetComboBox(_browser.getSourceParts().firstElement().getSimulation());
		// Has no effect at this point, because _targetParts is still null; the targets arrive with
		// the first setSourcePart call.
		buildTargetChooser();
		_targetChooser.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Tells the browser which target is selected, then redraws the red target
				// highlight and the contact info.
				setTargetPart((MeshPart) _targetChooser.getSelectedItem());
				updateTargetDisplayer();
			}
		});

		buttonPanel = NeoGui.createHorizontalBoxPanel();

		_bbFirstTar = new BrowseButton("SkipToStart.png", FIRST_PART);
		_bbFirstTar.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				firstTargetPart();
				updateTargetButtons();
			}
		});
		buttonPanel.add(_bbFirstTar);

		_bbPreviousTar = new BrowseButton("StepBack.png", PREV_PART);
		_bbPreviousTar.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				previousTargetPart();
				updateTargetButtons();
			}
		});
		buttonPanel.add(_bbPreviousTar);

		_bbNextTar = new BrowseButton("StepForward.png", NEXT_PART);
		_bbNextTar.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				nextTargetPart();
				updateTargetButtons();
			}
		});
		buttonPanel.add(_bbNextTar);

		_bbLastTar = new BrowseButton("SkipToEnd.png", LAST_PART);
		_bbLastTar.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				lastTargetPart();
				updateTargetButtons();
			}
		});
		buttonPanel.add(_bbLastTar);

		JPanel targetChooserPanel = NeoGui.createVerticalPanel();
		targetChooserPanel.add(_targetChooser);
		targetChooserPanel.setBorder(NeoGui.createSpacedBorder(2));
		StarColor.setColorsForComponent(targetChooserPanel, Color.RED);

		targetPanel.add(targetChooserPanel);
		targetPanel.add(NeoGui.relatedVerticalStrut());
		JPanel targetControls = new JPanel();
		targetControls.setOpaque(false);
		targetControls.setLayout(new BoxLayout(targetControls, BoxLayout.X_AXIS));
		targetControls.add(buttonPanel);
		targetPanel.add(targetControls);

		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
		titlePanel.add(Box.createHorizontalGlue());
		titlePanel.add(new JLabel(PANEL_TITLE, SwingConstants.CENTER));
		titlePanel.add(Box.createHorizontalGlue());

		p.add(titlePanel);
		p.add(NeoGui.unrelatedVerticalStrut());
		p.add(sourcePanel);

		p.add(NeoGui.unrelatedVerticalStrut());
		p.add(targetPanel);

		JPanel bottomControlsPanel = new JPanel();
		bottomControlsPanel.setLayout(new BoxLayout(bottomControlsPanel, BoxLayout.Y_AXIS));

		// Toggling only redraws the background set and leaves the selections unchanged.
		showEntireSetCheckBox = new JCheckBox(SHOW_WHOLE_SET);
		showEntireSetCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				updateAllSourcesDisplayer();
			}
		});
		showEntireSetCheckBox.setEnabled(true);

		JPanel buttonsPanel = NeoGui.createHorizontalBoxPanel();

		clearAllButton = new JButton(CLEAR_ON_ALL);
		clearAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Clearing every contact needs an explicit Yes; answering No leaves the data
				// untouched.
				if (JOptionPane.showConfirmDialog(ClosePartBrowserPanel.this, CLEAR_ALL_CONTACTS_CONFIRM,
						CLEAR_ON_ALL, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					clearContactsOnAll();
				}
			}
		});

		removeContactButton = new JButton(REMOVE_PART_CONTACT);
		removeContactButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				removePartPartContact();				
			}
		});

		buttonsPanel.add(Box.createHorizontalGlue());
		buttonsPanel.add(clearAllButton);
		buttonsPanel.add(Box.createHorizontalGlue());
		buttonsPanel.add(removeContactButton);
		buttonsPanel.add(Box.createHorizontalGlue());

		bottomControlsPanel.add(buttonsPanel);

		bottomControlsPanel.add(NeoGui.unrelatedVerticalStrut());

		JPanel checksPanel = new JPanel();
		checksPanel.setLayout(new BoxLayout(checksPanel, BoxLayout.X_AXIS));
		checksPanel.add(Box.createHorizontalGlue());
		checksPanel.add(showEntireSetCheckBox);
		checksPanel.add(Box.createHorizontalGlue());

		bottomControlsPanel.add(checksPanel);

		p.add(NeoGui.unrelatedVerticalStrut());
		p.add(bottomControlsPanel);

		add(p);
	}

	/**
	 * Remembers the selected source before clearing so it can be selected again, which reads its
	 * changed target list back from the browser.
	 */
	private void clearContactsOnAll() {
		MeshPart pSrc = (MeshPart) _sourceChooser.getSelectedItem();
		_browser.clearContactsOnAllSources();
		setSourcePart(pSrc);
		updateAllSourcesDisplayer();
	}
	/**
	 * Shows every source that is neither the selected source nor one of the chooser's targets. For
	 * example, with sources A, B, C and D, source A selected and target C, only B and D are drawn
	 * grey. When the box is unchecked the displayer is emptied, and that call is skipped if it
	 * already holds nothing.
	 */
	private void updateAllSourcesDisplayer() {
		if (showEntireSetCheckBox.isSelected()) {
			ArrayList<MeshPart> otherParts = new ArrayList<MeshPart>(_sourceParts);
			// show all source parts except the targets and the selected source
			for (int i = 0; i < _targetChooser.getIndexCount(); i++) {
				otherParts.remove((MeshPart) _targetChooser.getPartAtIndex(i));
			}
			otherParts.remove((MeshPart) _sourceChooser.getSelectedItem());
			showParts(otherParts, _allPartsDisplayer);
		} else if (!_allPartsDisplayer.getParts().getParts().isEmpty()) {
			_allPartsDisplayer.setDisplayerParts(new Vector<>());
		}
	}
	/**
	 * Tells us if the given two parts share a PartContact.
	 * @param p1
	 * @param p2
	 * @return A common Part contact, or null if one does not exist
	 */
	private static PartContact hasCommonPartContact(MeshPart p1, MeshPart p2) {
		// Null on either side returns null without looking at any contacts.
		if (p1 == null || p2 == null)
			return null;

		Iterator<PartContact> itr = p1.getPartContactGroup().getObjects().iterator();
		PartContact p1c;
		while (itr.hasNext()) {
			p1c = itr.next();
			// Parts are matched by the string form of their object keys, checking both ends of
			// each contact in p1's group; the first match is returned.
			if (p1c.getPart1().getObjectKey().toString().equals(p2.getObjectKey().toString()) ||
					p1c.getPart2().getObjectKey().toString().equals(p2.getObjectKey().toString()))
				return p1c;
		}
		return null;
	}

	/**
	 * Removes the contact that joins the selected source and target. If there is none, a
	 * NeoException carrying both parts is thrown and nothing changes; otherwise the source is
	 * selected again, so the target list and displayers reflect the removal.
	 */
	private void removePartPartContact() {
		MeshPart pSrc = (MeshPart) _sourceChooser.getSelectedItem();
		MeshPart pTar = (MeshPart) _targetChooser.getSelectedItem();
		PartContact pc = hasCommonPartContact(pSrc, pTar);
		if (pc == null) {
			NeoProperty props = new NeoProperty();
			props.put("Source Part", pSrc);
			props.put("Target Part", pTar);
			throw new NeoException("No part contact found", props);
		}
		_browser.removePartContact(pc);
		setSourcePart(pSrc);
		updateAllSourcesDisplayer();
	}
	/**
	 * Draws the selected target in red, or empties that displayer when nothing is selected, then
	 * resets the select handler's pickable set from _targetParts.
	 */
	private void updateTargetDisplayer() {
		if (_targetDisplayer != null) {
			if (_targetChooser.getSelectedItem() != null) {
				showPart((MeshPart)_targetChooser.getSelectedItem(), _targetDisplayer);
			} else {
				_targetDisplayer.setDisplayerParts(new Vector<>());
			}
		}
		_selectHandler.setPartsToSelectFrom(_targetParts);
		updateContactInfo();
	}
	private void clearAllPatchActorsFromScene() {
	}
	
	private void updateContactInfo() {
		getPartContactShown();
		clearAllPatchActorsFromScene();
	}
	
	/**
	 * Central refresh for a new source. The browser must be told the source before its target list
	 * is read, and the target chooser is rebuilt before updateTargetDisplayer reads its selection.
	 * The background set is updated after both choosers are current, and the camera is reset
	 * whenever the source displayer exists.
	 */
	private void setSourcePart(MeshPart part) {
		clearAllPatchActorsFromScene();
		_browser.setSourcePart(part);
		_targetParts = new ArrayList<MeshPart>(_browser.getTargetParts());
		removeContactButton.setEnabled(_targetParts.size()>0);
		buildTargetChooser();
		if (_otherTargetsDisplayer!=null)
			showParts(_targetParts, _otherTargetsDisplayer);
		updateTargetDisplayer();
		if (_sourceDisplayer!=null) {
			showPart(part, _sourceDisplayer);
			_scene.resetCamera();
		}
		updateAllSourcesDisplayer();
		updateSourceButtons();
	}

	/**
	 * Collects the surfaces of all parts in iteration order, because displayers are given surfaces
	 * rather than whole parts.
	 */
	private ArrayList<PartSurface> getPartSurfaces(Collection<? extends GeometryPart> c) {
		ArrayList<PartSurface> surfs = new ArrayList<PartSurface>();
		Iterator<? extends GeometryPart> itr = c.iterator();
		GeometryPart p;
		while(itr.hasNext()) {
			p = itr.next();
			surfs.addAll(p.getPartSurfaces());
		}
		return surfs;
	}
	/**
	 * Replaces the displayer's contents completely; an empty collection clears it.
	 */
	private void showParts(Collection<? extends GeometryPart> parts, PartDisplayer displayer) {
		displayer.setDisplayerParts(new Vector<>(getPartSurfaces(parts)));
	}
	private void showPart(MeshPart part,  PartDisplayer displayer) {
		showParts(Collections.singleton(part), displayer);
	}
	/**
	 * Only the browser and the target buttons are updated here; callers redraw the displayer
	 * themselves.
	 */
	private void setTargetPart(MeshPart part) {
		_browser.setSelectedTargetPart(part);
		updateTargetButtons();
	}
	
	/**
	 * Like hasCommonPartContact, but compares parts with equals rather than object key strings.
	 * Returns null when either chooser has no selection or when no contact links the pair.
	 */
	private PartContact getPartContactShown() {
		MeshPart src = (MeshPart) _sourceChooser.getSelectedItem();
		MeshPart tar = (MeshPart) _targetChooser.getSelectedItem();
		if (src == null || tar == null)
			return null;
		Iterator<PartContact> itr = src.getPartContactGroup().getObjects().iterator();
		PartContact pc;
		while (itr.hasNext()) {
			pc = itr.next();
			if (pc.getPart1().equals(tar) || pc.getPart2().equals(tar))
				return pc;
		}
		return null;
	}
	
	/**
	 * Guarded because _targetParts stays null until the first setSourcePart call.
	 */
	private void buildTargetChooser() {
		if (_targetParts!=null)
			_targetChooser.update();
	}

	private void firstSourcePart() {
		_sourceChooser.setIndex(0);
	}

	/**
	 * A bounded step: nothing happens at index 0, and nextSourcePart likewise does nothing at the
	 * last index.
	 */
	private void previousSourcePart() {
		if (_sourceChooser.getIndex() > 0)
			_sourceChooser.setIndex(_sourceChooser.getIndex() - 1);
	}

	private void nextSourcePart() {
		if (_sourceChooser.getIndex() < _sourceChooser.getIndexCount() - 1) {
			_sourceChooser.setIndex(_sourceChooser.getIndex() + 1);
		}
	}

	/**
	 * Jumps to the final index, count minus one; with five parts that is index 4.
	 */
	private void lastSourcePart() {
		_sourceChooser.setIndex(_sourceChooser.getIndexCount() - 1);
	}

	private void firstTargetPart() {
		_targetChooser.setIndex(0);
	}

	/**
	 * Same bounded stepping as for sources, applied to the target chooser.
	 */
	private void previousTargetPart() {
		if (_targetChooser.getIndex() > 0)
			_targetChooser.setIndex(_targetChooser.getIndex() - 1);
	}

	private void nextTargetPart() {
		if (_targetChooser.getIndex() < _targetChooser.getIndexCount() - 1)
			_targetChooser.setIndex(_targetChooser.getIndex() + 1);
	}

	private void lastTargetPart() {
		_targetChooser.setIndex(_targetChooser.getIndexCount() - 1);
	}
}
