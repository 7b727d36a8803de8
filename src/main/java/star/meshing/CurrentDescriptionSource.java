/*
 * Exposes the latest surface mesh description of each part as a description source. Its face and
 * vertex counts and its preview flag are read as server properties. It sits under a
 * SimulationMeshPartDescriptionSourceManager and reaches the simulation and the representation
 * manager through that parent.
 */
package star.meshing;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Representation;
import star.common.RepresentationManager;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
        display = "Latest Surface",
        hint = "The last surface mesh description created for each part"
        )
public class CurrentDescriptionSource extends MeshPartBasicDescriptionSource
{
    public CurrentDescriptionSource(ClientServerObjectKey key)
    {
        super(key);
    }
    
    /**
     * The parent must be a SimulationMeshPartDescriptionSourceManager, or this cast throws
     * ClassCastException.
     */
    @Override
    public SimulationMeshPartDescriptionSourceManager getManager()
    {
        return (SimulationMeshPartDescriptionSourceManager) getParent();
    }

    @Override
    public Simulation getSimulation()
    {
        return getManager().getSimulation();
    }
 
    @StarBeanProperty(display="Faces", hint="Total number of mesh triangles in this description", 
            index=1, readOnly=true)
    public int getFaceCount()
    {
        return getInt("FaceCount");
    }
    
    /**
     * Gets number of faces
     * @return number of faces
     */
    public int getNumFaces()
    {
        // Delegates to getFaceCount, so both names read the same FaceCount property.
        return getFaceCount();
    }
    
    @StarBeanProperty(display="Vertices", hint="Total number of mesh vertices in this description", 
            index=2, readOnly=true)
    public int getVertexCount()
    {
        return getInt("VertexCount");
    }
    
    /**
     * Gets number of vertices
     * @return number of vertices
     */
    public int getNumVertices()
    {
        return getVertexCount();
    }

    @StarBeanProperty(display="Preview Mesh Operation Parts", hint="For empty mesh operation parts, display the surface mesh from the operation's input parts.", expert=true)
    public boolean getShowPreExecutedParts()
    {
        return getBoolean("ShowPreExecutedParts");
    }

    public void setShowPreExecutedParts(boolean val)
    {
        set("ShowPreExecutedParts", val);
    }
    
    @Override
    public String getHierarchicalPresentationName()
    {
        return getPresentationName();
    }
    @Override
    public Representation getRepresentation()
    {
        // At least one PartRepresentation must exist, since iterator().next() on an empty
        // collection throws NoSuchElementException, and only the first one found is consulted.
        Simulation sim = (Simulation) getManager().getParent();
        
        RepresentationManager man = sim.getRepresentationManager();
        
        Collection<PartRepresentation> partReps = man.getObjectsOf(PartRepresentation.class);
        
        PartRepresentation pr = partReps.iterator().next();
        
        // A sub-representation registered for this source takes precedence; when none exists
        // (null), the whole part representation is returned.
        PartSubRepresentation subRep = pr.getSubRepresentations().hasSubRepresentationForSource(this);
        
        if(subRep != null)
            return subRep;
        else
            return pr;
    }

    @Override
    public boolean isVisibleChild()
    {
        return true;
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = asJournalSymbol() + ".";
        // Matched by identity, so only the described-parts object journals as
        // "<symbol>.getDescribedParts()"; every other child uses the superclass naming.
        if(child==getDescribedParts()){
            j = j + "getDescribedParts()";
        } else
            j = super.journalChild(child);
        return j;
    }
    
    @Override
    public int getDescriptionOrder() {
        // Fixed at 2147483646, one below Integer.MAX_VALUE, and the same for every instance.
        return Integer.MAX_VALUE - 1;
    }
}
