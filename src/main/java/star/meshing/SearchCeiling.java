/*
 * Wraps a search-ceiling distance as a child scalar quantity named by PROP_SEARCH_CEILING. The
 * setter validates constant inputs before storing them and fires a change under that same name.
 * Rejected values are reported through the error manager and leave the stored input as it was.
 * journalChild maps the child back to its getter.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Units;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class SearchCeiling extends ClientServerObject
{
  public static final String PROP_SEARCH_CEILING = "SearchCeiling";

  @StarField("Search Ceiling must be greater than 1e-12 meters.")
  private static final String ILLEGAL_SEARCH_CEILING =
    Localizer.getField("ILLEGAL_SEARCH_CEILING");

  public SearchCeiling(ClientServerObjectKey key)
  {
    super(key);
  }

  /** Get the searching ceiling distance for searching algorithms. */
  public ScalarPhysicalQuantity getSearchCeiling()
  {
    return (ScalarPhysicalQuantity)
      getClientServerObject(PROP_SEARCH_CEILING);
  }

  /** Get the searching ceiling distance input for searching algorithms. */
  public ScalarPhysicalQuantityInput getSearchCeilingInput()
  {
    return getSearchCeiling().getInput();
  }

  /** Set the searching ceiling distance input for searching algorithms. */
  public void setSearchCeilingInput(ScalarPhysicalQuantityInput value)
  {
    // isConstantValue gives null for inputs that are not a plain constant, and those skip the
    // lower-bound check entirely.
    Double oldValue = value.isConstantValue();
    Units units = value.getUnits();
    if (oldValue != null)
    {
      // The constant is converted through the input's own units before the comparison. For
      // example, a converted 5e-13 is rejected, while exactly 1e-12 passes because only strictly
      // smaller values fail.
      double x = units.convertInput(oldValue.doubleValue());
      if (x < 1.e-12)
      {
        NeoErrorManager.getSingleton().notify(new UserException(
                                                                ILLEGAL_SEARCH_CEILING));
        return;
      }
    }
    getSearchCeiling().setInput(value);
    firePropertyChange(PROP_SEARCH_CEILING);
  }
  @Override
  public String 
     journalChild(ClientServerObject child)
   {
     String j = asJournalSymbol()+".";
     if(child == getSearchCeiling())
     {
       j = j + "getSearchCeiling()";
     }
     else
     {
       return super.journalChild(child);
     }
     return j; 
   }

}
