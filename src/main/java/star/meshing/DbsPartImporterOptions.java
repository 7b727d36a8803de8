package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Options for importing a STAR-CD pro-STAR database (.dbs) file to a part.
 */
@StarBean(display = "Database Import",
          hint = "Options for importing a STAR-CD pro-STAR database (.dbs) file to a part.")
public class DbsPartImporterOptions extends DiscretePartImporterOptions
{
  /**
   * Creates a DbsPartImporterOptions object with the specified client server
   * object key.
   * 
   * @param key
   *          the client server object key
   */
  public DbsPartImporterOptions(ClientServerObjectKey key)
  {
    super(key);
  }

  public String getFilename()
  {
    // Requires this object's parent to be a values manager whose parent is a
    // ReplacePartsOperation; otherwise the casts throw.
    ReplacePartsOperationValuesManager parent = (ReplacePartsOperationValuesManager) getParent();
    ReplacePartsOperation operation = (ReplacePartsOperation) parent.getParent();

    return operation.getFilename();
  }

  /**
   * Get the database ID of the surface geometry referenced by this part.
   * 
   * @return the database ID
   */
  public int getDatabaseId()
  {
    return getInt("DatabaseId");
  }

  /**
   * Set the database ID of the surface geometry referenced by this part.
   * 
   * @param id
   *          the database ID value
   */
  public void setDatabaseId(int id)
  {
    set("DatabaseId", id);
  }

  /**
   * @return the database ID of the surface geometry referenced by this part
   */
  @StarBeanProperty(display = "Database Id",
                    hint = "Select the database ID of the specific surface geometry to be imported",
                    autolink = false,
                    editor = DbsPartIdEditor.class)
  public String getDatabaseIdInput()
  {
    return Integer.toString((getDatabaseId()));
  }

  /**
   * Set the database ID of the surface geometry referenced by this part.
   * 
   * @param idString
   *          the database ID as text; non-digit characters are ignored
   */
  public void setDatabaseIdInput(String idString)
  {
    // Every non-digit is dropped, so "id 12a3" becomes 123 and "-5" becomes 5. Text with no
    // digits, or too many, makes parseInt throw.
    String numberOnly = idString.replaceAll("[^0-9]", "");
    int id = Integer.parseInt(numberOnly);

    // The ID is written only when it differs, so re-entering the same value does not set the
    // property again.
    if (id != getDatabaseId())
    {
      setDatabaseId(id);
    }
  }

}
