/*
 * A mesh-operation tree node for output-parts operations whose copy/paste menu group offers Copy
 * and Paste.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.meshing.OutputPartsMeshOperation;

public class OutputPartsMeshOperationNode extends MeshOperationNode {

  public OutputPartsMeshOperationNode(OutputPartsMeshOperation operation) throws IntrospectionException {
    super(operation);
  }

  @Override
  protected List<SystemAction> getCopyPasteActions() {
    // A new list is built on each call, holding Copy then Paste in that order.
    final List<SystemAction> acts = new LinkedList<SystemAction>();
    acts.add(SystemAction.get(CopyAction.class));
    acts.add(SystemAction.get(PasteAction.class));
    return acts;
  }
}
