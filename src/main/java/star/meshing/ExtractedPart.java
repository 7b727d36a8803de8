/*
 * Mesh part extracted from a derived part; it stays linked until detached. Its surfaces, curves
 * and points can be deleted only once it is detached. Whether it needs updating depends on its
 * auto-update flag and the server's out-of-date flag.
 */
package star.meshing;

import star.annotation.Internal;
import star.base.neo.ClientServerObjectKey;
import star.common.Part;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Extracted Part",
          hint = "A Mesh Part extracted from a Derived Part")
public class ExtractedPart extends MeshPart implements DetachablePart
{
  /**
   * Server property keys for the source part, the auto-update flag and the out-of-date flag.
   */
  public static final String PART = "Part";
  public static final String AUTO_UPDATE = "AutoUpdate";
  public static final String DIRTY = "OutOfDate";

  @SuppressWarnings("deprecation")
  public ExtractedPart(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public boolean needsUpdate() {
    // With auto-update off, the part always reports that it needs an update; with it on, the
    // result follows OutOfDate. For example, auto-update on and OutOfDate false gives false.
    if ( !getAutoUpdate() ) {
      return true;
    }
    return getOutOfDate();
  }

  @StarBeanProperty(display = "Derived Part",
                    hint = "The Derived Part from which this part was extracted",
                    editor=ReadOnlyObjectsEditorSupport.class)
  public Part getPart() {
    return (Part)getClientServerObject(PART);
  }

  @StarBeanProperty(display = "Automatic Update", hint = "Update this part automatically when mesh operations are executed")
  public boolean getAutoUpdate() {
    return getBoolean(AUTO_UPDATE);
  }

  public void setAutoUpdate(boolean val) {
    set(AUTO_UPDATE, val);
  }

  @Internal
  public boolean getOutOfDate() {
    return getBoolean(DIRTY);
  }

  @Override
  public boolean isDetached() {
    // Counts as detached once it no longer has a source part.
    if (getPart() == null) {
      return true;
    }
    return false;
  }

  @Override
  public boolean canDeletePartSurface() {
    return isDetached();
  }

  public boolean canDeletePartCurve() {
    return isDetached();
  }

  public boolean canDeletePartPoint() {
    return isDetached();
  }

  @Override
  public void detach() {
    // The call is journaled before the server detach command runs.
    methodToJournal("detach");

    execute("DetachExtractedPart");
  }
}
