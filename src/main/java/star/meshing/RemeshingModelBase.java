/*
 * Model that owns a server-side group of mesh operations, "Operations", to execute. The property
 * getter wraps the group in a selector input, and the setter applies the chosen selection back to
 * that group.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.Model;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Remeshing Model Base", hint = "Remeshing model base")
public class RemeshingModelBase extends Model {

  /**
   * Creates a new Remeshing Model Base
   *
   * @param key
   */
  public RemeshingModelBase(ClientServerObjectKey key) {
    super(key);
  }
  
  public MeshOperationGroup getOperations() {
    return (MeshOperationGroup) getClientServerObject("Operations");
  }
  
  @StarBeanProperty(display = "Mesh Operations", hint = "Mesh operations to execute")
  public DynamicQuerySelectorInput getOperationsInput() {
    // A new input is built on each call, so edits reach the group only when they are passed to
    // setOperationsInput.
    return new DynamicQuerySelectorInput(getOperations());
  }
  
  public void setOperationsInput(DynamicQuerySelectorInput i) {
    i.applyTo(getOperations());
  }
  
  /**
   * @return journal snippet
   */
  @Override
  public String journalChild(final ClientServerObject child) {
    String j= asJournalSymbol() + ".";
    
    if (child == getOperations()) {
      j += "getOperations()";
    } else {
      // Any child other than the operations group is journaled by Model.
      j = super.journalChild(child);
    }
    
    return j;
  }  

}
