/*
 * Lets the user reorder mesh operations in a table, and applies the new order to the mesh
 * operation manager only after checking that no operation would run before one whose parts it
 * depends on. The panel loads the manager's children in comparator order and keeps replace-parts
 * operations out of the table. On export it puts those operations first, followed by the table
 * rows. onOk validates the table order, then calls the base dialog's onOk and hides the window. A
 * failed check shows a red message under the table and leaves the dialog open.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import org.openide.DialogDescriptor;

import star.base.neo.NamedObject;
import star.base.neo.NeoGui;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.BasicDialog;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.AutoMeshOperation;
import star.meshing.CustomMeshControlManager;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshOperationPart;
import star.meshing.ReplacePartsOperation;
import star.meshing.SimulationMeshPartDescriptionSourceManager;
import star.meshing.VolumeCustomMeshControl;

@StarDialog(title="Reorder Mesh Operations")
public class ReorderMeshOperationsDialog extends PartsReorderDialogBase
{
  @StarField("Order")
  public static final String ORDER = Localizer.getField("ORDER");
  
  @StarField("Mesh Operation")
  public static final String OPERATION = Localizer.getField("OPERATION");
  
  private final MeshOperationManager _manager;
  private ReorderMeshOperationsPanel _panel;
  private final ApplyActionListener _applyActionListener = new ApplyActionListener();
  private DialogDescriptor _desc;
  /**
   * Only Cancel closes the dialog by itself; OK leaves it open so a failed validation can show its
   * message, and onOk hides it after success.
   */
  private static final Object[] CLOSE_OPTIONS = new Object[]{BasicDialog.LBL_CANCEL};
  /**
   * Set once the new order has been applied, so a second OK press cannot apply it again.
   */
  private boolean _reorderComplete = false;
  
  public ReorderMeshOperationsDialog(MeshOperationManager manager)
  {
    _manager = manager;
  }
  
  protected SimulationPanel createPanel()
  {
    _panel = new ReorderMeshOperationsPanel(_manager);
    return _panel;
  }
  
  @Override
  protected void onOk()
  {
    // Validation runs first and shows any error; the order is applied and the dialog hidden only
    // if it passes and no earlier OK has already applied it.
    if (_panel.validateNewOrdering() && !_reorderComplete)
    {
      _reorderComplete = true;
      super.onOk();
      getDialog().setVisible(false);
    }
  }
  
  @Override
  protected DialogDescriptor createDescriptor(SimulationProcessObject simDataObj)
  {
    _desc = super.createDescriptor(simDataObj);
    _desc.setClosingOptions(CLOSE_OPTIONS);
    return _desc;
  }
  
  protected ActionListener getActionListener()
  {
    return _applyActionListener;
  }
  
  private class ReorderMeshOperationsPanel extends PartsReorderPanelBase
  {
    /**
     * Operations shown as table rows, in manager comparator order; ReplacePartsOperations are held
     * separately in _replacePartsOperations and never appear as rows.
     */
    Vector<MeshOperation> _operationData = null;
    Vector<MeshOperation> _replacePartsOperations = null;

    private final MeshOperationManager _manager;
    private JTextArea _errorLabel = null;
    private JPanel _errorPanel = null;
    
    public ReorderMeshOperationsPanel(MeshOperationManager manager)
    {
      super(manager);
      _manager = manager;
      _operationData = new Vector<MeshOperation>();
      _replacePartsOperations = new Vector<MeshOperation>();
      importDataFromManager();
      
      // The current width of column 1 is handed to the table model together with the rows.
      TableColumn c = _priorityList.getTableHeader().getColumnModel().getColumn(1);
      
      Vector<NamedObject> data = new Vector<NamedObject>();
      for (MeshOperation operation : _operationData)
      {
        data.add(operation);
      }
      setPriorityData(data);
      
      _priorityTableModel.setPriorityData(data, c.getWidth());
      _priorityTableModel.fireTableDataChanged();
      
      createErrorPanel();
    }
    
    private void createErrorPanel()
    {
      JPanel southPanel = NeoGui.createVerticalPanel();
      southPanel.add(NeoGui.relatedVerticalStrut());
      
      _errorLabel = new JTextArea();
      _errorLabel.setForeground(Color.RED);
      // A null background makes the text area take its parent's background, so the message reads
      // like a label.
      _errorLabel.setBackground(null);
      _errorLabel.setEditable(false);
      _errorLabel.setLineWrap(true);
      _errorLabel.setWrapStyleWord(true);
      _errorLabel.setFocusable(false);
      
      JLabel iconLabel = new JLabel();
      iconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
      _errorPanel = NeoGui.createGroupLayoutPanel(iconLabel, _errorLabel);
      _errorPanel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
      // Hidden until a validation check fails; a later successful validation hides it again.
      _errorPanel.setVisible(false);
      
      southPanel.add(_errorPanel);
      add(southPanel, BorderLayout.SOUTH);
    }

    @Override
    protected void setColumnNames()
    {
      _priorityTableModel.setColumnNames(ORDER, OPERATION);
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected void importDataFromManager()
    {
      // The children are copied into a list so they can be sorted with the manager's comparator
      // before being split into the two groups.
      _operationData.clear();
      List<Object> operations = new ArrayList<Object>();
      for (Object object : _manager.getChildren())
      {
        operations.add(object);
      }
      Collections.sort(operations, _manager.getChildrenComparator());
      for (Object operation : operations)
      {
        if (operation instanceof ReplacePartsOperation)
        {
          _replacePartsOperations.add((MeshOperation) operation);
        }
        else
        {
          _operationData.add((MeshOperation) operation);
        }
      }
    }
    
    @Override
    protected void exportDataToManager()
    {
      Vector<MeshOperation> newOrder = new Vector<MeshOperation>();
      // The vector is sized to every child so each slot can be set by index. Example: two
      // replace-parts operations and three rows fill slots 0 and 1 with the former, and slots 2 to
      // 4 with the rows in table order.
      newOrder.setSize(_manager.getChildrenCount());

      int offset = _replacePartsOperations.size();

      for (int i = 0; i < offset; i++)
      {
        newOrder.setElementAt(_replacePartsOperations.get(i), i);
      }

      for (int i = 0; i < _objectData.size(); i++)
      {
        newOrder.setElementAt(((MeshOperation) _objectData.get(i)), i + offset);
      }

      _manager.reorderMeshOperations(newOrder);

      SimulationMeshPartDescriptionSourceManager man = 
        (SimulationMeshPartDescriptionSourceManager) _manager.getSimulation().get(
            SimulationMeshPartDescriptionSourceManager.class);
      // Observers of the part description sources are notified only after the manager holds the
      // new order.
      man.getChangedObservable().notifyObservers();

    }
    
    
    @SuppressWarnings("unchecked")
    private boolean validateNewOrdering()
    {
      List<MeshOperation> operations = new ArrayList<MeshOperation>();
      List<List<MeshOperationPart>> mops = new ArrayList<List<MeshOperationPart>>();
      
      // For each operation, in the new table order, collects its input parts made by an operation
      // whose current index is lower than its own; parts with no producing operation are skipped.
      for (NamedObject object : _objectData)
      {
        MeshOperation operation = (MeshOperation)object;
        operations.add(operation);
        List<MeshOperationPart> parts = new ArrayList<MeshOperationPart>();
        GeometryObjectGroup gog = operation.getInputGeometryObjects();
        Collection<GeometryPart> gps = gog.getLeafParts();
        for (GeometryPart gp : gps)
        {
          if (gp instanceof MeshOperationPart)
          {
            MeshOperationPart mop = (MeshOperationPart)gp;
            if (mop.getOperation() != null && mop.getOperation().getIndex() < operation.getIndex())
            {
              parts.add(mop);
            }
          }
        }
        mops.add(parts);
      }
      
      for (int i = 0; i < operations.size(); i++)
      {
        List<MeshOperationPart> list = mops.get(i);
        for (MeshOperationPart mop : list)
        {
          MeshOperation operation = mop.getOperation();
          // Fails when the producer now sits after the consumer. Example: A makes part p used by
          // B, and the rows become B, A; for B at position 0, lastIndexOf(A) is 1, so the reorder
          // is refused. A producer absent from the rows, such as a replace-parts operation, gives
          // -1 and never fails.
          if (operations.lastIndexOf(operation) > i)
          {
            String errMsg =  "Cannot Reorder." +
                " Reordering will cause Part : " +  mop.getPresentationName() +" to" +
                " be removed from "+ operations.get(i).getPresentationName();
            _errorLabel.setText(errMsg);
            _errorPanel.setVisible(true);
            repaint();
            return false;
          }
        }
      }
      // Second check: the volume controls of each automated mesh operation may not use a part made
      // by an operation placed after it.
      int i = 0;
      for (MeshOperation obj : operations)
      {
        if (isDownstreamPartInUpstreamVolumeControl(operations, i, obj))
          return false;
        i++;
      }
      
      // Reached only when both checks pass, so any message left from an earlier failed attempt is
      // cleared.
      _errorPanel.setVisible(false);
      repaint();
      return true;
    }
    
    /**
     * Returns true, after showing the error message, when thisOp is an AutoMeshOperation with a
     * volume custom control using a part made by an operation positioned after index in the new
     * order. Unlike the input-part check, the producer's current index is not compared. Any other
     * operation type returns false.
     */
    private boolean isDownstreamPartInUpstreamVolumeControl(List<MeshOperation> operations, int index, MeshOperation thisOp)
    {
      if (thisOp instanceof AutoMeshOperation)
      {
        AutoMeshOperation operation = (AutoMeshOperation)thisOp;
        CustomMeshControlManager cmcm = operation.getCustomMeshControls();
        Vector<VolumeCustomMeshControl> volControls = cmcm.getObjectsOf(VolumeCustomMeshControl.class);
        for (int i=0; i < volControls.size(); i++)
        {
          GeometryObjectGroup gog = volControls.elementAt(i).getGeometryObjects();
          Collection<GeometryPart> gps = gog.getLeafParts();
          for (GeometryPart part : gps)
          {
            if (part instanceof MeshOperationPart)
            {
              MeshOperationPart mop = (MeshOperationPart)part;
              MeshOperation op = mop.getOperation();
              if (op != null && operations.lastIndexOf(op) > index)
              {
                String errMsg = "Cannot Reorder. Operation : " + thisOp.getPresentationName() +
                    " has a Volume Control : " + volControls.elementAt(i).getPresentationName() + " that is using a " +
                    "Part : " + mop.getPresentationName() + " generated by upstream of the Operation: " + op.getPresentationName();
                _errorLabel.setText(errMsg);
                _errorPanel.setVisible(true);
                repaint();
                return true;
              }
            }
          }
        }
      }
      return false;
    }
  }
  
  protected class ApplyActionListener implements ActionListener
  {
    @Override
    public void actionPerformed(ActionEvent e)
    {
      // Only Help and OK events reach processResult; events from any other source are ignored by
      // this listener.
      if (e.getSource().equals(BasicDialog.LBL_HELP) || e.getSource().equals(BasicDialog.LBL_OK))
      {
        processResult(e.getSource());
      }
    }
  }
}
