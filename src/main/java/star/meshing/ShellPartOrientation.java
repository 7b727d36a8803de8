/*
 * Chooses how a shell part's front and back surfaces are oriented, through an option child named
 * "OrientationOption" and a point child named "OrientationPoint". The selected option drives the
 * rest of the class: it decides whether the point is listed as a child and whether the orientation
 * counts as empty. The input accessors delegate straight to the option's selected input.
 * journalChild maps both children to their getters.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Orientation", hint="Orientation of front-back surface pairs of a Shell Part.")
public class ShellPartOrientation extends ClientServerObject
{
  //===================================================================
  //  Construction
  //===================================================================

  public
  ShellPartOrientation(
    final ClientServerObjectKey key)
  {
    super(key);
  }

  //===================================================================
  //  Methods
  //===================================================================

  public ShellPartOrientationOption getOrientationOption()
  {
    return (ShellPartOrientationOption) getClientServerObject(
      "OrientationOption");
  }

  @StarBeanProperty(display="Method", hint="Method used to orient the shell part")
  public EnumeratedOptionInput getOrientationOptionInput()
  {
    return getOrientationOption().getSelectedInput();
  }

  public void setOrientationOptionInput(final EnumeratedOptionInput val)
  {
    // Stores the selection on the option child; this class fires no property change of its own
    // here.
    getOrientationOption().setSelectedInput(val);
  }

  public ShellPartOrientationPoint getOrientationPoint()
  {
    return (ShellPartOrientationPoint) getClientServerObject(
      "OrientationPoint");
  }
  @Override
  public Collection<Object> getChildren()
  {
    // The point is listed only while POINT is selected; with AUTO the returned collection is
    // empty, so anything walking the children does not see the point.
    final Vector<Object> objects = new Vector<Object>();
    if (getOrientationOption().getSelectedInput().getSelected() ==
        ShellPartOrientationOption.Type.POINT)
    {
      objects.add(getOrientationPoint());
    }

    return objects;
  }

  public boolean isEmpty()
  {
    final Enum selected = getOrientationOption().getSelectedInput().getSelected();
    // Automatic orientation carries no extra data, so only the AUTO selection is reported as
    // empty.
    return selected == ShellPartOrientationOption.Type.AUTO;
  }

  @Override
  public String 
    journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol()+".";
    if(child == getOrientationOption())
    {
      j = j + "getOrientationOption()";
    }
    else if(child == getOrientationPoint())
    {
      j = j + "getOrientationPoint()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j; 
  }
}
