/*
 * Three independent server-side flags that steer replacing an assembly. They control whether the
 * root-description mesh of existing parts in the target is cleared, whether parts without a match
 * are created, and whether parts left without a mesh in the root description are deleted. Each
 * getter reads and each setter writes the same key, and nothing here orders or combines the flags.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Assembly Import", hint = "Options for replacing an assembly.")
public class ReplaceAssemblyImportOptions extends ClientServerObject {

  public ReplaceAssemblyImportOptions(ClientServerObjectKey key) {
    super(key);
  }
  
  @StarBeanProperty(display = "Clear Existing Parts", hint = "Clears the mesh in the root description for all existing parts in the target assembly.")
  public boolean getClearExistingParts() {
    return getBoolean("ClearExistingParts");
  }
  
  public void setClearExistingParts(boolean clearExistingParts) {
    set("ClearExistingParts", clearExistingParts);
  }
  
  @StarBeanProperty(display = "Create New Parts", hint = "Create a new part in target assembly if a matching part is not found.")
  public boolean getCreateNewParts() {
    return getBoolean("CreateNewParts");
  }
  
  public void setCreateNewParts(boolean createNewParts) {
    set("CreateNewParts", createNewParts);
  }
  
  @StarBeanProperty(display = "Delete Empty Parts", hint = "Delete parts that do not have a mesh in the root description from the target assembly.")
  public boolean getDeleteEmptyParts() {
    return getBoolean("DeleteEmptyParts");
  }
  
  public void setDeleteEmptyParts(boolean deleteEmptyParts) {
    set("DeleteEmptyParts", deleteEmptyParts);
  }
}
