/*
 * Settings for reusing meshes and cyclic meshes, built on StarUpdate. The inherited enabled flag
 * and update mode are relabelled as cyclic matching and its trigger. Added are a server-side
 * "MeshStationIdentifier" quantity, which maps each mesh station to a scalar, and that
 * identifier's width in formatted file names. Inherited children are shown only while enabled, and
 * isEmpty follows from that.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.StarUpdate;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Repeating Meshes", hint = "Settings for reusing meshes and cyclic meshes", visualId = "reloadFile")
public class RepeatingMeshesOptions extends StarUpdate {

  /**
   * Passed as the link of the trigger property.
   */
  public static final String STAR_UPDATE = "StarUpdate";

  /**
   * Creates a new RepeatingMeshesOptions
   *
   * @param key
   */
  public RepeatingMeshesOptions(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(expert = true,
                    display = "Mesh Station Identifier",
                    hint = "Function that maps each mesh station to a scalar value.",
                    index = 3)
  public ScalarPhysicalQuantityInput getMeshStationIdentifierInput() {
    // The getter and both setters go through the same server-side quantity returned by
    // getMeshStationIdentifier.
    return getMeshStationIdentifier().getInput();
  }
  
  public void setMeshStationIdentifierInput(ScalarPhysicalQuantityInput v) {
    getMeshStationIdentifier().setInput(v);
  }

  public ScalarPhysicalQuantity getMeshStationIdentifier() {
    return (ScalarPhysicalQuantity) getClientServerObject("MeshStationIdentifier");
  }

  /**
   * Unlike setMeshStationIdentifierInput, this also fires a change for the
   * "MeshStationIdentifierInput" property, so listeners of that bean property are told.
   */
  public void setMeshStationIdentifier(ScalarPhysicalQuantityInput v) {
    getMeshStationIdentifier().setInput(v);
    firePropertyChange("MeshStationIdentifierInput");
  }

  @Override
  @StarBeanProperty(display = "Enable Cyclic Matching",
                    hint = "If enabled, the Mesh Station Identifier is matched with the previous cycle after a completed cycle.",
                    index = 1)
  public boolean getEnabled() {
    // Overridden only to carry the new label; the value is StarUpdate's.
    return super.getEnabled();
  }

  @Override
  @StarBeanProperty(display = "Cyclic Matching Trigger",
                    hint = "Specifies the point of time when a new cycle starts.",
                    link = STAR_UPDATE,
                    index = 2)
  public EnumeratedOptionInput getUpdateModeInput() {
    return super.getUpdateModeInput();
  }
  
  @Override
  public void setUpdateModeInput(EnumeratedOptionInput mode) {
    super.setUpdateModeInput(mode);
  }
  
  @Override
  public void setEnabled(boolean flag) {
    super.setEnabled(flag);
  }

  @StarBeanProperty(expert = true,
                    display = "Format Width",
                    index = 8,
                    hint = "Width of the Mesh Station Identifier in the formatted filename.")
  public int getFormatWidth() {
    // Stored as an integer under "FormatWidth"; no range is checked in this class.
    return getInt("FormatWidth");
  }

  public void setFormatWidth(int w) {
    set("FormatWidth", w);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public Collection<Object> getChildren() {
    final Collection<Object> keys = new Vector<Object>();

    // While disabled the list stays empty, so isEmpty returns true; once enabled it holds whatever
    // StarUpdate lists.
    if (getEnabled()) {
      keys.addAll(super.getChildren());
    }

    return keys;
  }

  public boolean isEmpty() {
    return getChildren().size() == 0;
  }

  @Override
  public String journalChild(ClientServerObject child) {
    // No dot is added here, because the matching branch appends its own and the other branch
    // replaces the whole string with StarUpdate's result.
    String j = asJournalSymbol();

    if (child == getMeshStationIdentifier()) {
      j += ".getMeshStationIdentifier()";
    } else {
      j = super.journalChild(child);
    }

    return j;
  }

}
