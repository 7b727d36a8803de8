/*
 * Presents one mesh operation as a part description source, drawing its name, ordering and
 * simulation from the operation stored under "Operation". Face and vertex counts are read from
 * this object's own "FaceCount" and "VertexCount" properties. The constructor registers a listener
 * on the operation, so renaming the operation fires a PresentationName change here too. The
 * representation lookup prefers a sub-representation made for this source over the whole part
 * representation.
 */
package star.meshing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Representation;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;

@StarBean(display = "Mesh Operation Part Description",
          hint = "The mesh created for the listed set of parts by the associated operation ")
public class MeshOperationPartDescriptionSource extends MeshPartDescriptionSource {

   /**
    * Kept as a field so that the single listener instance registered with the operation stays
    * referenced by this source.
    */
   private PresentationNameChangeListener _presentationNameChangeListener = null;

   public MeshOperationPartDescriptionSource(ClientServerObjectKey key) {
      super(key);
      _presentationNameChangeListener = new PresentationNameChangeListener();
      // The operation must already be attached at construction, because the listener is added to
      // it here.
      this.getOperation().addPropertyChangeListener("PresentationName", _presentationNameChangeListener);
   }

   public MeshOperation getOperation() {
      return (MeshOperation) getClientServerObject("Operation");
   }

   @Override
   public int getDescriptionOrder() {
      // Descriptions are ordered by their operation's index, so an operation with index 2 sorts
      // after one with index 1.
      return this.getOperation().getIndex();
   }

   @Override
   public boolean describesSurfaceMeshes() {
     return true;
   }

   @Override
   public String getPresentationName() {
      // If no operation is attached, the inherited name is used.
      if (this.getOperation() != null) {
         return this.getOperation().getPresentationName();
      } else {
         return super.getPresentationName();
      }
   }

   @Override
   public boolean isVisibleChild() {
      return true;
   }

   @Override
   public Simulation getSimulation() {
      return this.getOperation().getSimulation();
   }

   public int getNumFaces(){
      return this.getFaceCount();
   }

   @StarBeanProperty(display = "Faces",
           hint = "Total number of mesh triangles in this description",
           index = 1, readOnly = true)
   public int getFaceCount(){
      // Shown read-only in the property sheet.
      return this.getInt("FaceCount");
   }

   public int getNumVertices(){
      return this.getVertexCount();
   }

   @StarBeanProperty(display = "Vertices",
           hint = "Total number of mesh vertices in this description",
           index = 2, readOnly = true)
   public int getVertexCount(){
      return this.getInt("VertexCount");
   }

    @Override
    public Representation getRepresentation() {
        // Only the first PartRepresentation is used, and iterator().next() throws
        // NoSuchElementException when the manager holds none.
        Collection<PartRepresentation> partReps = this.getOperation().getSimulation().getRepresentationManager().getObjectsOf(PartRepresentation.class);
        PartRepresentation pr = partReps.iterator().next();
        // A non-null result is the sub-representation for this source, which is returned in place
        // of the full part representation.
        PartSubRepresentation psub = pr.getSubRepresentations().hasSubRepresentationForSource(this);
        if (null != psub){
           return psub;
        }
        return pr;
    }

   /**
    * The context menu shows surface mesh repair first and delete second.
    */
   protected SystemAction[] createActions() {
      return new SystemAction[]{
            SystemAction.get(StartPartSurfaceMeshRepairAction.class),
            SystemAction.get(DeleteAction.class)
      };
   }

   // ------------------------------------------------------------------------
   // -                     PropertyChangeListeners                          -
   // ------------------------------------------------------------------------
   private class PresentationNameChangeListener implements PropertyChangeListener {

      /**
       * The event is fired again as this object's own PresentationName change, because
       * getPresentationName returns the operation's name.
       */
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
         // Listen for changes to presentation name from Operation and quickly notify the tree
         // to accommodate.
         firePropertyChange("PresentationName");
      }
   }

   @Override
   public String journalChild(ClientServerObject child) {
      String j = this.asJournalSymbol() + ".";
      // The operation is journaled as getOperation() on this source, and any other child gets only
      // the symbol and a trailing dot.
      if (child == this.getOperation()) {
         j += "getOperation()";
      }
      return j;
   }
}
