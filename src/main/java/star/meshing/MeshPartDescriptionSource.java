/*
 * Abstract client-side proxy for a source of mesh part descriptions. It exposes the group of parts
 * it describes and an order used to compare sources, and it forwards export and statistics
 * requests to the server. Each export or statistics method first journals itself with its
 * arguments. It then builds a NeoProperty holding the parts under a list key, any filename and
 * flags, and itself under "MeshPartDescriptionSource", and runs a named server command. Statistics
 * methods return the "Statistics" sub-property of the reply. The Medina export first checks the
 * import manager and refuses with a UserException.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoIntArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoPathArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.base.neo.UserException;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.PartCurve;
import star.common.PartSurface;
import star.common.RepresentationProvider;
import star.common.SimulationProvider;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Description", hint = "Description of parts resulting from operations")
public abstract class MeshPartDescriptionSource extends ClientServerObject implements RepresentationProvider, SimulationProvider {

  public MeshPartDescriptionSource(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Casts the parent object, so this throws ClassCastException if the source sits under anything
   * other than a MeshPartDescriptionSourceManager.
   */
  public MeshPartDescriptionSourceManager getManager() {
    return (MeshPartDescriptionSourceManager)this.getParent();
  }

  public abstract int getDescriptionOrder();

  /**
   * Flattens the described group to its leaf parts, so nested groups contribute their members and
   * not the groups themselves.
   */
  public Collection<? extends GeometryObject> getPartsDescribed() {
    GeometryObjectGroup descParts = getDescribedParts();
    return descParts.getLeafParts();
  }

  public GeometryObjectGroup getDescribedParts() {
    // Looks up the child registered under "PartsDescribed" and casts it; journalChild compares
    // against the object returned here.
    return (GeometryObjectGroup)getClientServerObject("PartsDescribed");
  }

  /**
   * Returns the same leaf collection as getPartsDescribed, exposed as a read-only bean property
   * linked to the "PartsDescribed" child for display in the object editor.
   */
  @StarBeanProperty(display = "Described Parts", hint = "All parts with this description", index = 0, editor = ReadOnlyObjectsEditorSupport.class, readOnly = true, link = "PartsDescribed")
  public Collection<? extends ClientServerObject> getPartsDescribedInput() {
    GeometryObjectGroup descParts = getDescribedParts();
    return descParts.getLeafParts();
  }

  public abstract boolean isVisibleChild();

  public abstract boolean describesSurfaceMeshes();

  /**
   * Orders sources by ascending getDescriptionOrder; for orders 3 and 7 the result is negative.
   * Integer.compare avoids the overflow a plain subtraction could give at extreme values.
   */
  public int compareTo(MeshPartDescriptionSource otherDesc) {
    return Integer.compare(getDescriptionOrder(), otherDesc.getDescriptionOrder());
  }

  /**
   * Journaling happens before the command runs, so the call is recorded even if the server command
   * then fails. The parts go in under "MeshParts" next to filename, dbsid and title.
   */
  public void exportDbsPartDescriptions(Vector<MeshPart> parts, final String filename, final int dbsid, final String title) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename), new NeoIntArg(dbsid), new NeoStringArg(title)};
    methodToJournal("exportDbsPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("dbsid", dbsid);
    args.put("title", title);
    args.put("MeshPartDescriptionSource", this);
    this.execute("ExportDbsPartDescriptions", args);
  }

  @Internal
  public void exportSmtPartDescriptions(Vector<MeshPart> parts, final String filename) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename)};
    methodToJournal("exportSmtPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("MeshPartDescriptionSource", this);
    this.execute("ExportSmtPartDescriptions", args);
  }

  /**
   * is_binary is both journaled and passed to the server, so a replayed journal reproduces the
   * same binary or text choice.
   */
  public void exportStlPartDescriptions(Vector<MeshPart> parts, final String filename, final boolean is_binary) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename), new NeoBoolArg(is_binary)};
    methodToJournal("exportStlPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("MeshPartDescriptionSource", this);
    args.put("is_binary", is_binary);
    this.execute("ExportStlPartDescriptions", args);
  }

  /**
   * Convenience overload that forwards with is_merged set to false.
   */
  public void exportNastranPartDescriptions(Vector<MeshPart> parts, final String filename, final boolean is_extended) {
    this.exportNastranPartDescriptions(parts, filename, is_extended, false);
  }

  public void exportNastranPartDescriptions(Vector<MeshPart> parts, final String filename, final boolean is_extended, final boolean is_merged) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename), new NeoBoolArg(is_extended), new NeoBoolArg(is_merged)};
    methodToJournal("exportNastranPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("MeshPartDescriptionSource", this);
    args.put("is_extended", is_extended);
    args.put("is_merged", is_merged);
    this.execute("ExportNastranPartDescriptions", args);
  }

  public void exportPatranPartDescriptions(Vector<MeshPart> parts, final String filename) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename)};
    methodToJournal("exportPatranPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("MeshPartDescriptionSource", this);
    args.put("filename", filename);
    this.execute("ExportPatranPartDescriptions", args);
  }

  public void exportJtOpenPartDescriptions(Vector<MeshPart> parts, final String filename) {
    // Reaches the import manager through the representation's simulation before anything is
    // journaled or sent.
    this.getRepresentation().getSimulation().getImportManager().canImportJt();
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename)};
    methodToJournal("exportJtOpenPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("MeshPartDescriptionSource", this);
    args.put("filename", filename);
    this.execute("ExportJtOpenPartDescriptions", args);
  }

  /**
   * Sends is_binary alongside the parts and filename to the FRO export command.
   */
  public void exportFroPartDescriptions(Vector<MeshPart> parts, final String filename, final boolean is_binary) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename), new NeoBoolArg(is_binary)};
    methodToJournal("exportFroPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("MeshPartDescriptionSource", this);
    args.put("is_binary", is_binary);
    this.execute("ExportFroPartDescriptions", args);
  }

  public void exportProstarINPPartDescriptions(Vector<MeshPart> parts, final String filename) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename)};
    methodToJournal("exportProstarINPPartDescriptions", argsArray);
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
    args.put("MeshPartDescriptionSource", this);
    this.execute("ExportProstarINPPartDescriptions", args);
  }

  public void exportMedinaBifPartDescriptions(Vector<MeshPart> parts, String filename) {
    // The capability check comes before journaling, so a refused export leaves no journal entry.
    // Note that the server command is named "ExportBifPartDescriptions", not after the method.
    if (!this.getSimulation().getImportManager().canImportMedina()) {
      throw new UserException(CANNOT_EXPORT_MEDINA);
    } else {
      NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoPathArg(filename)};
      methodToJournal("exportMedinaBifPartDescriptions", argsArray);
      NeoProperty args = new NeoProperty();
      args.put("filename", filename);
      NeoCommandHelper.addClientServerObjectsTo(args, "MeshParts", parts);
      args.put("MeshPartDescriptionSource", this);
      this.execute("ExportBifPartDescriptions", args);
    }
  }

  @StarField("${Branding.CADX_MEDINA} export not supported on this platform")
  private static final String CANNOT_EXPORT_MEDINA = Localizer.getField("CANNOT_EXPORT_MEDINA");

  /**
   * Although this only queries data, it is journaled like the exports. The reply is expected to
   * hold a "Statistics" sub-property, which is returned directly.
   */
  public NeoProperty getPartStatistics(Vector<GeometryPart> parts) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts)};
    methodToJournal("getPartStatistics", argsArray);
    NeoProperty args = new NeoProperty();

    NeoCommandHelper.addClientServerObjectsTo(args, "Parts", parts);

    args.put("MeshPartDescriptionSource", this);
    NeoProperty result = this.execute("GetPartStatisticsForDescriptions", args);
    return result.getNeoProperty("Statistics");
  }

  /**
   * Same as getPartStatistics but keyed on part surfaces under "PartSurfaces" and sent to the
   * surface statistics command.
   */
  public NeoProperty getPartSurfaceStatistics(Vector<PartSurface> partSurfaces) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(partSurfaces)};
    methodToJournal("getPartSurfaceStatistics", argsArray);
    NeoProperty args = new NeoProperty();
    NeoCommandHelper.addClientServerObjectsTo(args, "PartSurfaces", partSurfaces);

    args.put("MeshPartDescriptionSource", this);
    NeoProperty result = this.execute("GetPartSurfaceStatisticsForDescriptions", args);
    return result.getNeoProperty("Statistics");
  }

  /**
   * Same as getPartStatistics but keyed on part curves under "PartCurves" and sent to the curve
   * statistics command.
   */
  public NeoProperty getPartCurveStatistics(Vector<PartCurve> partCurves) {
    NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(partCurves)};
    methodToJournal("getPartCurveStatistics", argsArray);
    NeoProperty args = new NeoProperty();
    NeoCommandHelper.addClientServerObjectsTo(args, "PartCurves", partCurves);

    args.put("MeshPartDescriptionSource", this);
    NeoProperty result = this.execute("GetPartCurveStatisticsForDescriptions", args);
    return result.getNeoProperty("Statistics");
  }

  /**
   * The described-parts child is journaled as a getDescribedParts() call on this source's symbol.
   * Any other child uses the inherited form, which discards the prefix built here.
   */
  @Override
  public String journalChild(ClientServerObject child) {
    String j = this.asJournalSymbol() + ".";
    // The comparison uses reference identity, so the child must be the very object
    // getDescribedParts returns.
    if(child == this.getDescribedParts())
      j += "getDescribedParts()";
    else
      j = super.journalChild(child);

    return j;
  }
}
