/*
 * Wraps a child quantity named "Value" as an absolute size and exposes it to the property editor
 * as a bounded input that must be greater than zero. The getter builds a new bounded input on each
 * call from the current units. The setter writes back into the same child quantity, and
 * journalChild names that child for scripts.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.BoundedScalarInputEditor;
import star.common.ScalarPhysicalQuantity;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display="Absolute Size", hint="Absolute size")
public class AbsoluteSize extends ClientServerObject
{
  @StarField(value="Absolute size must be > 0")
  static private final String INVALID_SIZE=Localizer.getField("INVALID_SIZE");

  public AbsoluteSize(ClientServerObjectKey key)
  {
    super(key);
  }

  public ScalarPhysicalQuantity  getValue()
  {
    return (ScalarPhysicalQuantity) getClientServerObject("Value");
  }

  @StarBeanProperty( display="Value", hint="Value",
    editor=BoundedScalarInputEditor.class)
  @StarBeanBounded(min=0.,includeMin=false)
  public BoundedScalarInput getValueInput()
  {
    // The greater-than-zero range is converted into the quantity's current units, so the editor
    // bound matches the units the user sees.
    return new BoundedScalarInput(
      ScalarRange.GREATER_THAN_ZERO.convertOutput(getValue().getUnits()), getValue());
  }

  public void setValueInput(BoundedScalarInput v)
  {
    getValue().setInput(v);
  }

  public String journalChild(ClientServerObject child)
  {
    // A child other than the value gets only the journal symbol and a trailing dot.
    String j=asJournalSymbol()+".";

    if (child==getValue())
    {
      j+="getValue()";
    }

    return j;
  }
}
