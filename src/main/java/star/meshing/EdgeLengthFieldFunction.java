/*
 * Field function giving edge length, with a child enumerated option that chooses the average,
 * minimum or maximum. The option is read and written through its selected input, and journalChild
 * maps that child to its accessor.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Edge Length", hint = "Edge Length")
public class EdgeLengthFieldFunction extends PrimitiveFieldFunction
{
  public EdgeLengthFieldFunction(ClientServerObjectKey key) 
  {
    super(key);
  }

  /**
   * Grouping is switched off for this property.
   */
  @StarBeanProperty(display = "Edge Length Option",
                    hint = "Average, min or max edge length",
                    booleanValues = {@StarBeanProperty.BooleanValue(key="AllowGrouping", value=false)})
  public EnumeratedOptionInput getEdgeLengthMethodInput() {
    return getEdgeLengthMethod().getSelectedInput();
  }       

  /**
   * The property change is fired under the child's name so views holding the option refresh.
   */
  public void setEdgeLengthMethodInput(EnumeratedOptionInput newValue) {
    getEdgeLengthMethod().setSelectedInput(newValue);
    firePropertyChange("EdgeLengthMethod");
  }

  public EdgeLengthMethod getEdgeLengthMethod() {
    return (EdgeLengthMethod) getClientServerObject("EdgeLengthMethod");
  } 

  @Override
  public String journalChild(ClientServerObject child) {
    // Children not matched here get the superclass result, which replaces the whole string rather
    // than extending it.
    String j = asJournalSymbol() + ".";

    if (child == getEdgeLengthMethod()) {
      j += "getEdgeLengthMethod()";
    } else {
      j = super.journalChild(child);
    }

    return j;
  }
}
