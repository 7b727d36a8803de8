/*
 * Builds the threshold diagnostics pane, stacking a summary table of thresholds, an Execute
 * button, a browse panel and a hidden read-only error description area. Pressing Execute refreshes
 * the table and then runs the controller's threshold diagnostics inside a
 * GeometryRepairLockOperation. The table is also refreshed whenever the controller's error-count
 * observable notifies the observer registered in the constructor. onClose removes that observer
 * and, unless hasManagePanelBeenOpened is set, re-enables every threshold whose prior enabled
 * state was true.
 */
package star.meshing.geometryrepair.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.geometryrepair.GeometryRepairLockOperation;
import star.meshing.geometryrepair.GeometryRepairWidgetBase;
import star.meshing.geometryrepair.GeometryRepairWidgetDiagnosticsOptions;
import star.meshing.geometryrepair.GeometryRepairWidgetThresholdBase;
import star.meshing.geometryrepair.GeometryRepairWidgetThresholdManager;
import star.vis.Scene;

/***************************************************************************************************
 * Pane that runs the threshold geometry diagnostics and lets the user browse the errors found.
 * 
 */
public class GeometryRepairWidgetDiagnosticsPane extends GeometryRepairWidgetPane 
{

  /**
   * Returned by getPersistenceKey to identify this pane.
   */
  private static final String DND_KEY = "GeometryRepairWidgetDiagnosticsPane";

  @StarField("Geometry Diagnostics")
  public final static String DIAGNOSTICS_CONTROL = Localizer.getField("DIAGNOSTICS_CONTROL");

  @StarField("Execute")
  public final static String EXECUTE = Localizer.getField("EXECUTE");
  @StarField("Identify errors.")
  public final static String RUN_DIAGNOSIS_TIP = Localizer.getField("RUN_DIAGNOSIS_TIP");

  @StarField("linux")
  public final static String LINUX = Localizer.getField("LINUX");

 /** GeometryRepairPanel */
 private GeometryRepairWidgetPanel _panel = null;

 public static final int TABLE_PREF_HEIGHT = 106;
 public static final int TABLE_PREF_WIDTH = 330;

  private Scene _scene = null;
  JButton _runDiagnosisButton = null;
  public GeometryThresholdDiagnosticsSummaryTable _thresholdSummaryTable = null;

  public GeometryRepairWidgetBrowsePanel _browsePanel = null; 

  private ErrorCountChangeObserver _errorCountChangeObserver;

  private GeometryRepairWidgetBase _widget = null;

  GeometryRepairWidgetDiagnosticsOptions _opts = null;

  GeometryRepairWidgetThresholdManager _manager = null;

  private JTextArea _errorDescription;

  private boolean hasManagePanelBeenOpened = false;


  /***********************************************************************************************
   * The only constructor.
   * 
   * @param panel Geometry Repair Panel.
   */
  public GeometryRepairWidgetDiagnosticsPane(GeometryRepairWidgetPanel panel) 
  {
    super(panel, DIAGNOSTICS_CONTROL);
    _panel = panel;
    _widget = panel.getWidget();
    _opts = _widget.getDiagnosticsController().getOptions();
    // _manager must be assigned before getTableHeight runs further down in the constructor,
    // because the table height is computed from its enabled threshold count.
    _manager = _opts.getThresholdDiagnosticsManager();

    JPanel p = NeoGui.createVerticalPanel();

    // Threshold summary table.

    Dimension dims = new Dimension(TABLE_PREF_WIDTH, TABLE_PREF_HEIGHT);
    _thresholdSummaryTable = new GeometryThresholdDiagnosticsSummaryTable(_panel, dims, this);
    _thresholdSummaryTable.setEnabled(true);
    _thresholdSummaryTable.setAlignmentX(0.5f);
    _thresholdSummaryTable.setMaximumSize(new Dimension(Short.MAX_VALUE, 160));
    _thresholdSummaryTable.setPreferredSize(new Dimension(TABLE_PREF_WIDTH, getTableHeight()));

    _runDiagnosisButton = new JButton(EXECUTE);

    _runDiagnosisButton.setToolTipText(RUN_DIAGNOSIS_TIP);

    _runDiagnosisButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        runDiagnosis();
      }
    });


    // Registered here and removed again in onClose, so that the pane stops refreshing the table
    // once it is closed.
    _errorCountChangeObserver = new ErrorCountChangeObserver();
    getWidget().getDiagnosticsController().getErrorCountChangedObservable().addObserver(_errorCountChangeObserver);

    _browsePanel = new GeometryRepairWidgetBrowsePanel(_panel, this);

    _errorDescription = new JTextArea("");
    _errorDescription.setBackground(getBackground());
    _errorDescription.setEditable(false);
    _errorDescription.setLineWrap(true);
    _errorDescription.setWrapStyleWord(true);
    // The area starts hidden with empty text until ShowErrorDescription receives a non-empty
    // description.
    ClearErrorDescription();

    p.add(_thresholdSummaryTable);
    p.add(NeoGui.unrelatedVerticalStrut());
    p.add(NeoGui.createCenteredHorizontalBoxPanel(_runDiagnosisButton));
    add(p);
    add(NeoGui.unrelatedVerticalStrut());
    add(_browsePanel);
    add(NeoGui.unrelatedVerticalStrut());
    add(_errorDescription);
    
  } // GeometryRepairWidgetDiagnosticsPane


  /**
   * Run threshold diagnostics.
   */
  protected void runDiagnosis()
  {    
    // The table is refreshed before the run starts, and the run itself is wrapped in a lock
    // operation built on the panel's simulation process object.
    updateSummaryTable();
    new RunThresholdDiagnosticsOperation(_panel.getSimulationProcessObject(),  _panel).execute();    
  }


  /**
   * Update the browse panel after an diagnosis run.
   * @param numActiveThresholds
   *            Number of active thresholds for which there is data in thresholdDiagnosis.
   */
  public void updateBrousePanel(int numActiveThresholds)
  {
    _browsePanel.updateBrouseButtons(numActiveThresholds);
    
  } // updateBrousePanel


  /**
   * Update the widget threshold table summary after an diagnosis run.
   */
  protected void updateSummaryTable()
  {
    _thresholdSummaryTable.updateSummaryTable();
    
  } // updateSummaryTable


  @StarOperation(title = "Running Diagnostics")
  private class RunThresholdDiagnosticsOperation extends GeometryRepairLockOperation
  {
    public RunThresholdDiagnosticsOperation(final SimulationProcessObject spo, final GeometryRepairWidgetPanel panel)
    {
      super(spo, panel);
    }

    @Override
    protected void performAction()
    {
      _widget.getDiagnosticsController().runThresholdDiagnostics();
    }
  }

  public void onClose() {
    
    super.onClose();

    // Thresholds are restored only while the flag is still false. Each threshold whose
    // getPriorEnabledState is true is re-enabled, and thresholds with a false prior state are left
    // as they are rather than disabled.
    if (!hasManagePanelBeenOpened) 
    {
      // These locals shadow the fields of the same name and re-read the manager through the
      // panel's widget.
      GeometryRepairWidgetDiagnosticsOptions _opts = _panel.getWidget().getDiagnosticsController().getOptions();
      GeometryRepairWidgetThresholdManager _manager = _opts.getThresholdDiagnosticsManager();
      // The children are copied into a Vector for indexed access, while the loop bound is read
      // from the manager on each pass.
      Vector<Object> allThresholds = new Vector<Object>(_manager.getChildren());  
      GeometryRepairWidgetThresholdBase threshold = null;
 
      for (int i = 0; i < _manager.getChildrenCount(); i++)
      {
        threshold = (GeometryRepairWidgetThresholdBase) allThresholds.elementAt(i);        
        if (threshold.getPriorEnabledState()) 
        {
          threshold.setIsEnabled(true);
        }
      }
    }

    if(_errorCountChangeObserver != null)
    {
      getWidget().getDiagnosticsController().getErrorCountChangedObservable().deleteObserver(_errorCountChangeObserver);
    }
    
  } // onClose


  private class ErrorCountChangeObserver extends NeoObserver 
  {
    public void update(NeoSubject subject, Object arg) 
    {
      NeoProperty props = (NeoProperty) arg;
      // Any notification refreshes the whole summary table.
      updateSummaryTable();     
    }
  }

  @Override
  public String getPersistenceKey() 
  {
    return DND_KEY;
  }

  public void ShowErrorDescription(String description) {
    // The area is visible only for a non-null, non-empty description, and the text is set either
    // way, so passing null or an empty string also hides it.
    _errorDescription.setVisible(null != description && !description.isEmpty());
    _errorDescription.setText(description);
  }

  public void ClearErrorDescription() {
    _errorDescription.setText("");
    _errorDescription.setVisible(false);
  }

  /**
   * The height is 18 pixels per enabled threshold plus padding, clamped per platform. For example,
   * on the non-LINUX branch 3 enabled thresholds give 54+30=84, which is raised to 102; 6 give
   * 108+30=138, which is kept; 9 give 162+30=192, which is cut to 174.
   */
  protected int getTableHeight()    
  {
    String os = System.getProperty("os.name").toLowerCase();
    int height = _manager.getEnabledThresholdCount() * 18;

    // os.name is lower-cased before the comparison with LINUX. That branch adds 20 and clamps to
    // 92..164, ten pixels below the other branch at each step.
    if (os.equals(LINUX))
    {
      height += 20;  
      if (height < 92)
        height = 92;
      else if (height > 164) 
        height = 164;
    }
    else
    {
      height += 30;
      if (height < 102)
        height = 102;
      else if (height > 174) 
        height = 174;
    }      

    return height;

  }
  
  
} // GeometryRepairWidgetDiagnosticsPane
