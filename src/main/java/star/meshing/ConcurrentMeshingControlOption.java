/*
 * Enumerated option for how concurrent meshing sorts parts: default, surface area, volume or
 * manual. It overrides the element list to drop the volume choice when the option sits under a
 * shell auto-mesh operation. That check climbs three parents: the meshing control, then the
 * defaults manager, then the operation.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Sort Criteria", hint = "Specify criteria for sorting parts")
public class ConcurrentMeshingControlOption extends EnumeratedOption<ConcurrentMeshingControlOption.Type> {

  /**
   * The integer constants carry the same numbers as the matching enum values, 0 to 3.
   */
  @Deprecated
  public static final int DEFAULT = 0;

  @Deprecated
  public static final int SURFACEAREA = 1;

  @Deprecated
  public static final int VOLUME = 2;

  @Deprecated
  public static final int MANUAL = 3;

  /**
   * Sort criteria, with the serialized integer and a localized display name taken from the
   * constant's name.
   */
  public static enum Type implements Localizable, SerializableEnum {

    @StarField("Default")
    DEFAULT(0),
    @StarField("Surface Area")
    SURFACEAREA(1),
    @StarField("Volume")
    VOLUME(2),
    @StarField("Manual")
    MANUAL(3);

    private final int value;
    private final String presentationName;

    Type(int value)
    {
      this.value = value;
      this.presentationName = Localizer.getField(name());
    }

    public int getValue()
    {
      return this.value;
    }

    public String getPresentationName()
    {
      return presentationName;
    }
  }

  public ConcurrentMeshingControlOption(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(
      display = "Sort Criteria",
      hint = "Controls the order in which parts are processed in concurrent meshing.")
  @Override
  public EnumeratedOptionInput<Type> getSelectedInput() {
    return super.getSelectedInput();
  }

  /**
   * True only if the parent is a ConcurrentMeshingControl, its parent an
   * AutoMeshDefaultValuesManager, and that one's parent an AutoMeshOperationShell. Any other chain
   * gives false.
   */
  private boolean isShellOperation() {

    final ClientServerObject cmc = getParent();
    if (cmc instanceof ConcurrentMeshingControl) {
      final ClientServerObject amdvm = cmc.getParent();
      if (amdvm instanceof AutoMeshDefaultValuesManager) {
        final ClientServerObject op = amdvm.getParent();
        if (op instanceof AutoMeshOperationShell) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public List<Type> getElements() {

    // Works on a new ArrayList so that removing an entry leaves the superclass list untouched.
    final List<Type> filtered = new ArrayList<Type>(super.getElements());

    if (isShellOperation()) {
      // Under a shell operation, VOLUME is removed and the other entries keep their order.
      filtered.remove(Type.VOLUME);
    }
    return filtered;
  }
}
