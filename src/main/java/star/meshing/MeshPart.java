/*
 * Client-side proxy for a surface mesh part. Most methods pack this part and their arguments into
 * a NeoProperty, write a journal entry through methodToJournal, and run a named server command
 * through execute or executeAndWait. They then read results such as patch id vectors or new object
 * keys from the response. Child managers for surfaces, curves, points, shell orientation,
 * descriptions and contacts are fetched by string tag through getClientServerObject, and
 * journalChild maps them back to getter calls for replay. Region assignment, contact editing and
 * the property-sheet inputs are built on these same calls.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.CsoKeyProvider;
import star.base.neo.IntVectorArg;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoDoubleArg;
import star.base.neo.NeoException;
import star.base.neo.NeoIntArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectListArg;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoObserver;
import star.base.neo.NeoPathArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.base.neo.NeoSubject;
import star.common.AssignedToRegion;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.ManagerWithFilterModel;
import star.common.PartContact;
import star.common.PartContactGroup;
import star.common.PartContactManager;
import star.common.PartCurve;
import star.common.PartCurveManager;
import star.common.PartPoint;
import star.common.PartPointManager;
import star.common.PartSurface;
import star.common.PartSurfaceManager;
import star.common.Region;
import star.common.Simulation;
import star.common.SimulationPartManager;
import star.common.StarCommandHelper;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;
import star.vis.Scene;

/**
 * MeshPart is a class that corresponds to a Part in the mesh 
 * domain.
 */
@StarBean(display = "Mesh Part", hint = "A Mesh Part")
public class MeshPart extends LeafMeshPart implements AssignedToRegion, Comparable 
{
  /** The Constant PROP_PART_CONTACTS. */
  public static final String PROP_PART_CONTACTS = "PartContactGroup";
  
  /** The Constant PROP_PART_CONTACTS_INPUT. */
  public static final String PROP_PART_CONTACTS_INPUT = PROP_PART_CONTACTS + "Input";

  /** The Constant DESCRIPTIONS_TAG. */
  public static final String DESCRIPTIONS_TAG = "Descriptions";
  
  /** The Constant INITIAL_DESCRIPTION_TAG. */
  @StarField("Initial Description")
  private static final String INITIAL_DESCRIPTION_TAG = Localizer.getField("INITIAL_DESCRIPTION_TAG");

  /**
   * Instantiates a new mesh part.
   *
   * @param id the id
   */
  public MeshPart(ClientServerObjectKey id)
  {
    // Only forwards the server object key; the part's state is read on demand through getBoolean,
    // getInt and getClientServerObject rather than held in fields here.
    super(id);
  }

  /**
   * Reports that this part never needs an update, whatever its server state.
   */
  @Override
  public boolean needsUpdate() 
  {
    return false;
  }
  
  /* (non-Javadoc)
   * @see star.common.AssignedToRegion#getRegion()
   */
  @Override
  public Region getRegion()
  {
    // Returns whatever hasRegion yields, so an unassigned part gives null rather than an
    // exception; setRegion and getRegionInput both rely on that.
    return super.hasRegion();
  }
  
  /* (non-Javadoc)
   * @see star.meshing.LeafMeshPart#isShell()
   */
  @Override
  public boolean isShell()
  {
    // Reads the server-side IsShell flag on every call; isShell and getIsShell return the same
    // value, one for code and one for the property sheet.
    return getBoolean("IsShell");
  }
  
  /**
   * Gets the checks if is shell.
   *
   * @return the checks if is shell
   */
  @StarBeanProperty(readOnly=true, display="Is Shell", hint="Is this a shell part", expert=true)
  public boolean getIsShell() 
  {
    return getBoolean("IsShell");
  }
  
  /**
   * Sets the region.
   *
   * @param r the new region
   */
  @Override
  public void setRegion(Region r)
  {
    // Assigning to a region is refused when that region's part group has a query, since the query
    // then governs which parts the region holds.
    if(r != null && r.getPartGroup().hasQuery()) {
      throw new IllegalStateException("Cannot set region with a query present. Call region.setQuery(null) first.");
    }
    // Clearing is likewise refused when the region currently held has a query on its part group; a
    // null argument with no current region passes straight through to set.
    if (r==null && getRegion()!=null && getRegion().getPartGroup().hasQuery()) {
      throw new IllegalStateException("Cannot unset part curve because a query matches it");
    }
    set("Region", r);
  }
  
  /**
   * Gets the region input.
   *
   * @return the region input
   */
  @StarBeanProperty(display="Region", hint="Region associated with this Part", link="Region")
  public ObjectSelectorInput getRegionInput() 
  {
    // Builds a single-choice selector over the regions allowed by getRegionsFilterModel, with this
    // part as context and the current region preselected; for a dummy part the empty filter model
    // leaves nothing to choose.
    SelectorDescriptor regionDCI = new SelectorDescriptor.Builder(getSimulation(), 
                                                                  getRegionsFilterModel()
                                                                 )
                                                       .context(new CsoKeyProvider[]{this})
                                                       .selected(getRegion())
                                                       .multiSelect(false)
                                                       .build();

    return new ObjectSelectorInput(regionDCI);
  }

  /**
   * The Class ContactsChangedListener.
   */
  class ContactsChangedListener extends NeoObserver
  {
   
    /* (non-Javadoc)
     * @see star.base.neo.NeoObserver#update(star.base.neo.NeoSubject, java.lang.Object)
     */
    public void update(NeoSubject sub, Object aspect) 
    {
      // Any notification, whatever its aspect, becomes a property change for the contacts input,
      // so views bound to PROP_PART_CONTACTS_INPUT refresh.
      firePropertyChange(PROP_PART_CONTACTS_INPUT);
    }
  }

  /**
   * Sets the region input.
   *
   * @param v the new region input
   */
  public void setRegionInput(ObjectSelectorInput v) 
  {
    // Only the first selected region is used and any further selections are ignored; an empty
    // selection clears the region. Both paths go through setRegion, so its query checks still
    // apply.
    Collection<Region> c = v.getSelectedInstances();
    Iterator<Region> it = c.iterator();
    if (it.hasNext()) {
      Region r = it.next();
      setRegion(r);

    } else {
      setRegion(null);
    }
  }


  /**
   * Gets the PartSurfaceManager, if there is one.
   *
   * @return the PartSurfaceManager if it exists else null.
   */
  @Override
  public PartSurfaceManager hasPartSurfaceManager()
  {
    // Delegates to getPartSurfaceManager, so both methods return the same child object and neither
    // adds a null check.
    return this.getPartSurfaceManager();
  }

  /**
   * Gets the PartSurfaceManager.
   *
   * @return the part surface manager
   */
  @Override
  public PartSurfaceManager getPartSurfaceManager()
  {
    // Child stored under the PartSurfaces tag; journalChild compares candidates against this same
    // lookup.
    return (PartSurfaceManager)getClientServerObject("PartSurfaces");
  }

  /**
   * Gets the PartSurfaces.
   *
   * @return the PartSurfaces
   */
  @Override
  public Collection<PartSurface> getPartSurfaces()
  {
    // Unlike hasPartSurfaceManager, this throws IllegalStateException when the manager is absent
    // instead of failing later on a null.
    PartSurfaceManager m = getPartSurfaceManager();
    if (m==null)
      throw new IllegalStateException("PartSurfaceManager is null");
    return m.getPartSurfaces();
  }

  /**
   * Gets the part curve manager.
   *
   * @return the part curve manager
   */
  @Override
  public PartCurveManager getPartCurveManager()
  {
    // Child stored under the PartCurves tag; getPartCurves, getChildren and journalChild all use
    // this lookup.
    return (PartCurveManager)getClientServerObject("PartCurves");
  }

  /**
   * Gets the part point manager.
   *
   * @return the part point manager
   */
  public PartPointManager getPartPointManager()
  {
    // Child stored under the PartPoints tag; getChildren lists it only when part points are
    // enabled on the simulation's part manager.
    return (PartPointManager)getClientServerObject("PartPoints");
  }

  /**
   * Gets the shell orientation.
   *
   * @return the shell orientation
   */
  public ShellPartOrientation getShellOrientation()
  {
    // Child stored under the ShellOrientation tag; getChildren and journalChild consult it only
    // for shell parts.
    return (ShellPartOrientation)getClientServerObject("ShellOrientation");
  }
  
  /**
   * Gets the PartCurves.
   *
   * @return the PartCurves
   */
  @Override
  public Collection<PartCurve> getPartCurves()
  {
    // Same null guard as getPartSurfaces, applied to the curve manager.
    PartCurveManager m = getPartCurveManager();
    if (m==null)
      throw new IllegalStateException("PartCurveManager is null");
    return m.getPartCurves();
  }
  
  /**
   * Gets the PartPoints.
   *
   * @return the PartPoints
   */
  public Collection<PartPoint> getPartPoints()
  {
    // Same null guard again, applied to the point manager.
    PartPointManager m = getPartPointManager();
    if (m==null)
      throw new IllegalStateException("PartPointManager is null");
    return m.getPartPoints();
  }

  /**
   * Gets the part surfaces that should be shown for selection.
   * For shell parts only the non-proxy surfaces are returned.
   *
   * @return the part surfaces for display
   */
  public Collection<PartSurface> getPartSurfacesForDisplay()
  {
    // Shell parts hide proxy surfaces from selection by asking the manager for non-proxy ones
    // only; any other part returns every surface through getPartSurfaces and its null check.
    if ( isShell()) {
      //do this only for shell parts
      PartSurfaceManager m = getPartSurfaceManager();
      if (m==null)
        throw new IllegalStateException("PartSurfaceManager is null");
      return m.getNonProxySurfaces();
    }
    return getPartSurfaces();
  }

  /**
   * Gets the contacting parts.
   *
   * @return the contacting parts
   */
  public GeometryObjectGroup getContactingParts()
  {
    // Child group under the ContactingParts tag; it backs the Contacts property and is kept in
    // step with the part contact group by setContactingPartsInput.
    return (GeometryObjectGroup)getClientServerObject("ContactingParts");
  }
  
  /**
   * Gets the contacting parts input.
   *
   * @return the contacting parts input
   */
  @StarBeanProperty(display="Contacts", hint="Parts in contact with this part.", expert=true)
  public ObjectSelectorInput getContactingPartsInput() 
  {
    // The cast requires the contacting parts group to also be a ManagerWithFilterModel, which is
    // what the selector input is built from.
    return new ObjectSelectorInput((ManagerWithFilterModel)getContactingParts());
  }
  
  /**
   * Sets the contacting parts input.
   *
   * @param i the new contacting parts input
   */
  public void setContactingPartsInput(ObjectSelectorInput i) 
  {
    // Two updates in order: first replace the contents of the contacting parts group with the
    // selection, then tell the part contact group which parts this part touches, so both holders
    // agree.
    getContactingParts().setObjects(i.getSelected(),true);
    getPartContactGroup().setPartsContacted(this, i.getSelectedInstances());
  }

  
  /* (non-Javadoc)
   * @see star.common.GeometryPart#isPartEmpty()
   */
  @Override
  public boolean isPartEmpty()
  {
    // Emptiness is measured in triangles: a count of 0 gives true, 1 or more gives false. isEmpty
    // below does not follow this rule.
    return getTriangleCount()<1;
  }

  
  /* (non-Javadoc)
   * @see star.common.GeometryPart#deletePartSurface(star.common.PartSurface)
   */
  @Override
  public void deletePartSurface(PartSurface p)
  {
    // Wraps the single surface in a one-element list so single and bulk deletion share
    // deleteMeshPartSurfaces and its journal entry.
    List<PartSurface> l = new ArrayList<PartSurface>();
    l.add(p);
    deleteMeshPartSurfaces(l);
  }

  /* (non-Javadoc)
   * @see star.common.GeometryPart#deletePartSurfaces(java.util.Collection)
   */
  @Override
  public void deletePartSurfaces(Collection<PartSurface> ps)
  {
    deleteMeshPartSurfaces(ps);
  }

  /**
   * Delete part curve.
   *
   * @param p the p
   */
  @Override
  public void deletePartCurve(PartCurve p)
  {
    // Same one-element wrapping as deletePartSurface, so a single curve also passes through the
    // connected-curve filter in deleteMeshPartCurvesWithJournalingOption.
    List<PartCurve> l = new ArrayList<PartCurve>();
    l.add(p);
    deleteMeshPartCurves(l);
  }

  /**
   * Delete part curves.
   *
   * @param ps the ps
   */
  @Override
  public void deletePartCurves(Collection<PartCurve> ps)
  {
    deleteMeshPartCurves(ps);
  }

    /**
     * Delete part point
     *
     * @param p the p
     */
    public void deletePartPoints(PartPoint p)
    {
        // Takes one point and wraps it in a list, so it shares the bulk path through
        // deleteMeshPartPoints and its filter.
        List<PartPoint> l = new ArrayList<>();
        l.add(p);
        deleteMeshPartPoints(l);
    }

    /**
     * Delete part points
     *
     * @param ps the ps
     */
    public void deletePartPoints(Collection<PartPoint> ps)
    {
      deleteMeshPartPoints(ps);
    }

    /**
   * @deprecated because of lower case for the first letter.
   */
  @Override
  @Deprecated
	public void DeleteMeshPartSurfaces(Collection<PartSurface> toDelete)
	{
    // Kept for callers of the capitalised name; it only forwards to deleteMeshPartSurfaces.
    deleteMeshPartSurfaces(toDelete);
	}

  /**
   * Delete mesh part surfaces with option to journal
   *
   * @param toDelete the to delete
   * @param journal boolean: should method be journalled or not
   */
  @Deprecated
  protected void deleteMeshPartSurfacesWithJournalingOption(Collection<PartSurface> toDelete, boolean journal)
	{
	  // The journal entry is written before the command runs and only when journal is true; the
	  // delete command itself always executes. Surfaces are not filtered here, unlike curves and
	  // points below.
	  NeoJournableArgument arg0 = new NeoJournalObjectVectorArg(toDelete);
	  NeoJournableArgument[] args_array = {arg0};
	  if (journal)
	    methodToJournal("deleteMeshPartSurfaces", args_array);
	  // The server command finds this part under the MeshPart key and the surfaces under the keys
	  // StarCommandHelper adds.
	  NeoProperty args = new NeoProperty();
	  args.put("MeshPart",this);
	  StarCommandHelper.addPartSurfacesTo(args, toDelete);
	  
	  execute("DeleteMeshPartSurfaces", args);
	}

  /**
   * Delete mesh part surfaces.
   *
   * @param toDelete the to delete
   */
  @Override
  public void deleteMeshPartSurfaces(Collection<PartSurface> toDelete)
  {
    // Always passes true, so every deletion through this public method is journaled.
    deleteMeshPartSurfacesWithJournalingOption(toDelete, true);
  }

  /**
   * Delete mesh part curves.
   *
   * @param toDelete the to delete
   */
  @Override
  public void DeleteMeshPartCurves(Collection<PartCurve> toDelete)
  {
    // Capitalised variant that only forwards to deleteMeshPartCurves.
    deleteMeshPartCurves(toDelete);
  }


  /**
   * Gets the mesh part contacts.
   *
   * @return the mesh part contacts
   * @deprecated use getPartContactGroup
   */
  @Override
  @Deprecated
  public PartContactGroup getPartContacts() {
    // Returns the same object as getPartContactGroup.
    return getPartContactGroup();  
  }

   /**
    * Delete mesh part curves with option to journal
    *
    * @param toDelete the to delete
    * @param journal boolean: should method be journalled or not
    */
    @Deprecated
    protected void deleteMeshPartCurvesWithJournalingOption(Collection<PartCurve> toDelete, boolean journal)
    {
        // Disconnected curves are dropped first, so the journal and the command both see only
        // connected ones. For example, with three curves of which one reports isConnected false,
        // two are journaled and sent; if none is connected, an empty list is still journaled and
        // sent.
        List<PartCurve> validPCs = toDelete.stream().filter(c -> c.isConnected()).collect(Collectors.toList());
      NeoJournableArgument arg0 = new NeoJournalObjectVectorArg(validPCs);
      NeoJournableArgument[] args_array = {arg0};
      if (journal)
        methodToJournal("deleteMeshPartCurves", args_array);
      NeoProperty args = new NeoProperty();
  args.put("MeshPart",this);
  StarCommandHelper.addPartCurvesTo(args,validPCs);
      execute("DeleteMeshPartCurves", args);
    }

    /**
   * Delete mesh part curves.
   *
   * @param toDelete the to delete
   */
  @Override
  public void deleteMeshPartCurves(Collection<PartCurve> toDelete)
  {
    // Always journals; the connected-curve filter applies either way.
    deleteMeshPartCurvesWithJournalingOption(toDelete, true);
  }

  /**
     * Delete mesh part points with option to journal
     *
     * @param toDelete: mesh part points to be deleted
     * @param journal: should method be journalled or not
     */
    @Deprecated
  protected void deleteMeshPartPointsWithJournalingOption(Collection<PartPoint> toDelete, boolean journal)
  {
      // Same connected-only filter as for curves: points whose isConnected is false are neither
      // journaled nor sent to DeleteMeshPartPoints.
      List<PartPoint> validPPs = toDelete.stream().filter(c -> c.isConnected()).collect(Collectors.toList());
      NeoJournableArgument arg0 = new NeoJournalObjectVectorArg(validPPs);
      NeoJournableArgument[] args_array = {arg0};
      if (journal)
          methodToJournal("deleteMeshPartPoints", args_array);
      NeoProperty args = new NeoProperty();
      args.put("MeshPart",this);
      StarCommandHelper.addPartPointsTo(args,validPPs);
      execute("DeleteMeshPartPoints", args);
    }

    /**
     * Delete mesh part points
     *
     * @param toDelete: mesh part points to be deleted
     */
    public void deleteMeshPartPoints(Collection<PartPoint> toDelete)
    {
      deleteMeshPartPointsWithJournalingOption(toDelete, true);
    }

    
  /* (non-Javadoc)
   * @see star.common.GeometryPart#getDescriptions()
   */
  @Override
  public MeshPartDescriptionManager getDescriptions()
  {
    // Child under the Descriptions tag; both description listings below iterate its objects in the
    // manager's order.
    return (MeshPartDescriptionManager)getClientServerObject(DESCRIPTIONS_TAG);
  }
  
  /**
   * Gets the descriptions.
   *
   * @return the descriptions
   */
  @StarBeanProperty(display="Descriptions", hint="Descriptions for this part", expert=true, editor=ReadOnlyObjectsEditorSupport.class, readOnly=true)
  public Collection<? extends ClientServerObject> getDescriptionsOutput()
  {
    // Each description maps to its source; a description without a source is the root one, so the
    // simulation-wide root description source stands in. The result therefore has exactly one
    // entry per description.
    List<MeshPartDescriptionSource> descs = new ArrayList<MeshPartDescriptionSource>();
    for (MeshPartDescription mpd: getDescriptions().getObjects())
    {
      MeshPartDescriptionSource mpdSource = mpd.hasSource();
      if(mpdSource!=null) 
        descs.add(mpdSource);
      else //the root description has no source
        descs.add(getRootDescriptionSource());
    }
    return descs;
  }

  /**
   * Gets the description list.
   *
   * @return the description list
   */
  @Override
  public String[] getDescriptionList()
  {
    // Same walk as getDescriptionsOutput, but yields display names; the root description shows the
    // localised initial-description text instead of a source name.
    List<String> descs = new ArrayList<String>();
    for(MeshPartDescription mpd: getDescriptions().getObjects())
    {
      MeshPartDescriptionSource mpdSource = mpd.hasSource();
      if(mpdSource!=null) 
        descs.add(mpdSource.getPresentationName());
      else //the root description has no source
        descs.add(INITIAL_DESCRIPTION_TAG);
    }
    return descs.toArray(new String[0]);
  }


  /**
   * Gets the part contact groups.
   *
   * @return the part contact groups
   */
  @Override
  public PartContactGroup getPartContactGroup()
  {
    // Unlike getPartContactManager, this is a per-part child found under the PROP_PART_CONTACTS
    // tag.
    return (PartContactGroup)getClientServerObject(PROP_PART_CONTACTS);
  }


  /**
   * Gets the part contact manager.
   *
   * @return the part contact manager
   */
  @Override
  public PartContactManager getPartContactManager()
  {
    // The contact manager is simulation-wide, taken from the manager registry, so the add and
    // remove contact calls of every part go through one shared manager.
    return (PartContactManager)getSimulation().getManagerManager().get(PartContactManager.class);
  }
  

  @Override
  public void removePartContact(GeometryPart otherPart) 
  {
    // Contacts are created and removed through the shared manager with this part as the first
    // party; none of these four methods journal anything themselves.
    getPartContactManager().removePartContact(this, otherPart);
  }

  @Override
  public void removePartContacts(Collection<MeshPart> otherParts) 
  {
    getPartContactManager().removePartContacts(this,otherParts);
  }

  @Override
  public PartContact addPartContact(MeshPart otherPart) 
  {
    return getPartContactManager().createNewPartContact(this,otherPart);
  }

  @Override
  public void addPartContacts(Collection<MeshPart> otherParts) 
  {
    getPartContactManager().createNewPartContacts(this, otherParts);
  }

  @Override
  public Vector<Integer> getPartSurfacePatches(PartSurface partSurface) 
  {
    // A query only, with no journal entry; the patches vector in the response holds the patch ids
    // for the given surface on this part.
    NeoProperty args = new NeoProperty();
    args.put("PartSurface",partSurface);
    args.put("MeshPart", this);
    NeoProperty response = execute("GetPartSurfacePatches", args);
    Vector<Integer> patches = response.getVector("patches");
    return patches;
  }

  public List<ArrayList<Integer>> getPartSurfacePatchGroups(PartSurface partSurface) 
  {
    NeoProperty args = new NeoProperty();
    args.put("PartSurface",partSurface);
    args.put("MeshPart", this);
    NeoProperty response = execute("GetPartSurfacePatchGroups", args);
    // The server returns a vector of vectors; each inner vector is copied into its own ArrayList
    // so callers get plain lists. An empty response gives an empty list.
    Vector<Vector<Integer>> patches = response.getVector("patchGroups");
    Iterator<Vector<Integer>> it = patches.iterator();
    ArrayList<ArrayList<Integer>> patches2 = new ArrayList<ArrayList<Integer>>();
    while (it.hasNext()) {
      patches2.add(new ArrayList<Integer>(it.next()));
    }
    return patches2;
  }

  @Override
  public void splitNonContiguous() 
  {
    // Journals a no-argument call, then asks the server to split this part into its non-contiguous
    // pieces.
    methodToJournal("splitNonContiguous");
    NeoProperty args = new NeoProperty();
    args.put("MeshPart", this);
    execute("SplitNonContiguousMeshPart",args);  
  }

  @Override
  @Deprecated
  public void splitBySurfaceTopology() 
  {
    // Delegates to the simulation's MeshActionManager with a one-element set holding only this
    // part.
    MeshActionManager mam = (MeshActionManager) getSimulation().get(MeshActionManager.class);
    mam.splitPartsBySurfaceTopology(Collections.singleton(this));
  }

  /**
   * Shared worker for both splitPartSurfaceByPatch overloads; it only runs the command and returns
   * the raw response, leaving the journal entry to each caller.
   */
  private NeoProperty splitByPatch(PartSurface partSurface,List<Integer> patches,String newPartSurfaceName)
  {
    NeoProperty args = new NeoProperty();
    args.put("PartSurface",partSurface);
    args.put("patches",patches);
    args.put("MeshPart", this);
    args.put("newPartSurfaceName", newPartSurfaceName);
    NeoProperty response = execute("SplitPartSurfaceByPatch", args);
    
    return response;
  }
  
  @Override
  public NeoProperty splitPartSurfaceByPatch(PartSurface partSurface,List<Integer> patches,String newPartSurfaceName) 
  {
    // Journals under splitPartSurfaceByPatch and hands back the raw response unchanged.
    NeoJournableArgument [] args_array = {partSurface,new IntVectorArg(patches),new NeoStringArg(newPartSurfaceName)};
    methodToJournal("splitPartSurfaceByPatch", args_array);
    return splitByPatch(partSurface,patches,newPartSurfaceName);
  }
  
  /**
   * Split part surface by patch.
   *
   * @param partSurface the part surface
   * @param patches the patches
   * @param newPartSurfaceName the new part surface name
   * @param sim the Simulation
   * @return the new (split) Part Surface
   */
  public PartSurface splitPartSurfaceByPatch(PartSurface partSurface,List<Integer> patches, String newPartSurfaceName, Simulation sim) 
  {
    // Journals under a different name so replay uses the overload that returns a PartSurface; the
    // new surface is then read from the NewPartSurface key through the given simulation's object
    // registry.
    NeoJournableArgument [] args_array = {partSurface,new IntVectorArg(patches),new NeoStringArg(newPartSurfaceName)};
    //notice the change of name here from splitPartSurfaceByPatch
    methodToJournal("getPartSurfaceSplitFromPatch", args_array);
    
    NeoProperty response = splitByPatch(partSurface,patches,newPartSurfaceName);
    return (PartSurface)response.getObject("NewPartSurface",sim.getObjectRegistry());

  }

  @Override
  public Vector<Integer> growPartSurfacePatch(PartSurface partSurface, List<Integer> patches) {
    // Journals first, then runs the grow command; the result is whatever patch ids the server
    // returns under grownPatches.
    NeoJournableArgument [] args_array = {partSurface,new IntVectorArg(patches)};
    methodToJournal("growPartSurfacePatch", args_array);
    
    NeoProperty args = new NeoProperty();
    args.put("PartSurface", partSurface);
    args.put("Patches", patches);
    args.put("MeshPart", this);
    NeoProperty response = execute("GrowPartSurfacePatch", args);
    
    return response.getVector("grownPatches");
    
  }

  @Override
  public Vector<Integer> shrinkPartSurfacePatch(PartSurface partSurface, List<Integer> patches) {
    // Mirror of growPartSurfacePatch; the result comes back under remainingPatches.
    NeoJournableArgument [] args_array = {partSurface,new IntVectorArg(patches)};
    methodToJournal("shrinkPartSurfacePatch", args_array);
    
    NeoProperty args = new NeoProperty();
    args.put("PartSurface", partSurface);
    args.put("Patches", patches);
    args.put("MeshPart", this);
    NeoProperty response = execute("ShrinkPartSurfacePatch", args);
    
    return response.getVector("remainingPatches");
    
  }

  @Override
  public Vector<Integer> multiGrowPartSurfacePatch(PartSurface partSurface,
      List<Integer> patches,
      int numSteps,
      int growType,
      boolean breakAtFeatureCurves,
      boolean breakAtNonManifoldEdges,
      boolean breakAtSharpAngles,
      double breakAngle) 
  {
    // All eight arguments are journaled in parameter order so replay calls this method with the
    // same values.
    NeoJournableArgument [] args_array = {partSurface,
                                          new IntVectorArg(patches),
                                          new NeoIntArg(numSteps),
                                          new NeoIntArg(growType),
                                          new NeoBoolArg(breakAtFeatureCurves),
                                          new NeoBoolArg(breakAtNonManifoldEdges),
                                          new NeoBoolArg(breakAtSharpAngles),
                                          new NeoDoubleArg(breakAngle)
                                         };
    methodToJournal("multiGrowPartSurfacePatch", args_array);
    
    NeoProperty args = new NeoProperty();
    args.put("PartSurface", partSurface);
    args.put("Patches", patches);
    args.put("MeshPart", this);
    args.put("NumSteps", numSteps);
    args.put("GrowType", growType);
    // The breakAtFeatureCurves flag is sent under the BreakAtFeatureEdges key, the same key
    // infiniteGrowPartSurfacePatch uses.
    args.put("BreakAtFeatureEdges", breakAtFeatureCurves);
    args.put("BreakAtNonManifoldEdges", breakAtNonManifoldEdges);
    args.put("BreakAtSharpAngles", breakAtSharpAngles);
    args.put("BreakAngle",breakAngle);

    NeoProperty response = execute("MultiGrowPartSurfacePatch", args);
    
    return response.getVector("grownPatches");
  }
  
  
  @Override
  public Vector<Integer> infiniteGrowPartSurfacePatch(PartSurface partSurface, List<Integer> seedPatches,
      int growType,
      boolean breakAtFeatureCurves,
      boolean breakAtNonManifoldEdges,
      boolean breakAtSharpAngles,
      double breakAngle) 
  {
    // Same as multiGrowPartSurfacePatch without a step count; the seed patches go to the server
    // under the ordinary Patches key.
    NeoJournableArgument [] args_array = {partSurface,
                                          new IntVectorArg(seedPatches),
                                          new NeoIntArg(growType),
                                          new NeoBoolArg(breakAtFeatureCurves),
                                          new NeoBoolArg(breakAtNonManifoldEdges),
                                          new NeoBoolArg(breakAtSharpAngles),
                                          new NeoDoubleArg(breakAngle)
                                         };
    methodToJournal("infiniteGrowPartSurfacePatch", args_array);
    NeoProperty args = new NeoProperty();
    args.put("PartSurface", partSurface);
    args.put("Patches", seedPatches);
    args.put("MeshPart", this);
    args.put("GrowType", growType);
    args.put("BreakAtFeatureEdges", breakAtFeatureCurves);
    args.put("BreakAtNonManifoldEdges", breakAtNonManifoldEdges);
    args.put("BreakAtSharpAngles", breakAtSharpAngles);
    args.put("BreakAngle",breakAngle);

    NeoProperty response = execute("InfiniteGrowPartSurfacePatch", args);
    return response.getVector("grownPatches");
  }

  @Override
  public Vector<Integer> invertPartSurfacePatch(PartSurface ps,List<Integer> patches) 
  {
    // Journals, then reads the server's answer from invertedPatches.
    NeoJournableArgument [] args_array = {ps,new IntVectorArg(patches)};
    methodToJournal("invertPartSurfacePatch", args_array);
    
    NeoProperty args = new NeoProperty();
    args.put("PartSurface",ps);
    args.put("Patches", patches);
    args.put("MeshPart", this);
    NeoProperty response = execute("InvertPartSurfacePatch", args);
    return (Vector<Integer>) response.getVector("invertedPatches");   
  }

  @Override
  public boolean isClosed()
  {
    // Not journaled; runs the IsPartClosed query through executeAndWait and reads the IsClosed
    // flag from the reply.
    NeoProperty args = new NeoProperty();
    args.put("MeshPart", this);
    
    NeoProperty response = executeAndWait("IsPartClosed", args);
   return response.getBoolean("IsClosed");
  }

  @Override
  public boolean isManifold()
  {
    // Same pattern as isClosed, with the IsPartManifold query and the IsManifold flag.
    NeoProperty args = new NeoProperty();
    args.put("MeshPart", this);
    
    NeoProperty response = executeAndWait("IsPartManifold", args);
   return response.getBoolean("IsManifold");
  }
  

  @Override
  public List<Integer> checkSidedness(List<Double> coords)
  {
    // The coordinate list goes to the server as QueryPoint; the reply vector uses the command's
    // own name as its key.
    NeoProperty args = new NeoProperty();
    args.put("MeshPart", this);
    args.put("QueryPoint", coords);
    NeoProperty response = executeAndWait("CheckSidedness", args);
    return response.getIntVector("CheckSidedness"); 
  }
  
  @Override
  public void combinePartSurfaces(Collection<PartSurface> toCombine) 
  {
    // Journals the surfaces, then merges them on the server; combinePartCurves and
    // combinePartPoints follow the same two steps with their own helpers and commands.
    NeoJournableArgument [] args_array = {new NeoJournalObjectVectorArg(toCombine)};
    methodToJournal("combinePartSurfaces", args_array);
    NeoProperty args = new NeoProperty();
    args.put("MeshPart",this);
    StarCommandHelper.addPartSurfacesTo(args, toCombine);
    execute("CombineMeshPartSurfaces", args);
  }
  

  @Override
  public void combinePartCurves(Collection<PartCurve> toCombine) 
  {
        NeoJournableArgument [] args_array = {new NeoJournalObjectVectorArg(toCombine)};
        methodToJournal("combinePartCurves", args_array);
        NeoProperty args = new NeoProperty();
        args.put("MeshPart",this);
        StarCommandHelper.addPartCurvesTo(args, toCombine);
        execute("CombineMeshPartCurves", args);
  }

    public void combinePartPoints(Collection<PartPoint> toCombine)
    {
        NeoJournableArgument[] args_array = {new NeoJournalObjectVectorArg(toCombine)};
        methodToJournal("combinePartPoints", args_array);
        NeoProperty args = new NeoProperty();
        args.put("MeshPart", this);
        StarCommandHelper.addPartPointsTo(args, toCombine);
        execute("CombineMeshPartPoints", args);
    }
  
  /**
   * Combines several MeshParts' surfaces into this.
   * 
   * @deprecated use star.meshing.MeshPartFactory.combineParts
   *
   * @param otherParts the collection of other MeshParts
   */
  @Override
  @Deprecated
  public void combineParts(Collection<MeshPart> otherParts) 
  {
    //no longer journalled!
    ((MeshPartFactory)getSimulation().get(MeshPartFactory.class)).combineParts(this, otherParts);
  }


  @Override
  public int getNumFacesInPartSurface(PartSurface ps)
  {
    // Not journaled; returns the NumFaces value from the response.
    NeoProperty args = new NeoProperty();
    args.put("MeshPart",this);
    args.put("PartSurface",ps);
    
    NeoProperty result = execute("GetNumFacesInPartSurface", args);
    return result.getInt("NumFaces");
  }
  
  /**
   * Gets the root description source.
   *
   * @return the root description source
   */
  RootDescriptionSource getRootDescriptionSource()
  {
    // The root description source is simulation-wide; every export below and getDescriptionsOutput
    // use it.
    SimulationMeshPartDescriptionSourceManager descSourceMan = (SimulationMeshPartDescriptionSourceManager)
      getSimulation().get(SimulationMeshPartDescriptionSourceManager.class);
    return descSourceMan.getRootDescriptionSource();
  }

  @Override
  public void exportDbsPart(String filename,int dbsid,String title)
  {
    // Every export follows one pattern: journal the path and options, wrap this part alone in a
    // vector under MeshParts, attach the root description source, add the format options and run
    // the format's export command.
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),new NeoIntArg(dbsid),new NeoStringArg(title)};
    methodToJournal("exportDbsPart", argsArray);
    
    NeoProperty args = new NeoProperty();
    args.put("filename",filename);
    Vector<MeshPart> parts = new Vector<MeshPart>();
    parts.addElement(this);
    NeoCommandHelper.addClientServerObjectsTo(args,"MeshParts",parts);
    args.put("MeshPartDescriptionSource",getRootDescriptionSource());
    args.put("dbsid",dbsid);
    args.put("title", title);
    execute("ExportDbsPartDescriptions", args);
  }

  @Override
  public void exportStlPart(String filename, boolean is_binary)
  {
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),new NeoBoolArg(is_binary)};
    methodToJournal("exportStlPart", argsArray);
    
    NeoProperty args = new NeoProperty();    
    args.put("filename",filename);
    Vector<MeshPart> parts = new Vector<MeshPart>();
    parts.addElement(this);
    NeoCommandHelper.addClientServerObjectsTo(args,"MeshParts",parts);
    // Attaching the root description source is what makes the export include descriptions.
    args.put("MeshPartDescriptionSource",getRootDescriptionSource());  //include descriptions
    args.put("is_binary",is_binary);
    execute("ExportStlPartDescriptions", args);

  }
  
  @Override
  public void exportNastranPart(String filename, boolean is_extended)
  {
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),new NeoBoolArg(is_extended)};
    methodToJournal("exportNastranPart", argsArray);
    
    NeoProperty args = new NeoProperty();
    args.put("filename",filename);
    Vector<MeshPart> parts = new Vector<MeshPart>();
    parts.addElement(this);
    NeoCommandHelper.addClientServerObjectsTo(args,"MeshParts",parts);
    args.put("MeshPartDescriptionSource",getRootDescriptionSource());
    args.put("is_extended",is_extended);
    execute("ExportNastranPartDescriptions", args);
  }

  @Override
  public void exportPatranPart(String filename)
  {
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename)};
    methodToJournal("exportPatranPart", argsArray);
    
    NeoProperty args = new NeoProperty();
    Vector<MeshPart> parts = new Vector<MeshPart>();
    parts.addElement(this);
    NeoCommandHelper.addClientServerObjectsTo(args,"MeshParts",parts);
    args.put("MeshPartDescriptionSource",getRootDescriptionSource());
    args.put("filename",filename);    
    execute("ExportPatranPartDescriptions", args);
  }

  @Override
  public void exportFroPart(String filename, boolean is_binary)
  {
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),new NeoBoolArg(is_binary)};
    methodToJournal("exportFroPart", argsArray);
    
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    Vector<MeshPart> parts = new Vector<MeshPart>();
    parts.addElement(this);
    NeoCommandHelper.addClientServerObjectsTo(args,"MeshParts",parts);
    args.put("MeshPartDescriptionSource",getRootDescriptionSource());
    args.put("is_binary",is_binary);
    execute("ExportFroPartDescriptions", args);
  }
  
  @Override
  public void exportProstarINPPart(String filename)
  {
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename)};
    methodToJournal("exportProstarINPPart", argsArray);
    
    NeoProperty args = new NeoProperty();
    
    args.put("filename",filename);
    Vector<MeshPart> parts = new Vector<MeshPart>();
    parts.addElement(this);
    NeoCommandHelper.addClientServerObjectsTo(args,"MeshParts",parts);
    args.put("MeshPartDescriptionSource",getRootDescriptionSource());
    execute("ExportProstarINPPartDescriptions",args);

  }

  @Override
  public void exportMedinaBifPart(String filename)
  {
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename)};
    methodToJournal("exportMedinaBifPart", argsArray);
    
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    Vector<MeshPart> parts = new Vector<MeshPart>();
    parts.addElement(this);
    NeoCommandHelper.addClientServerObjectsTo(args,"MeshParts",parts);
    args.put("MeshPartDescriptionSource", getRootDescriptionSource());
    execute("ExportBifPartDescriptions",args);
  }
  

  @Override
  public void stopSplitSurfaceByPatch(PatchSplitter patchSplitter) 
  {
    // Ends a split session started by startSplitSurfaceByPatch; it is not journaled and sends only
    // the splitter.
    NeoProperty args = new NeoProperty();
    args.put("PatchSplitter",patchSplitter);
    execute("StopSplitByPatch",args);
  }
  
  @Override
  public PatchSplitter startSplitSurfaceByPatch(PartSurface partSurface, Scene scene) 
  {
    // At least one part representation must exist; the first one found is used, and with none a
    // NeoException is thrown before any command runs.
    List<PartRepresentation> partReps = partSurface.getSimulation().getRepresentationManager().getObjectsOf(PartRepresentation.class);
    if(partReps.isEmpty()) {
      throw new NeoException("PartRepresentation must exist");
    }
    
    NeoProperty args = new NeoProperty();
    args.put("surface",partSurface);
    args.put("representation", partReps.get(0));
    args.put("scene",scene);
    
    NeoProperty response = execute("StartSplitByPatch", args);
    // The splitter is resolved through the scene's object registry; callers keep it to pass to
    // stopSplitSurfaceByPatch.
    PatchSplitter patchSplitter = 
      (PatchSplitter)response.getObjectKey("PatchSplitter", scene.getObjectRegistry()).getObject();
    return patchSplitter;
  }

  /**
   * Determine if is empty.   This is not the opposite of isPartEmpty.
   *
   * @return always false
   */
  public boolean isEmpty()
  {
    // Always false, whatever the triangle count; isPartEmpty is the triangle-based test.
    return false;
  }
  
  /**
   * Checks if its a dummy part.
   *
   * @return true, if is dummy
   */
  @Override
  public boolean isDummy() 
  {
    // Reads the server IsDummy flag through getIsDummy.
    return getIsDummy();
  }
  
  /**
   * Gets the flag for if its a dummy part.
   *
   * @return true, if is dummy
   */
  public boolean getIsDummy()
  {
    return getBoolean("IsDummy");
  }

  /**
   * Gets the child objects of this part.
   *
   * @return the children
   */
  @Override
  public Collection<Object> getChildren()
  {
    // Children are listed as surfaces, curves, points, then shell orientation. Curves are left out
    // only for a dummy non-shell part, points appear only when the part manager enables them, and
    // shell orientation only for non-dummy shells. For example, a dummy shell part with points
    // disabled lists surfaces and curves.
    ArrayList<Object> keys = new ArrayList<Object>();
    keys.add(getPartSurfaceManager());
    if (!isDummy() || isShell())
      keys.add(getPartCurveManager());
    if(((SimulationPartManager)getSimulation().get(SimulationPartManager.class)).getEnablePartPoints())
      keys.add(getPartPointManager());
    //here we have to make sure we only add the getShellOrientation CSO
    //when this part is not dummy
    if (isShell() && !isDummy())
      keys.add(getShellOrientation());
    return keys;
    
  }
  
  /* (non-Javadoc)
   * @see star.base.neo.ClientServerObject#journalChild(star.base.neo.ClientServerObject)
   */
  @Override
  public String journalChild(ClientServerObject child)
  {
    // Each known child becomes this part's journal symbol followed by its getter call, so replay
    // can rebuild the reference; the shell-orientation check runs only for shells, and any other
    // child falls back to the superclass.
    String j = asJournalSymbol()+".";
    
    if (child==getPartSurfaceManager()) {
      j+="getPartSurfaceManager()";
    } else if (child==getPartCurveManager()) {
      j+="getPartCurveManager()";
    } else if (child==getPartPointManager()) {
      j+="getPartPointManager()";
    } else if (child==getPartContactGroup()) {
      j+="getPartContactGroup()";
    } else if (child==getContactingParts()) {
      j+="getContactingParts()";
    }else if (isShell() && child==getShellOrientation()) {
      j+="getShellOrientation()";
    } else {
      j = super.journalChild(child);
    }
    
    return j;
  }
  

  /**
   * Gets the triangle count.
   *
   * @return the triangle count
   */
  @Override
  @StarBeanProperty(display="Face Count", expert=true, hint="Number of triangles in this part", readOnly=true)
  public int getTriangleCount()
  {
    // Read straight from the server's TriangleCount property; isPartEmpty depends on it.
    return getInt("TriangleCount");
  }
  
  /**
   * Creates the part curves on part surfaces that match the angle (or other 
   * criteria) passed in.
   * 
   * @deprecated createPartCurvesOnPartSurfaces($)
   *
   * @param partSurfaces the part surfaces
   * @param sharp the sharp
   * @param free the free
   * @param nonmanifold the nonmanifold
   * @param patchBoundaries the patch boundaries
   * @param partSurfacePerimeter the part surface perimeter
   * @param boundaryPerimeter the boundary perimeter
   * @param autoFixErrors the auto fix errors
   * @param sharpAngle the sharp angle
   * @return the part curve (null if none added) 
   */
  @Override
  @Deprecated
  public PartCurve createPartCurvesOnPartSurfaces(Collection<PartSurface> partSurfaces,
                                                  boolean                 sharp,
                                                  boolean                 free,
                                                  boolean                 nonmanifold,
                                                  boolean                 patchBoundaries,
                                                  boolean                 partSurfacePerimeter,
                                                  boolean                 boundaryPerimeter,
                                                  boolean                 autoFixErrors,
                                                  double                  sharpAngle
                                                  ) {
    // Forwards with remarkExistingEdges set to false.
    return createPartCurvesOnPartSurfaces(partSurfaces, sharp, free, nonmanifold,
        patchBoundaries, partSurfacePerimeter, boundaryPerimeter, 
        autoFixErrors, sharpAngle, false);
  }

  /**
   * Creates the part curves on part surfaces that match the angle (or other 
   * criteria) passed in.
   *
   * @param partSurfaces the part surfaces
   * @param sharp the sharp
   * @param free the free
   * @param nonmanifold the nonmanifold
   * @param patchBoundaries the patch boundaries
   * @param partSurfacePerimeter the part surface perimeter
   * @param boundaryPerimeter the boundary perimeter
   * @param autoFixErrors the auto fix errors
   * @param sharpAngle the sharp angle
   * @param remarkExistingEdges the remark existing edges
   * @return the part curve (null if none added) 
   */
  @Override
  public PartCurve createPartCurvesOnPartSurfaces(Collection<PartSurface> partSurfaces,
                                                  boolean                 sharp,
                                                  boolean                 free,
                                                  boolean                 nonmanifold,
                                                  boolean                 patchBoundaries,
                                                  boolean                 partSurfacePerimeter,
                                                  boolean                 boundaryPerimeter,
                                                  boolean                 autoFixErrors,
                                                  double                  sharpAngle,
                                                  boolean                 remarkExistingEdges)
  {
    // The command runs before the journal entry, because the entry must name the created curve as
    // its return value.
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartSurfacesTo(args, partSurfaces);
    args.put("sharp", sharp);
    args.put("free", free);
    args.put("nonmanifold", nonmanifold);
    args.put("sharpAngle", sharpAngle);
    args.put("patchBoundaries", patchBoundaries);
    args.put("partSurfacePerimeter", partSurfacePerimeter);
    args.put("boundaryPerimeter", boundaryPerimeter);
    args.put("autoFixErrors", autoFixErrors);
    args.put("remarkExistingEdges", remarkExistingEdges);
    args.put("MeshPart", this);
    
    // send the command
    NeoProperty response = execute("CreatePartCurvesOnPartSurfaces", args);
    // When the reply has no PartCurve key nothing was created, so null is returned and nothing is
    // journaled.
    if (!response.containsKey("PartCurve"))
      return null;
    ClientServerObjectKey newCurveKey = response.getObjectKey("PartCurve", getObjectRegistry());
    PartCurve created = (PartCurve) newCurveKey.getObject();

    //Journal it.
    NeoJournableArgument [] argsArray = {new NeoJournalObjectVectorArg(partSurfaces),
        new NeoBoolArg(sharp),
        new NeoBoolArg(free),
        new NeoBoolArg(nonmanifold),
        new NeoBoolArg(patchBoundaries),
        new NeoBoolArg(partSurfacePerimeter),
        new NeoBoolArg(boundaryPerimeter),
        new NeoBoolArg(autoFixErrors),
        new NeoDoubleArg(sharpAngle),
        new NeoBoolArg(remarkExistingEdges)};

    // Journals with the created curve and its class so replay binds the returned object.
    methodToJournal("createPartCurvesOnPartSurfaces", argsArray, created, PartCurve.class);
    return created;
  }
    /**
     * Creates the part points on part surfaces & curves.
     *
     * @return the part point (null if none created)
     */

    public PartPoint createPartPointsOnPartSurfacesAndCurves(Collection<GeometryObject> geometryObjects,
                                                             boolean                    markSharpVertices,
                                                             double                     sharpCurvesAngle,
                                                             boolean                    markFeatureCurveEndpoints,
                                                             boolean                    markFeatureCurveIntersections,
                                                             boolean                    markVerticesBetweenCurveTypes,
                                                             boolean                    remarkExistingPoints)
    {
        // Same flow as createPartCurvesOnPartSurfaces: run the command, return null without
        // journaling if no PartPoint key came back, otherwise journal with the created point.
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addGeometryObjectsTo(args, geometryObjects);
        args.put("markSharpVertices", markSharpVertices);
        args.put("sharpCurvesAngle", sharpCurvesAngle);
        args.put("markFeatureCurveEndpoints", markFeatureCurveEndpoints);
        args.put("markFeatureCurveIntersections", markFeatureCurveIntersections);
        args.put("markVerticesBetweenCurveTypes", markVerticesBetweenCurveTypes);
        args.put("remarkExistingPoints", remarkExistingPoints);
        args.put("MeshPart", this);

        // send the command
        NeoProperty response = execute("CreatePartPointsOnPartSurfacesAndCurves", args);
        if (!response.containsKey("PartPoint"))
            return null;
        ClientServerObjectKey newPointKey = response.getObjectKey("PartPoint", getObjectRegistry());
        PartPoint created = (PartPoint) newPointKey.getObject();

        //Journal it
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(geometryObjects),
                                            new NeoBoolArg(markSharpVertices),
                                            new NeoDoubleArg(sharpCurvesAngle),
                                            new NeoBoolArg(markFeatureCurveEndpoints),
                                            new NeoBoolArg(markFeatureCurveIntersections),
                                            new NeoBoolArg(markVerticesBetweenCurveTypes),
                                            new NeoBoolArg(remarkExistingPoints)
                                           };
        methodToJournal("createPartPointsOnPartSurfacesAndCurves", argsArray, created, PartPoint.class);
        return created;
    }

    @Override
  public Vector<PartSurface> getPartSurfacesSharingPatches(PartSurfaceMeshWidget widget, List<PartSurface> partSurfaces, List<PartSurface> contactingSurfaces) {
      // The journal arguments are built up front but written only after the command returns.
      NeoJournableArgument[] args_array = {widget, new NeoJournalObjectVectorArg(partSurfaces),
                                          new NeoJournalObjectVectorArg(contactingSurfaces)};

        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartSurfacesTo(args, partSurfaces);
        args.put("PartSurfaceMeshWidget", widget);
        args.put("MeshPart", this);
        NeoProperty result = execute("GetPartSurfacesSharingPatches", args);
        
        // MateSurfaces is read through this part's registry; the loop below indexes it in step
        // with partSurfaces, so it is expected to hold one entry per input surface in the same
        // order.
        Vector<PartSurface> cv = (Vector<PartSurface>) result.getObjectVector("MateSurfaces", getObjectRegistry());
        
        methodToJournal("getPartSurfacesSharingPatches", args_array);
        
        //Need to remove self references
       for (int i=0;i<partSurfaces.size();i++) {
            //compare the object keys by their string form
            if (partSurfaces.get(i).getObjectKey().toString().compareTo((cv.get(i)).getObjectKey().toString())==0) {
                // A mate whose key string equals its own input surface's key is that surface
                // itself, so it is replaced by null rather than removed, keeping positions
                // aligned. For example, inputs A and B with mates A and C give null and C.
                cv.set(i,null);
          }
        }
        // The caller's contactingSurfaces list is changed in place, nulls included, and a Vector
        // copy of it is returned.
        contactingSurfaces.addAll(cv);
        return new Vector(contactingSurfaces);
    }
  
  @Override
  public boolean isLeaf() 
  {
    // Always a leaf in the part tree.
    return true;
  }


  /* (non-Javadoc)
   *
   * Test whether the mesh part can be renamed
   * 
   * @return false if the part is dummy and is a shell otherwise returns true.
   */
  public boolean canRename() {
    // False only when the part is both a shell and a dummy; every other combination may be
    // renamed.
    return (!isShell() || !isDummy());
  }

  @Override
  public int compareTo(Object anotherObject) 
  {
    // Orders parts by their string form, so two parts with equal toString compare as 0.
    return toString().compareTo(anotherObject.toString());
  }
  
  public FilterModel getRegionsFilterModel() 
  {
    // Dummy parts get the empty filter model, so the region selector offers nothing; other parts
    // see only regions available for static assignment.
    if (isDummy())
      return FilterModel.EmptyFilterModel;
    return FilterModel.RegionPartsAvailableForStaticAssignementFilterModel;
  }

  public void extractFVRep(Collection<MeshPart> parts, MeshPartDescriptionSource desc)
  {
    // The parts are copied into an array because the journal list argument takes one.
    MeshPart[] partsArray = parts.stream().toArray(MeshPart[]::new);
    NeoJournableArgument[] args_array = {new NeoJournalObjectListArg(MeshPart.class, partsArray), desc};
    methodToJournal("extractFVRep", args_array);
    
    // The command carries only the given parts and description source; this part is included only
    // if it is in parts.
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartsTo(args, parts);
    args.put("MeshPartDescriptionSource",desc);
    execute("ExtractFVRep", args);
  }

  @Internal
  public boolean shouldEnableExtractFVRepAction(Collection<MeshPart> parts) 
  {
    // Not journaled; the server decides from the given parts whether the action should be enabled
    // and returns the answer under Enable.
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartsTo(args, parts);
    
    NeoProperty result = execute("ShouldEnableExtractFVRepAction", args);
    return result.getBoolean("Enable");
  }
}
