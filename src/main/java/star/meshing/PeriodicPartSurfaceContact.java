/*
 * Represents a periodic contact between two part surfaces, adding a periodic transform child and a
 * mesh-only flag to the inherited contact. The surface name getters read the presentation names of
 * the inherited surfaces. getChildren exposes only the transform, and journalChild resolves the
 * transform itself while passing every other child to the superclass.
 */
package star.meshing;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.PartSurfaceContact;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Periodic Contact",
hint = "Periodic Contact between Part Surfaces."
+ " When Parts are assigned to Regions, "
+ "Part Surface Contact will be converted into Periodic Interface")
public class PeriodicPartSurfaceContact extends PartSurfaceContact {
  public PeriodicPartSurfaceContact(final ClientServerObjectKey key) {
    super(key);
  } //constructor
  
  public PartPeriodicTransform getTransform() {
    return (PartPeriodicTransform) this.getClientServerObject(TRANSFORM);
  } //getTransform
  
  public String getPartSurface0Name() {
    return this.getPartSurface0().getPresentationName();
  } //getPartSurface0Name
  
  public String getPartSurface1Name() {
    return this.getPartSurface1().getPresentationName();
  } //getPartSurface1Name
  
  @StarBeanProperty(
      expert = true,
      display = "Mesh Only Contact",
      hint = "Contact will not be associated with an Interface")
  public boolean getMeshOnlyContact() {
    return this.getBoolean(MESHONLY_CONTACT);
  } //getMeshOnlyContact
  
  public void setMeshOnlyContact(boolean val) {
    this.set(MESHONLY_CONTACT, val);
  } //setMeshOnlyContact
  
  public boolean isEmpty() {
    return false;
  } //isEmpty 
  
  /**
   * Builds a fresh list on each call holding only the transform, so whatever the superclass would
   * list is not included.
   */
  public Collection<Object> getChildren() {
    List<Object> kids = new LinkedList<>();
    kids.add(this.getTransform());

    return kids;
  } //getChildren
  
  /**
   * For any child other than the transform, the superclass string replaces the prefix built here
   * and is returned whole.
   */
  public String journalChild(final ClientServerObject child) {
    String j = this.asJournalSymbol() + ".";

    if (child == this.getTransform()) {
      j += "getTransform()";
    } else {
      j = super.journalChild(child);
    } // end if-else-if-

    return j;
  } //journalChild
  
  private static final String TRANSFORM = "Transform";
  private static final String MESHONLY_CONTACT = "MeshOnlyContact";
} // class PeriodicPartSurfaceContact
