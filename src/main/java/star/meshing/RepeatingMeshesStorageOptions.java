/*
 * Enumerated option choosing how repeating meshes are stored: as representations, CCM files or
 * CGNS files. It also keeps an output directory as a path string relative to a default directory.
 * The default is the folder of the session file when that exists, otherwise NeoFileUtils.getPwd().
 * The getter resolves the stored string against the default, and the File setter converts the
 * chosen path back to a relative one.
 */
package star.meshing;

import java.io.File;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.NeoFileUtils;
import star.base.neo.NeoServerPathArg;
import star.base.neo.SerializableEnum;
import star.common.FlexibleEnumeratedOption;
import star.common.RootObject;
import star.coremodule.ApplicationManager;
import star.coremodule.beaninfo.RelativeFile;
import star.coremodule.beaninfo.ServerFileEditor;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Repeating Meshes Storage", hint = "Repeating meshes storage options.")
public class RepeatingMeshesStorageOptions extends FlexibleEnumeratedOption<RepeatingMeshesStorageOptions.Type> {

  public static final String OUTPUT_FILE_PATH_TAG = "OutputFilePath";

  public static final String KEY_SELECTED = "Selected";

  /**
   * Each constant carries a fixed integer value from 0 to 2 and a display name looked up once from
   * its constant name.
   */
  public static enum Type implements Localizable, SerializableEnum {

    @StarField(value = "Representations") REPRESENTATION(0),
    @StarField(value = "CCM Files") CCM(1),
    @StarField(value = "CGNS, CFD General Notation System Files (HDF5)") CGNS(2);

    private final int value;
    private final String presentationName;

    private Type(int value) {
      this.value = value;
      presentationName = Localizer.getField(name());
    }

    public int getValue() {
      return this.value;
    }

    public String getPresentationName() {
      return presentationName;
    }

  }

  @StarBeanProperty(display = "Output Directory",
                    hint = "Path to save mesh files on the server file system",
                    index = 3,
                    editor = ServerFileEditor.class,
                    booleanValues = { @StarBeanProperty.BooleanValue(key = "files",
                                                                     value = false),
                        @StarBeanProperty.BooleanValue(key = "directories",
                                                       value = true)})
  public File getOutputFilePath() {
    return new RelativeFile(getDefaultDir(), getString(OUTPUT_FILE_PATH_TAG));
  }

  public void setOutputFilePath(File f) {
    final String relativePath = NeoFileUtils.getRelativePath(getDefaultDir(), f);
    // The path is stored through setSilently, then a single change is fired that carries the
    // relative path as a server path argument.
    setSilently(OUTPUT_FILE_PATH_TAG, relativePath);
    firePropertyChange(OUTPUT_FILE_PATH_TAG, new NeoServerPathArg(relativePath));
  }

  /**
   * Stores the string as given, with no conversion against the default directory.
   */
  public void setOutputFilePath(String v) {
    set(OUTPUT_FILE_PATH_TAG, v);
  }

  public RepeatingMeshesStorageOptions(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Falls back to getPwd when there is no root object, when the session path has no parent, or
   * when that parent does not exist. For example, a session path of runs/case.sim gives runs if
   * that folder exists.
   */
  private File getDefaultDir() {
    RootObject root = ApplicationManager.getSingleton().getRootObject(this);
    File f;
    if (root != null) {
      f = new File(root.getSessionPath());
      if (f != null) {
        f = f.getParentFile();
      }

      if (f != null && f.exists()) {
        return f;
      }
    }

    return NeoFileUtils.getPwd();
  }

}
