/*
 * Holds one boolean, under a fixed key, that asks for contacts to be reimprinted while ignoring
 * contacts already present in the input mesh, and gives this control a rank among mesh controls.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Reimprint Existing Contacts",
    hint = "Reimprint existing contacts ignoring any existing contacts in the input mesh."
)
public class ReimprintExistingContacts extends ClientServerObject implements OrderableMeshControl {
  public ReimprintExistingContacts(ClientServerObjectKey key) {
    super(key);
  }

  public int getOrder() {
    return ORDER;
  }
  /**
   * A rank of 9, one below the 10 used by ProjectToCadOption and PeriodicContactAxisOption, so it
   * orders apart from them.
   */
  public static final int ORDER = 9;

  @StarBeanProperty(display = "Reimprint Existing Contacts",
      hint = "Reimprint existing contacts ignoring any existing contacts in the input mesh.")
  public boolean getReimprintExistingContacts() {
    return getBoolean(REIMPRINT_EXISTING_CONTACTS);
  } // getReimprintExistingContacts

  public void setReimprintExistingContacts(boolean val) {
    set(REIMPRINT_EXISTING_CONTACTS, val);
  } // setReimprintExistingContacts

  private static final String REIMPRINT_EXISTING_CONTACTS = "ReimprintExistingContacts";
} // class ReimprintExistingContacts
