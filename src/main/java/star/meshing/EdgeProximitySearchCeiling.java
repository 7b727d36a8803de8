/*
 * Search ceiling for edge proximity that overrides the inherited input getter only to attach this
 * control's own label, hint and link.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Search Ceiling",
          hint =  "Does not compute the proximity size when edges are farther than this value.")
public class EdgeProximitySearchCeiling extends SearchCeiling
{
  public EdgeProximitySearchCeiling(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  @StarBeanProperty(display = "Search Ceiling",
                    hint = "Does not compute the proximity size when edges are farther than this value.",
                    link = "SearchCeiling"
                    )
  public ScalarPhysicalQuantityInput getSearchCeilingInput()
  {
    // Returns the input of the ceiling quantity held by the base class.
    return getSearchCeiling().getInput();
  }
}
