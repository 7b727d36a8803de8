package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoDoubleArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournal;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.common.Region;
import star.common.Representation;
import star.common.StarCommandHelper;
import star.locale.annotation.StarBean;
import star.meshing.geometryrepair.PartGeometryRepairWidget;
import star.vis.Scene;

/**
 * Top-level geometry representation. Its children are the sub-representations held under
 * "SubRepresentations". Most queries here return fixed answers rather than asking the server.
 */
@StarBean(display = "Geometry Representation", hint = "The Geometry (Parts) Representation")
public class PartRepresentation extends Representation
{
  /**
   * Created on the first getChangedObservable call. It forwards changes of the sub-representation
   * manager to observers of this representation. It is registered once and never removed.
   */
  private NeoObserver _subRepsChangedObserver = null;

  public PartRepresentation(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Always false, even with no sub-representations. Use hasChildRepresentations to find out
   * whether any exist.
   */
  public boolean isEmpty()
  {
    return false;
  }

  @Override
  public Collection<Object> getChildren()
  {
    return getSubRepresentations().getChildren();
  }

  /**
   * @return <code>true</code> if this <code>PartRepresentation</code> has child representations
   */
  public boolean hasChildRepresentations()
  {
    return !getChildren().isEmpty();
  }

  /**
   * @return A <code>Collection</code> of representations that are children of this
   * representation. For PartRepresentation children, these are the sub-representations.
   */
  public Collection<Representation> getChildRepresentations()
  {
    // Copies into a fresh Vector, so sorting never reorders the manager's own list. The order
    // follows compareTo on each sub-representation's description source.
    Vector<Representation> subReps = new Vector<Representation>(
      getSubRepresentations().getObjects());
    Collections.sort(subReps, getChildrenComparator());
    return subReps;
  }

  /**
   * @return the manager of this part representation's sub-representations
   */
  public PartSubRepresentationManager getSubRepresentations()
  {
    return (PartSubRepresentationManager) getClientServerObject("SubRepresentations");
  }

  @Override
  public NeoSubject getChangedObservable()
  {
    // The forwarding observer is attached only once. Until this method has been called at least
    // once, changes in the sub-representations do not reach observers of this representation.
    if (_subRepsChangedObserver == null) {
      _subRepsChangedObserver = new NeoObserver() {
        public void update(NeoSubject source, Object message)
        {
          // This re-enters getChangedObservable, but the observer field is already set, so no
          // second registration happens.
          PartRepresentation.this.getChangedObservable().notifyObservers();
        }
      };
      getSubRepresentations().getChangedObservable().addObserver(_subRepsChangedObserver);
    }

    return super.getChangedObservable();
  }

  /**
   * Start a part browser which cycles through a subset of the parts.
   */
  public ClosePartBrowser startClosePartBrowser(Collection<MeshPart> parts)
  {
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartsTo(args, parts);
    // The server creates the browser and returns its key under "Browser". The cast fails if that
    // key resolves to another type.
    NeoProperty response = execute("StartClosePartBrowser", args);

    ClientServerObjectKey key = response.getObjectKey("Browser", getObjectRegistry());
    ClosePartBrowser browser = (ClosePartBrowser) key.getObject();

    // Journaled only after the server call, so the recorded call can be tied to the returned
    // browser.
    NeoJournableArgument[] argsArray = new NeoJournableArgument[]{new NeoJournalObjectVectorArg(
      parts)};
    methodToJournal("startClosePartBrowser", argsArray, browser, ClosePartBrowser.class);

    return browser;
  }

   /**
   * Start a part browser which cycles through a subset of the parts.
   *
   * @param descSource the source of part descriptions by which to index the parts
   * @param scene comparison parts will be displayed by this scene
   */
  public PartContactsBrowser startPartContactsBrowser(MeshPartDescriptionSource descSource,
    Scene scene, Collection<MeshPart> parts)
  {
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartsTo(args, parts);
    args.put("DescriptionSource", descSource);
    args.put("Scene", scene);
    NeoProperty response = execute("StartPartContactsBrowser", args);

    ClientServerObjectKey key = response.getObjectKey("Browser", getObjectRegistry());
    PartContactsBrowser browser = (PartContactsBrowser) key.getObject();

    NeoJournableArgument[] argsArray = new NeoJournableArgument[]{
      descSource,
      scene,
      new NeoJournalObjectVectorArg(parts)};
    methodToJournal("startPartContactsBrowser", argsArray, browser, PartContactsBrowser.class);

    return browser;
  }

  /**
   * Find all the part-part contacts within a part list
   * @param part_list List of parts with which to search for contacts.
   * @param tolerance Normalized tolerance value used to find opposed cells.
   */
  public void findPartPartContacts(List<MeshPart> part_list, double tolerance)
  {
    // Sorting by presentation name makes the sent and journaled list independent of the caller's
    // order, and the caller's list is left untouched. String.compareTo is case-sensitive, so
    // "Zeta" sorts before "alpha". Duplicates are kept, and equal names keep their relative order.
    List<MeshPart> sorted_parts = new ArrayList<MeshPart>(part_list);
    Collections.sort(sorted_parts,new Comparator<MeshPart>(){

      @Override
      public int compare(MeshPart t, MeshPart t1)
      {
        return t.getPresentationName().compareTo(t1.getPresentationName());
      }
      });

    // Unlike the browser methods, this call is journaled before it runs. The sorted list is
    // recorded, so a replay sends the same order.
    NeoJournableArgument[] argsArray = new NeoJournableArgument[]{new NeoJournalObjectVectorArg(
      sorted_parts),new NeoDoubleArg(tolerance)};
    methodToJournal("findPartPartContacts", argsArray);

    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartsTo(args, sorted_parts);
    args.put("Tolerance", tolerance);
    execute("FindPartPartContacts", args);
  }

  /**
   * Find all the cad part-part contacts within a part list
   * @param part_list List of parts with which to search for contacts.
   * @param tolerance Normalized tolerance value used to find contacts.
   */
  public void findCadPartContacts(List<CadPart> part_list, double tolerance)
  {
    findCadPartContactsImpl(part_list, tolerance, true);
  }

  /**
   * Find the cad part-part contacts without recording the call in the journal.
   *
   * @param part_list List of parts with which to search for contacts.
   * @param tolerance Normalized tolerance value used to find contacts.
   */
  public void findCadPartContactsSilently(List<CadPart> part_list, double tolerance)
  {
    findCadPartContactsImpl(part_list, tolerance, false);
  }

  /**
   * Shared by the journaled and silent variants. Sorting and the server command are the same in
   * both; only the journal entry depends on doJournal.
   */
  private void findCadPartContactsImpl(List<CadPart> part_list, double tolerance, boolean doJournal)
  {
    List<CadPart> sorted_parts = new ArrayList<CadPart>(part_list);
    Collections.sort(sorted_parts,new Comparator<CadPart>() {

      @Override
      public int compare(CadPart t, CadPart t1)
      {
        return t.getPresentationName().compareTo(t1.getPresentationName());
      }
    });

    if (doJournal) {
      NeoJournableArgument[] argsArray = new NeoJournableArgument[]{new NeoJournalObjectVectorArg(
        sorted_parts),new NeoDoubleArg(tolerance)};
      methodToJournal("findCadPartContacts", argsArray);
    }

    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartsTo(args, sorted_parts);
    args.put("Tolerance", tolerance);
    execute("FindCadPartContacts", args);
  }

  /**
   * Method to create a list for facet debug.
   *
   *@return - A String List containing information on the CAD tessellation and Model Facets.
   */
  public List<String> getModelTopologyDebugList()
  {
    // Get the topology debug information.
    NeoProperty response = execute("GetModelTopologyDebugList");

    // Copied into an ArrayList, so the caller's list does not share the response's Vector.
    Vector<String> descList = response.getVector("ModelTopologyDebugDescriptions");

    List<String> list = new ArrayList<String>(descList);

    return list;
  }

  public PartSurfaceMeshWidget startSurfaceMeshWidget(Scene scene)
  {
    NeoProperty args = new NeoProperty();
    args.put("PartRepresentation", this);

    // With no scene the journal gets an empty argument list, which replays as the no-argument
    // overload.
    NeoJournableArgument argsArray[] = new NeoJournableArgument[0];
    if (scene != null) {
      args.put("Scene", scene);

      // The scene is journaled only when the journal is not recording, or is also recording
      // graphics. Otherwise the no-argument call is recorded, although the scene is still sent to
      // the server.
      if (!NeoJournal.getJournal(this).isRecording() || NeoJournal.getJournal(this).isRecordingGraphics()) {
        argsArray = new NeoJournableArgument[]{scene};
      }
    }

    NeoProperty response = execute("StartPartSurfaceMeshWidget", args);

    ClientServerObjectKey key = response.getObjectKey("PartSurfaceMeshWidget",
      getObjectRegistry());
    PartSurfaceMeshWidget widget = (PartSurfaceMeshWidget) key.getObject();

    methodToJournal("startSurfaceMeshWidget", argsArray, widget, PartSurfaceMeshWidget.class);

    return widget;
  }

  public PartGeometryRepairWidget startPartGeometryRepairWidget(Scene scene)
  {
    NeoProperty args = new NeoProperty();
    args.put("PartRepresentation", this);

    NeoJournableArgument argsArray[] = new NeoJournableArgument[0];
    if (scene != null) {
      args.put("Scene", scene);

      if (!NeoJournal.getJournal(this).isRecording() || NeoJournal.getJournal(this).isRecordingGraphics()) {
        argsArray = new NeoJournableArgument[]{scene};
      }
    }

    // The geometry repair support is loaded before the widget command is executed.
    getSimulation().loadCadGeometryRepair();
    NeoProperty response = execute("StartPartGeometryRepairWidget", args);

    ClientServerObjectKey key = response.getObjectKey("PartGeometryRepairWidget",
      getObjectRegistry());
    PartGeometryRepairWidget widget = (PartGeometryRepairWidget) key.getObject();

    methodToJournal("startPartGeometryRepairWidget", argsArray, widget, PartGeometryRepairWidget.class);

    return widget;
  }

  /**
   * Start the part surface mesh widget
   */
  public PartSurfaceMeshWidget startSurfaceMeshWidget()
  {
    // A null scene sends no "Scene" argument and journals the no-argument form.
    return startSurfaceMeshWidget(null);
  }

  /**
   * Start the part geometry repair widget
   */
  public PartGeometryRepairWidget startPartGeometryRepairWidget()
  {
    return startPartGeometryRepairWidget(null);
  }

  /**Find out whether this binding describes within it a 3-dimensional object,
  * such as a set of boundaries bounding a 3D volume.
  */
  public boolean is3D()
  {
    // These dimension queries are fixed: parts always count as 3D and never as 2D, whatever region
    // is passed.
    return true;
  }

  /**Find out whether this binding describes within it a 2-dimensional object.
  */
  public boolean isAtLeastOne2D()
  {
    return false;
  }

  /**Find out whether this binding describes within it a 3-dimensional object,
  * such as a set of boundaries bounding a 3D volume.
  */
  public boolean isAtLeastOne3D()
  {
    return true;
  }

  /**Find out if region r is 3D
  * @param r the region
  */
  public boolean is3D(Region r)
  {
    return true;
  }

  /**
   * Tests whether the specified field function is available to be chosen as a scalar or vector for this represention.
   *
   * @param fieldFunctionName The internal name of a field function
   * @return TRUE if the field function can currently be used with this Representation to generate scalar or vector data
   */
  @Deprecated
  public boolean isAvailable(String fieldFunctionName)
  {
    return true;
  }

  /**Retrieves the type of model-binding object that must be in use
  *by this Representation object for it to be usable.
  * @return a string representing the type name.
  * @see Representation#isAvailable
  */
  @Override
  public String getBindingType()
  {
    return "MeshPartDescription";
  }

  /**
   * This convenience method simply returns the specific type of Representation this represents
   * (the String PartRepresentation, in this case).
   *
   * @return a string representing the type name
   */
  public String getRepresentationType()
  {
    return "PartRepresentation";
  }

  /**
   * Tells whether or not this Representation has been told to describe a finite set of Regions
   * from the Simulation's model.
   *
   * @return always false for this representation.
   */
  public boolean describesRegions()
  {
    return false;
  }

  /**
   * Asks whether a particular region is part of this Representation's descriptor.
   *
   * @param r the region in question
   * @return always false for this representation.
   */
  public boolean describesRegion(Region r)
  {
    return false;
  }

  /**
   * Returns an empty mesh report.
   */
  public NeoProperty generateMeshReport(List<? extends Region> regions)
  {
    // No server call is made, and regions is ignored.
    return new NeoProperty();
  }

  /**
   * Returns an empty compact mesh report.
   */
  public NeoProperty generateCompactMeshReport(List<? extends Region> regions)
  {
    return new NeoProperty();
  }

  /**
   * Create a {@link SelectableCurveEditor SelectableCurveEditor} that can be used to configure or manipulate
   * characteristics of a set of Curves.
   *
   * @param curves the curves to be edited
   * @param scene the scene in which the curves are edited
   * @return the editor
   */
  public <T extends NamedObject> SelectableCurveEditor startSelectableCurveEditor(
          Collection<T> curves, Scene scene)
  {
    NeoProperty args = new NeoProperty();
    // Curves are sent as object keys rather than as objects.
    args.put("Curves", NeoCommandHelper.getObjectsAsKeys(curves));
    args.put("Representation", this);
    args.put("Scene", scene);

    NeoProperty response = execute("StartSelectableCurveEditor", args);

    // The editor key is resolved through the scene's registry, so scene must not be null here.
    // Nothing is journaled for starting or stopping the editor.
    SelectableCurveEditor fce = (SelectableCurveEditor) response.getObjectKey(
      "SelectableCurveEditor", scene.getObjectRegistry()).getObject();

    return fce;
  }

  /**
   * Stop the given {@link SelectableCurveEditor SelectableCurveEditor}.
   *
   * @param fce The curve editor to stop.
   */
  public void stopSelectableCurveEditor(SelectableCurveEditor fce)
  {
    NeoProperty args = new NeoProperty();
    args.put("SelectableCurveEditor", fce);

    execute("StopSelectableCurveEditor", args);
  }

  /**
   * Returns a new comparator on every call. It casts each element to PartSubRepresentation and
   * throws ClassCastException for anything else.
   */
  public Comparator<Object> getChildrenComparator()
  {
    return new SubRepresentationComparator();
  }

  private static class SubRepresentationComparator implements Comparator<Object>
  {
    @Override
    public int compare(Object o1, Object o2)
    {
      MeshPartDescriptionSource source1 = ((PartSubRepresentation) o1).getPartDescriptionSource();
      MeshPartDescriptionSource source2 = ((PartSubRepresentation) o2).getPartDescriptionSource();
      return source1.compareTo(source2);
    }
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    // The manager child is journaled as "<symbol>.getSubRepresentations()". Any other child is
    // delegated to the superclass, and the prefix built here is dropped.
    String j = asJournalSymbol() + ".";
    if (child == getSubRepresentations()) {
      j += "getSubRepresentations()";
    } else {
      j = super.journalChild(child);
    }
    return j;
  }
}
