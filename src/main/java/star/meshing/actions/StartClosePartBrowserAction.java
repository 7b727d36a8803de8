/*
 * Opens a browser dialog over part-to-part contacts, passing the simulation and the set of parts
 * that appear in any contact. The action is enabled when a contact manager is selected and holds
 * contacts.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.HashSet;

import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartContactManager;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.ui.StartPartContactsBrowserDialog;

@StarAction(display="Browse Part/Part Contacts...")

public class StartClosePartBrowserAction extends ActiveSimulationAction
{
  /**
   * Collects both parts of every contact into a hash set, so a part touching several contacts
   * appears once; with no contact manager in the selection the set is empty.
   */
  protected Collection<GeometryPart> lookupParts()
  {
    HashSet<GeometryPart> leafParts = new HashSet<GeometryPart>();
    PartContactManager contactManager =
      (PartContactManager) lookupObject(PartContactManager.class);
    if (contactManager != null)
    {
      Collection<PartContact> partContacts =  contactManager.getObjects();
      for (PartContact contact: partContacts)
      {
        leafParts.add(contact.getPart1());
        leafParts.add(contact.getPart2());
      }
    }

    return leafParts;
  }

  public void performAction()
  {
    new StartPartContactsBrowserDialog(this.getSimulationProcessObject().getSimulation(), lookupParts()).show(this.getSimulationProcessObject());
  }

  public void setEnabled(boolean enabled)
  {
    if( !enabled )
    {
      super.setEnabled(enabled);
    }
    else
    {
      PartContactManager contactManager =
        (PartContactManager) lookupObject(PartContactManager.class);
      //check to see if part contacts are present
      if( contactManager != null && !contactManager.isEmpty() )
      {
        if( !contactManager.isEmpty() )
        {
          super.setEnabled(true);
          return;
        }
      }
    }

    // Every path that does not enable and return ends here, so a disable request, a missing
    // manager or an empty manager all disable the action.
    super.setEnabled(false);
  }
}
