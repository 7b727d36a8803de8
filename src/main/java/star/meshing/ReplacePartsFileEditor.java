/*
 * Provides the property-sheet editor for a replace-parts operation's file input. A cell can either
 * pick a file through the inherited server file chooser or bind a file path parameter through an
 * object selector. attachEnv must run first: it records the env, the source nodes and whether the
 * property is writable, and builds the file filter lists. Mouse events on the rendered cell go
 * through getCustomEditor(MouseEvent), which picks the selector, the chooser or nothing. When the
 * env turns valid after the selector dialog, updateValue assigns the chosen parameter to every
 * replace-parts operation among the sources.
 */
package star.meshing;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import javax.swing.JTable;

import org.openide.explorer.propertysheet.InplaceEditor;
import org.openide.explorer.propertysheet.MultiCustomEditorSupport;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.explorer.propertysheet.StringInplaceEditor;
import org.openide.nodes.Node;

import star.base.neo.NeoGui;
import star.base.neo.ui.ClientServerObjectNode;
import star.common.CadImportExtensions;
import star.common.FilePathGlobalParameter;
import star.common.Simulation;
import star.common.StarColor;
import star.coremodule.beaninfo.DualCustomEditor;
import star.coremodule.beaninfo.NetbeansPropertyUtils;
import star.coremodule.beaninfo.ServerFileEditor;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ui.ReplacePartsFilePathParameterSelector;
import star.meshing.ui.ReplacePartsOperationNode;

public class ReplacePartsFileEditor extends ServerFileEditor implements MultiCustomEditorSupport, InplaceEditor.Factory {
	@StarField("<Different Values>")
	private static final String DIFF_VALUES = Localizer.getField("DIFF_VALUES");
	@StarField("Click to open file parameter list")
	private static final String PARAMETER_BUTTON_TOOLTIP = Localizer.getField("PARAMETER_BUTTON_TOOLTIP");

	/**
	 * Order must match DISC_DESCRIPTIONS, because getAllowedExtensions pairs the two arrays by
	 * index.
	 */
	private static final String[] DISC_EXTENSIONS = new String[] { "dbs", "inp", "pat, ntl, neu", "fro", "stl", "jt", "bif" };

	@StarField("STAR-CD pro-STAR Surface Mesh")
	private static final String DBS_FILE = Localizer.getField("DBS_FILE");
	@StarField("STAR-CD pro-STAR Shell Input (cell/vertex) File")
	private static final String PROSTAR_FILE = Localizer.getField("PROSTAR_FILE");
	@StarField("PATRAN Shells")
	private static final String PATRAN_FILE = Localizer.getField("PATRAN_FILE");
	@StarField("FELISA Front Surface")
	private static final String FRO_FILE = Localizer.getField("FRO_FILE");
	@StarField("STL Surface")
	private static final String STL_FILE = Localizer.getField("STL_FILE");
	@StarField("${Branding.CADX_MEDINA} Binary Input File")
	private static final String BIF_FILE = Localizer.getField("BIF_FILE");
	@StarField("${Branding.CADX_JTOPEN} Surface Mesh")
	private static final String JT_FILE = Localizer.getField("JT_FILE");
	@StarField("All Importable Files")
	private static final String ALL_IMPORT_FILES = Localizer.getField("ALL_IMPORT_FILES");
	/**
	 * The first argument is a description and the second an extension list, so STL_FILE with "stl"
	 * gives "STL Surface (*.stl)".
	 */
	@StarField("%1$s (*.%2$s)")
	private static final String DESC_FORM = Localizer.getField("DESC_FORM");

	private static final String[] DISC_DESCRIPTIONS = new String[] { DBS_FILE, PROSTAR_FILE, PATRAN_FILE, FRO_FILE,
			STL_FILE, JT_FILE, BIF_FILE };

	private DualCustomEditorInvoker renderer;
	private PropertyEnv env;
	private ObjectSelector selector;
	/**
	 * Held in a field so that the same listener instance can later be removed from the env.
	 */
	private PropertyChangeListener envPropertyListener = this::updateValue;
	/**
	 * Set from property.canWrite in attachEnv; the renderer's setEnabled uses this in place of its
	 * argument.
	 */
	private boolean editable = true;

	@Override
	public void attachEnv(PropertyEnv env) {
		Node.Property<?> property = (Node.Property<?>) env.getFeatureDescriptor();
		// Set properties using property.setValue(<String>, <Object>)
		env.registerInplaceEditorFactory(this);
		// Customize the inplace editor:
		property.setValue("canEditAsText", Boolean.FALSE);

		editable = property.canWrite();

		// Sets the source to be a Node[] that contains the source parts
		Node[] nodes = NetbeansPropertyUtils.getSourceNodesFromPropertyEnv(env);
		// Stored before super.attachEnv, so getSource can return these nodes as an Object[] rather
		// than falling back to env beans.
		setSource(nodes);

		super.attachEnv(env);
		this.env = env;

		ArrayList<String> allExtensions = new ArrayList<>();
		ArrayList<String> formattedDescriptions = new ArrayList<>();
		getAllowedExtensions(getSimulation(), allExtensions, formattedDescriptions);

		setFileFilterExtensions(allExtensions.toArray(new String[allExtensions.size()]));
		setFilterDescriptions(formattedDescriptions.toArray(new String[formattedDescriptions.size()]));
	}

	/**
	 * Compares whole entries, ignoring case.
	 */
	private static boolean isDiscreteExtension(String ext) {
		for (int i = 0; i < DISC_EXTENSIONS.length; ++i) {
			if (DISC_EXTENSIONS[i].equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears both lists, then fills them in parallel. First comes an "all importable" entry, then
	 * the discrete entries, then the CAD entries that the discrete list does not already cover.
	 * Entry 0's extension is then replaced by all the other extensions joined with ", ", and every
	 * later description is formatted with its extension.
	 */
	public static void getAllowedExtensions(Simulation sim, ArrayList<String> allExtensions,
			ArrayList<String> formattedDescriptions) {
		CadImportExtensions extensions = new CadImportExtensions(sim, false, false, false, true);
		String[] rawCadDescriptions = extensions.getDescriptions();
		String[] rawCadExtensions = extensions.getExtensions();

		// The extra slot is for the leading all-files entry.
		allExtensions.ensureCapacity(DISC_EXTENSIONS.length + rawCadExtensions.length + 1);
		formattedDescriptions.ensureCapacity(DISC_EXTENSIONS.length + rawCadExtensions.length + 1);

		allExtensions.clear();
		formattedDescriptions.clear();

		// This empty extension is only a placeholder, overwritten by the joined list further down.
		allExtensions.add("");
		formattedDescriptions.add(ALL_IMPORT_FILES);

		for (int i = 0; i < DISC_EXTENSIONS.length; ++i) {
			allExtensions.add(DISC_EXTENSIONS[i]);
			formattedDescriptions.add(DISC_DESCRIPTIONS[i]);
		}

		for (int i = 0; i < rawCadExtensions.length; ++i) {
			// Extensions already in the discrete list are skipped
			// (prevents duplicates)
			if (!isDiscreteExtension(rawCadExtensions[i])) {
				allExtensions.add(rawCadExtensions[i]);
				formattedDescriptions.add(rawCadDescriptions[i]);
			}
		}

		if (allExtensions.size() > 1) {
			String allImportableFiles = new String(allExtensions.get(1));
			for (int i = 2; i < allExtensions.size(); ++i) {
				allImportableFiles += ", " + allExtensions.get(i);
			}
			allExtensions.set(0, allImportableFiles);
		}

		// Starting at 1 leaves entry 0 as ALL_IMPORT_FILES with no extension suffix appended.
		for (int i = 1; i < formattedDescriptions.size(); i++) {
			String formatted = String.format(DESC_FORM, formattedDescriptions.get(i), allExtensions.get(i));
			formattedDescriptions.set(i, formatted);
		}
	}

	public InplaceEditor getInplaceEditor() {
		return null;
	}

	/**
	 * Each call builds a new renderer and overwrites the field, so the hit tests in
	 * shouldOpenParameterSelector and shouldOpenFileSelector use the newest one.
	 */
	public InplaceEditor getInplaceRenderer() {
		renderer = new DualCustomEditorInvoker(new StringInplaceEditor() {
			@Override
			public void reset() {
				super.reset();
				// A bound parameter's reference string takes precedence over the raw path; with no
				// value and several sources, the cell shows DIFF_VALUES instead.
				if (editor.getValue() != null) {
					setText(getParameter().map(FilePathGlobalParameter::getReferenceString)
							.orElse(editor.getValue().toString()));
				} else if (isMultiEdit()) {
					setText(DIFF_VALUES);
				}
			}

			@Override
			public void setValue(Object o) {
				super.setValue(o);
				if (o != null) {
					setText(o.toString());
				}
			}
		});
		return renderer;
	}

	public boolean shouldInvokeCustomEditor(MouseEvent e) {
		return true;
	}

	/**
	 * Returns null when neither selector applies, for example a release on the text area while no
	 * parameter is bound.
	 */
	public Component getCustomEditor(MouseEvent e) {
		Point p = e.getPoint();
		// Null when the event does not come from a JTable.
		Rectangle r = getCellBounds(e);

		if (shouldOpenParameterSelector(p, r)) {
			return getParameterSelector();
		} else if (shouldOpenFileSelector(p, r, e)) {
			return super.getCustomEditor();
		} else {
			return null;
		}
	}

	@Override
	public Component getCustomEditor() {
		// Without a mouse position, the bound parameter alone decides which editor opens.
		if (getParameter().isPresent()) {
			return getParameterSelector();
		} else {
			return super.getCustomEditor();
		}
	}

	/**
	 * Each call builds a new selector and registers the listener, replacing any earlier
	 * registration. The listener is removed once the env reports a valid state. Requesting
	 * validation makes the env fire that state change when the dialog is confirmed, which
	 * updateValue waits for.
	 */
	private ObjectSelector getParameterSelector() {
		ReplacePartsFilePathParameterSelector replacePartsFilePathParameterSelector;
		replacePartsFilePathParameterSelector = new ReplacePartsFilePathParameterSelector(getRootObject(),
				getParameter().orElse(null));
		selector = replacePartsFilePathParameterSelector.getObjectSelector();
		selector.setBorder(NeoGui.createDialogContentBorder());
		env.removePropertyChangeListener(envPropertyListener);
		env.addPropertyChangeListener(envPropertyListener);
		env.setState(PropertyEnv.STATE_NEEDS_VALIDATION);
		return selector;
	}

	private boolean shouldOpenParameterSelector(Point p, Rectangle r) {
		if (renderer.isOnCustomButton(p, r)) {
			return true;
		} else if (renderer.isOnInplaceEditor(p, r) && getParameter().isPresent()) {
			return true;
		}
		return false;
	}

	private boolean shouldOpenFileSelector(Point p, Rectangle r, MouseEvent e) {
		if (!renderer.isOnCustomButton(p, r) && !renderer.isOnInplaceEditor(p, r)) {
			return true;
		} else if (renderer.isOnInplaceEditor(p, r) && !getParameter().isPresent()) {
			// Only a press opens the file chooser from the text area, so other mouse event types
			// there give null.
			return e.getID() == MouseEvent.MOUSE_PRESSED;
		}
		return false;
	}

	private void updateValue(PropertyChangeEvent e) {
		if (PropertyEnv.STATE_VALID.equals(e.getNewValue())) {
			// Takes the first selected object that resolves to a FilePathGlobalParameter; other
			// selections are ignored. If none resolves, the operations stay unchanged but the
			// listener is still removed.
			Optional<FilePathGlobalParameter> parameter = selector.getSelected().stream()
					.map(sel -> SelectorUtils.createObject(getRootObject(), sel))
					.filter(FilePathGlobalParameter.class::isInstance).map(FilePathGlobalParameter.class::cast)
					.findFirst();
			if (parameter.isPresent()) {
				getReplacePartsOperationsStream()
						.forEach(replaceOp -> replaceOp.setFilePathParameter(parameter.get()));
			}
			// Removed only on a valid state, so other state changes keep the listener waiting.
			env.removePropertyChangeListener(envPropertyListener);
		}
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * The false argument excludes intercell spacing from the returned rectangle.
	 */
	private Rectangle getCellBounds(MouseEvent e) {
		if (e.getSource() instanceof JTable) {
			Point point = e.getPoint();
			JTable table = (JTable) e.getSource();
			int row = table.rowAtPoint(point);
			int col = table.columnAtPoint(point);
			return table.getCellRect(row, col, false);
		}
		return null;
	}

	/**
	 * Keeps only ReplacePartsOperationNode sources and unwraps them to their operations; any other
	 * node is dropped.
	 */
	private Stream<ReplacePartsOperation> getReplacePartsOperationsStream() {
		return Stream.of(getSource()).filter(ReplacePartsOperationNode.class::isInstance)
				.map(ReplacePartsOperationNode.class::cast).map(ClientServerObjectNode::getClientServerObject)
				.filter(ReplacePartsOperation.class::isInstance).map(ReplacePartsOperation.class::cast);
	}

	@Override
	public Object[] getSource() {
		if (super.getSource() instanceof Object[]) {
			return (Object[]) super.getSource();
		} else {
			return env.getBeans();
		}
	}

	private Optional<FilePathGlobalParameter> getParameter() {
		// findAny means that when the operations hold different parameters, any one of them may be
		// returned.
		return getReplacePartsOperationsStream().map(replaceOp -> replaceOp.getFilePathProperty().getParameter())
				.filter(Objects::nonNull).findAny();
	}

	@Override
	public void setAsText(String path) throws IllegalArgumentException {
		// While a parameter is bound, a typed path is ignored without error.
		if (!getParameter().isPresent()) {
			super.setAsText(path);
		}
	}

	private class DualCustomEditorInvoker extends DualCustomEditor {
		public DualCustomEditorInvoker(InplaceEditor inplace) {
			super(inplace);
		}

		@Override
		public void setEnabled(boolean val) {
			// Enabling follows the writability captured in attachEnv, whatever value the caller
			// passes.
			super.setEnabled(editable);
			button.setEnabled(editable);
		}

		protected String getButtonToolTip() {
			return PARAMETER_BUTTON_TOOLTIP;
		}

		protected URL getIconLocation() {
			// Chooses the white or black icon so that it contrasts with the button's background.
			String iconPath = (String) StarColor.chooseContrasting(button.getBackground(),
					"actions/icons/ParameterThumbWhite.png", "actions/icons/ParameterThumbBlack.png");
			return getClass().getResource(iconPath);
		}

		protected String getValueAsText() {
			return ReplacePartsFileEditor.this.getAsText();
		}
	}

	private boolean isMultiEdit() {
		// More than one source object counts as a multi-edit.
		return getSource().length > 1;
	}
}
