/*
 * Collects a geometry part, a colour and a name, then creates an empty part surface on that part
 * through the panel's part widget. The constructor builds three label/component rows for a group
 * layout: the part selector, the colour button and the name field. Apply is enabled only when the
 * name is non-empty and a part is selected; this is re-checked on every text edit, every selection
 * change and each getContent call. onOk creates the surface and pushes it into the caller's
 * surface selector.
 */
package star.meshing.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import star.base.neo.ClientServerObject;
import star.base.neo.CsoKeyProvider;
import star.base.neo.DoubleVector;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;

/**
 * 为表面网格小部件面板创建新的零件表面的对话框
 */
@StarDialog(title="Create New Part Surface")
public class CreateNewPartSurfaceDialog extends OkCancelDialog {

  /**
   * Each annotation supplies the default text, and Localizer.getField looks up the localized value
   * for the key.
   */
  @StarField("Geometry Part")
  public static final String PART_LABEL = Localizer.getField("PART_LABEL");

  @StarField("New Part Surface")
  public static final String NEW_PART_SURFACE_NAME = Localizer.getField("NEW_PART_SURFACE_NAME");

  @StarField("Enter name of new Part Surface")
  public static final String NEW_BOUNDARY_NAME_TIP = Localizer.getField("NEW_BOUNDARY_NAME_TIP");

  @StarField("Part Surface Color")
  private final static String PART_SURFACE_COLOR = Localizer.getField("PART_SURFACE_COLOR");

  @StarField("Choose the color to be specified for this new part surface")
  private final static String PART_SURFACE_COLOR_TIP = Localizer.getField("PART_SURFACE_COLOR_TIP");

  /**
   * Source of the simulation, the filter model, the face selection and the part widget that
   * creates the surface.
   */
  private SurfaceMeshWidgetPanel _panel = null;

  // 零件清单
  private List<GeometryPart> _partList;

  /**
   * Its text is passed unchanged as the new surface's name.
   */
  private JTextField _newSurfaceName;

  /**
   * Built once in the constructor and returned by every getContent call.
   */
  private JPanel _contentPanel;

  // 要选择的零件
  private ObjectSelectorField _partSelector = null;

  // 零件标签
  private JLabel _partLabel = null;

  // 零件表面选择器
  private ObjectSelectorField _surfaceSelector = null;

  // 选择用于面的颜色
  private ColorChooserButton _partSurfaceColorButton = null;

  public CreateNewPartSurfaceDialog(SurfaceMeshWidgetPanel panel, List<GeometryPart> partList,
      ObjectSelectorField surfaceSelector) {
    _panel = panel;
    _surfaceSelector = surfaceSelector;

    // Parallel lists: the label at index i is paired with the component at index i, so rows must
    // be added to both in the same order.
    List<JLabel> labels = new ArrayList<JLabel>();
    List<Component> components = new ArrayList<Component>();

    // 按名称排序零件
    _partList = Collections.synchronizedList(partList);
    Collections.sort(_partList, new Comparator<GeometryPart>() {
      public int compare(GeometryPart gp1, GeometryPart gp2) {
        String gp1Name = gp1.getPresentationName().toLowerCase();
        String gp2Name = gp2.getPresentationName().toLowerCase();
        return gp1Name.compareTo(gp2Name);
      }
    });

    Simulation sim = _panel.getWidget().getSimulation();

    FilterModel filterModel = _panel.getPartWidget().getActivePartsFilterModel();

    GeometryPart initialPart = null;

    // Parts选中脸
    List<GeometryPart> parts = (List<GeometryPart>) _panel.getWidget().getSelectController().queryFaceSelectionParts();

    // A part is preselected only when faces are selected on exactly one part. With zero or several
    // parts, initialPart stays null and nothing is preselected.
    if (parts.size() == 1) {
      initialPart = parts.get(0);
    }

    // Single-select within the part widget's context, limited by its active-parts filter model.
    SelectorDescriptor descriptor = new SelectorDescriptor.Builder(sim, filterModel).selected(initialPart)
        .multiSelect(false).context(new CsoKeyProvider[]{_panel.getPartWidget()}).build();

    _partSelector = new ObjectSelectorField(descriptor);
    _partSelector.setCompact(true);
    _partSelector.setEnabled(true);
    _partSelector.addSelectionListener(new SelectionListener() {
      @Override
      public void selectionChanged(SelectionEvent e) {
        updateApplyButton();
      }
    });
    _partLabel = new JLabel(PART_LABEL, JLabel.RIGHT);

    labels.add(_partLabel);
    components.add(_partSelector);

    // 颜色选择
    JLabel colorLabel = new JLabel(PART_SURFACE_COLOR);
    _partSurfaceColorButton = new ColorChooserButton(_panel, PART_SURFACE_COLOR_TIP,
        ColorChooserButton.ColorChooserOption.PartSurfaceColorChooser);
    JPanel hPanel = NeoGui.createHorizontalBoxPanel();
    hPanel.add(_partSurfaceColorButton);
    hPanel.add(NeoGui.relatedHorizontalStrut());
    hPanel.add(Box.createHorizontalGlue());

    labels.add(colorLabel);
    components.add(hPanel);

    // 名称输入
    JLabel nameLabel = new JLabel(NEW_PART_SURFACE_NAME, JLabel.RIGHT);
    _newSurfaceName = new JTextField();
    _newSurfaceName.setToolTipText(NEW_BOUNDARY_NAME_TIP);
    _newSurfaceName.setColumns(15);

    labels.add(nameLabel);
    components.add(_newSurfaceName);

    _contentPanel = NeoGui.createGroupLayoutPanel(labels, components);
    _contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

    // Every insert or remove applies the same name-and-selection rule as updateApplyButton.
    _newSurfaceName.getDocument().addDocumentListener(new DocumentListener() {
      public void changedUpdate(DocumentEvent e) {
        Document document = e.getDocument();

        if (document.getLength() > 0 && _partSelector.hasSelection()) {
          enableApply(true);
        } else {
          enableApply(false);
        }
      }

      public void insertUpdate(DocumentEvent e) {
        changedUpdate(e);
      }

      public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
      }
    });
    // Apply starts disabled because the name field is empty.
    enableApply(false);
  }

  @Override
  protected Component getContent(SimulationProcessObject simDataObj) {
    // Re-checks Apply each time the content is requested. For example, a preselected part with an
    // empty name still leaves Apply disabled.
    updateApplyButton();
    return _contentPanel;
  }

  private void updateApplyButton() {
    Document document = _newSurfaceName.getDocument();
    if (document.getLength() > 0 && _partSelector.hasSelection()) {
      enableApply(true);
    } else {
      enableApply(false);
    }
  }


  /**
   * Does nothing when the dialog was given a null surface selector.
   */
  public void selectPartSurface(PartSurface surface) {
    if (_surfaceSelector != null) {
      updateSelection(_surfaceSelector, surface);
    }
  }

  /**
   * Copies the selector's current descriptor and changes only the selected object. It then flags
   * the descriptor for selection validation before setting it.
   */
  private void updateSelection(ObjectSelectorField selector, ClientServerObject obj) {
    ModelDescriptor old = selector.getModelDescriptor();
    SelectorDescriptor descriptor = new SelectorDescriptor.Builder(old).selected(obj).build();
    descriptor.setSelectionValidationRequired(true);

    selector.setModelDescriptor(descriptor);
  }

  @Override
  public void show(SimulationProcessObject simDataObj) {
    super.show(simDataObj);

  }

  public void onOk() {
    // Resolves the selector's keys into parts. Because the selector is single-select, only the
    // first entry is used.
    ArrayList<GeometryPart> parts = new ArrayList<GeometryPart>(SelectorUtils
        .<GeometryPart>createObjects(_panel.getPartWidget().getSimulation(), _partSelector.getSelected()));

    // With no part chosen, the method returns without creating anything.
    if (parts.isEmpty()) {
      return;
    }

    GeometryPart gp = parts.get(0);

    String newPartSurfaceName = _newSurfaceName.getText();
    DoubleVector pscolor = _partSurfaceColorButton.getVectorColor();
    // The name is passed untrimmed, together with the colour vector from the button.
    PartSurface createdSurface = _panel.getPartWidget().createEmptyPartSurfaceWithDependency(newPartSurfaceName, gp,
        pscolor);

    // Makes the new surface the selection of the caller's surface selector.
    selectPartSurface(createdSurface);
  }

}
