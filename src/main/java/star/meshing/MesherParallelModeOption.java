package star.meshing;

import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Parallel is dropped from the choices when getElements finds an unsupported parent operation.
 */
@StarBean(display = "Execution Mode", hint = "Set the execution mode for the meshers in this operation.")
public class MesherParallelModeOption extends EnumeratedOption<MesherParallelModeOption.Type> {
  
  /**
   * Integer forms of the Type values; each must equal the getValue() of the Type constant with the
   * same name.
   */
  @Deprecated
  public static final int SERIAL = 0;
  
  @Deprecated
  public static final int PARALLEL = 1;

  @Deprecated
  public static final int CONCURRENT = 2;

  /**
   * An enumerated standin for the integer values for the mesher parallel mode options.
   * The names of the elements, if localized, are used as the display strings in the option.
   */
  public static enum Type implements Localizable,SerializableEnum {

    @StarField("Serial") SERIAL(0),
    @StarField("Parallel") PARALLEL(1),
    @StarField("Concurrent") CONCURRENT(2);

    private final int value;
    private final String presentationName;

    private Type(int value) {
      this.value = value;
      this.presentationName = Localizer.getField(name());
    }

    @Override
    public int getValue() {
      return value;
    }

    @Override
    public String getPresentationName() {
      return presentationName;
    }
  }

  public MesherParallelModeOption(ClientServerObjectKey key) {
    super(key);
    return;
  }

  /**
   * Determines whether the parallel option is unavailable, based on the parent
   * operation.
   *
   * @return True if we are parented by a surface wrapper auto mesh operation
   *         or a 2D auto mesh operation
   */
  private boolean noParallelOption() {
    // Compares fully qualified class names as strings, not instanceof, so subclasses do not match,
    // and renaming or moving either class makes Parallel available again.
    if (!getParent().getClass().getName().equals("star.surfacewrapper.SurfaceWrapperAutoMeshOperation")
        && !getParent().getClass().getName().equals("star.meshing.AutoMeshOperation2d")) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public List<Type> getElements() {
    // Only Parallel is removed; Serial and Concurrent stay. The list from super must allow
    // remove().
    List<Type> elements = super.getElements();
    
    if (noParallelOption()) {
      elements.remove(Type.PARALLEL);
    }

    return elements;
  }

  @Override
  @StarBeanProperty(display = "Execution Mode", hint = "Set the execution mode for the meshers in this operation.")
  public EnumeratedOptionInput<Type> getSelectedInput() {
    return super.getSelectedInput();
  }

}
