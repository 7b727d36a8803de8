package star.meshing;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartContactGroup;
import star.common.PartContactManager;
import star.common.PartCurve;
import star.common.PartCurveManager;
import star.common.PartSurface;
import star.common.PartSurfaceManager;
import star.common.Region;
import star.vis.Scene;

/**
 * Abstract base that declares the surface, curve, contact, patch-editing and export operations of
 * a mesh part. It has no fields of its own, and every method here must be implemented by a
 * concrete subclass.
 */
public abstract class LeafMeshPart extends GeometryPart {
   /**
    * The key goes straight to GeometryPart; this class adds nothing to construction.
    */
   public LeafMeshPart(ClientServerObjectKey key) {
      super(key);
   }

   /**
    * Redeclared abstract, so each concrete subclass must give its own answer.
    */
   @Override
   public abstract boolean needsUpdate();

   /**
    * Get the MeshPart's Region
    *
    * @return the MeshPart's Region
    */
   public abstract Region getRegion();

   /**
    * Set the MeshPart's Region
    *
    * @param region
    */
   public abstract void setRegion(Region region);

   /**
    * If this mesh part is of type MeshPart return the part surface manager.
    *
    * @return The PartSurfaceManager for this LeafMeshPart
    */
   public abstract PartSurfaceManager hasPartSurfaceManager();

   /**
    * If this mesh part is of type MeshPart return the part surface manager.
    *
    * @return The PartSurfaceManager for this LeafMeshPart
    */
   public abstract PartSurfaceManager getPartSurfaceManager();

   /**
    * Returns the collection of PartSurfaces of this LeafMeshPart.
    *
    * @return
    */
   @Override
   public abstract Collection<PartSurface> getPartSurfaces();

   /**
    * Curve counterpart of getPartSurfaceManager.
    */
   public abstract PartCurveManager getPartCurveManager();

   /**
    * Returns the collection of PartCurves of this LeafMeshPart.
    *
    * @return
    */
   @Override
   public abstract Collection<PartCurve> getPartCurves();

   /**
    * The single and collection delete forms are separate abstract methods. Nothing here routes one
    * through the other, so a subclass must keep them consistent.
    */
   public abstract void deletePartSurface(PartSurface surfaceToDelete);

   /**
    * A subclass should treat an empty collection as deleting nothing.
    */
   public abstract void deletePartSurfaces(Collection<PartSurface> surfacesToDelete);

   /**
    * Curve counterpart of deletePartSurface; the same consistency rule applies.
    */
   public abstract void deletePartCurve(PartCurve curveToDelete);

   /**
    * Curve counterpart of deletePartSurfaces.
    */
   public abstract void deletePartCurves(Collection<PartCurve> curvesToDelete);

   /**
    * Deletes the passed in PartSurfaces.
    *
    * @param surfacesToDelete passed in PartSurfaces
    */
   @Deprecated
   public abstract void DeleteMeshPartSurfaces(Collection<PartSurface> surfacesToDelete);

   /**
    * Deletes the passed in PartSurfaces.
    *
    * @param surfacesToDelete passed in PartSurfaces
    */
   public abstract void deleteMeshPartSurfaces(Collection<PartSurface> surfacesToDelete);

   /**
    * This capitalized form and deleteMeshPartCurves are both abstract, so every subclass
    * implements both.
    */
   public abstract void DeleteMeshPartCurves(Collection<PartCurve> curvesToDelete);

   /**
    * Curve counterpart of deleteMeshPartSurfaces.
    */
   public abstract void deleteMeshPartCurves(Collection<PartCurve> curvesToDelete);

   /**
    * Deprecated. getPartContactGroup has the same return type and is not deprecated.
    */
   @Deprecated
   public abstract PartContactGroup getPartContacts();

   /**
    * Get MeshPartDescriptions
    *
    * @return the MeshPartDescriptions
    */
   public abstract MeshPartDescriptionManager getDescriptions();

   /**
    * Returns a String array rather than the MeshPartDescriptionManager that getDescriptions
    * returns.
    */
   public abstract String[] getDescriptionList();

   /**
    * Non-deprecated accessor with the same return type as getPartContacts.
    */
   public abstract PartContactGroup getPartContactGroup();

   public abstract PartContactManager getPartContactManager();

   /**
    * Removal accepts any GeometryPart, while the add methods accept only MeshPart.
    */
   public abstract void removePartContact(GeometryPart geometryPartToRemove);

   /**
    * The collection form is typed on MeshPart, unlike removePartContact, which accepts any
    * GeometryPart.
    */
   public abstract void removePartContacts(Collection<MeshPart> geometryPartToRemove);

   /**
    * Only the single-part form returns a PartContact; addPartContacts returns nothing.
    */
   public abstract PartContact addPartContact(MeshPart contactedGeometryPart);

   /**
    * Collection counterpart of addPartContact, typed on MeshPart like removePartContacts.
    */
   public abstract void addPartContacts(Collection<MeshPart> newContactedGeometryParts);

   /**
    * Compute the set of patches for a PartSurface.
    *
    * @param quadSurface
    * @return patchIds The patches found
    */
   public abstract Vector<Integer> getPartSurfacePatches(PartSurface quadSurface);

   /**
    * Split each PartSurface into its contiguous subsets of patches
    */
   public abstract void splitNonContiguous();

   /**
    * Deprecated. splitNonContiguous and splitPartSurfaceByPatch are the non-deprecated split
    * methods declared here.
    */
   @Deprecated
   public abstract void splitBySurfaceTopology();

   /**
    * Split the specified set of triangle patches into its own PartSurface.
    *
    * @param newPartToFillIn
    * @param modifiedPatches
    * @param newSurfaceName
    */
   public abstract NeoProperty splitPartSurfaceByPatch(PartSurface newPartToFillIn,
                                                       List<Integer> modifiedPatches,
                                                       String newSurfaceName);

   /**
    * Grow the patch selection by one layer. This requires that the part be along a topology, as
    * it can choose new neighbors by either neighboring triangle edges or shared nodes.
    *
    * @param sourceQuadPart
    * @param modifiedPatches
    * @return modifiedPatches The patches grown. Requires the patch selection be for a topology
    */
   public abstract Vector<Integer> growPartSurfacePatch(PartSurface sourceQuadPart,
                                                        List<Integer> modifiedPatches);

   /**
    * Shrink the patch selection by removing one layer of patch "cracks". Any triangle which does
    * not have at least one edge neighbor to the passed-in set of triangles will be removed. This
    * requires that the part be along a topology, as it can choose shrinks which triangles neighbor
    * by edges rather than node.
    *
    * @param sourceQuadPart
    * @param modifiedPatches
    * @return modifiedPatches The patches shrunk.
    */
   public abstract Vector<Integer> shrinkPartSurfacePatch(PartSurface sourceQuadPart,
                                                          List<Integer> modifiedPatches);

   /**
    * Grow the surface by iteratively adding more patches by neighbors
    *
    * @param partSurface
    * @param modifiedPatches
    * @param iterations
    * @param layers
    * @param growAcrossEdges
    * @param growAcrossCorners
    * @param stopAtFeatures
    * @param angle
    * @return New set of patches
    */
   public abstract Vector<Integer> multiGrowPartSurfacePatch(PartSurface partSurface,
                                                             List<Integer> modifiedPatches,
                                                             int iterations,
                                                             int layers,
                                                             boolean growAcrossEdges,
                                                             boolean growAcrossCorners,
                                                             boolean stopAtFeatures,
                                                             double angle);

   /**
    * Grow the surface by iteratively adding more patches by neighbors
    *
    * @param partSurface
    * @param modifiedPatches
    * @param layers
    * @param growAcrossEdges
    * @param growAcrossCorners
    * @param stopAtFeatures
    * @param angle
    * @return New set of patches
    */
   public abstract Vector<Integer> infiniteGrowPartSurfacePatch(PartSurface partSurface,
                                                                List<Integer> modifiedPatches,
                                                                int layers,
                                                                boolean growAcrossEdges,
                                                                boolean growAcrossCorners,
                                                                boolean stopAtFeatures,
                                                                double angle);

   /**
    * Invert the provided set of patches. All PartSurface patches (starting from 0) not provided
    * as input will be added to inverted patch ids vector.
    *
    * @param partSurface
    * @param modifiedPatches
    * @return New set of patches
    */
   public abstract Vector<Integer> invertPartSurfacePatch(PartSurface partSurface,
                                                          List<Integer> modifiedPatches);

   /**
    * Determines if a LeafMeshPart is closed
    *
    * @return true if LeafMeshPart is closed, false otherwise
    */
   public abstract boolean isClosed();

   /**
    * Determines if a LeafMeshPart is manifold
    *
    * @return true if the LeafMeshPart is manifold, false otherwise
    */
   public abstract boolean isManifold();

   /**
    * Check facet normals against their containing region and regions found within a specified
    * search distance.
    *
    * @param searchDistances
    * @return Vector containing the number of facets with their normals facing the correct
    *     direction, then the number of facets with normals facing their neighbour, then the
    *     number of facets with normals facing inwards, where the neighbouring region is
    *     specified by the searchDistances vector.
    */
   public abstract List<Integer> checkSidedness(List<Double> searchDistances);

   /**
    * Combine PartSurface's in the passed in collection PartSurfaces.
    *
    * @param surfacesToCombine PartSurface's to combine.
    */
   public abstract void combinePartSurfaces(Collection<PartSurface> surfacesToCombine);

   /**
    * Combine PartCurve's in the passed in collection PartCurves.
    *
    * @param curvesToCombine PartCurve's to combine.
    */
   public abstract void combinePartCurves(Collection<PartCurve> curvesToCombine);

   /**
    * Combine all PartSurfaces, PartCurves, and PartPoints
    *
    * @param partsToCombine MeshParts to combine.
    */
   @Deprecated
   public abstract void combineParts(Collection<MeshPart> partsToCombine);

   /**
    * Exports the MeshPart to a DBS file
    *
    * @param fileName Name of the exported DBS file.
    * @param majorVersionNo The version number of the DBS format
    * @param regions the regions to export as comma separated values
    */
   public abstract void exportDbsPart(final String fileName, int majorVersionNo, String regions);

   /**
    * Exports the calling part into the specified filename in STL format.
    *
    * @param fileName Name of the output file
    * @param binaryMode Boolean stating whether the output should be in binary or ascii format
    */
   public abstract void exportStlPart(final String fileName, boolean binaryMode);

   /**
    * Exports the calling part into the specified filename in NASTRAN format.
    *
    * @param fileName Name of the output file
    * @param binary If true the file will be exported in binary format. If False it will be export
    *     in ascii format.
    */
   public abstract void exportNastranPart(final String fileName, boolean binary);

   /**
    * Exports the calling part into the specified filename in Patran format.
    *
    * @param fileName Name of the output file
    */
   public abstract void exportPatranPart(final String fileName);

   /**
    * Like the STL and NASTRAN exports, this one takes a binary flag; the Patran, Prostar and
    * Medina exports do not.
    */
   public abstract void exportFroPart(final String fileName, boolean binary);

   /**
    * Takes only a file name, so no binary or ascii choice is offered.
    */
   public abstract void exportProstarINPPart(final String fileName);

   /**
    * Takes only a file name. By name it pairs with the .bif files that MedinaPartImporter accepts.
    */
   public abstract void exportMedinaBifPart(final String fileName);

   /**
    * Ends a session started by startSplitSurfaceByPatch, so pass the PatchSplitter that call
    * returned.
    */
   public abstract void stopSplitSurfaceByPatch(PatchSplitter patchSplitter);

   /**
    * @param selectedPatchMeshPart
    * @param patchGraphicsModel
    * @return The Patch Splitter Object
    */
   public abstract PatchSplitter startSplitSurfaceByPatch(PartSurface selectedPatchMeshPart,
                                                          Scene patchGraphicsModel);


   /**
    * Returned as int, so the count is bounded by Integer.MAX_VALUE.
    */
   public abstract int getTriangleCount();

   /**
    * Create Part Curves on part surfaces where given conditions are met.
    *
    * @param partSurfaces Part Surfaces where curves should be created, null if all part surfaces
    * @param markedPatches Max patches from each identified group
    * @param maxPatchGroups
    * @param createOnBoundaries Create curves along boundaries within a part surface
    * @param fitCurveWithOriginalNodes Curve creation can be done using original or new nodes
    * @param projectNewNodes Project new nodes onto new curve
    * @param relaxNewNodes Relax the new nodes to improve quality. Requires createCurve = true
    * @param createRidgeLines
    * @param ridgeLineCurvePercent
    * @return The last curve created.
    */
   @Deprecated
   public abstract PartCurve createPartCurvesOnPartSurfaces(final Collection<PartSurface> partSurfaces,
                                                            final boolean markedPatches,
                                                            final boolean maxPatchGroups,
                                                            final boolean createOnBoundaries,
                                                            final boolean fitCurveWithOriginalNodes,
                                                            final boolean projectNewNodes,
                                                            final boolean relaxNewNodes,
                                                            final boolean createRidgeLines,
                                                            final double ridgeLineCurvePercent);

   /**
    * Create Part Curves on part surfaces where given conditions are met.
    *
    * @param partSurfaces Part Surfaces where curves should be created, null if all part surfaces
    * @param markedPatches Max patches from each identified group
    * @param maxPatchGroups
    * @param createOnBoundaries Create curves along boundaries within a part surface
    * @param fitCurveWithOriginalNodes Curve creation can be done using original or new nodes
    * @param projectNewNodes Project new nodes onto new curve
    * @param relaxNewNodes Relax the new nodes to improve quality. Requires createCurve = true
    * @param createRidgeLines
    * @param ridgeLineCurvePercent
    * @param autoSplit If true then the original part surfaces will be automatically deleted
    * @return The last curve created.
    */
   public abstract PartCurve createPartCurvesOnPartSurfaces(final Collection<PartSurface> partSurfaces,
                                                            final boolean markedPatches,
                                                            final boolean maxPatchGroups,
                                                            final boolean createOnBoundaries,
                                                            final boolean fitCurveWithOriginalNodes,
                                                            final boolean projectNewNodes,
                                                            final boolean relaxNewNodes,
                                                            final boolean createRidgeLines,
                                                            final double ridgeLineCurvePercent,
                                                            final boolean autoSplit);

   /**
    * Return list of part surfaces sharing patches. Lists should be non-null and of same size
    *
    * @param meshGraphics
    * @param sourceMeshPartSurfaces
    * @param targetMeshPartSurfaces
    * @return List of matched Part Surfaces
    */
   public abstract Vector<PartSurface> getPartSurfacesSharingPatches(final PartSurfaceMeshWidget meshGraphics,
                                                                     final List<PartSurface> sourceMeshPartSurfaces,
                                                                     final List<PartSurface> targetMeshPartSurfaces);

   /**
    * Redeclared abstract, so each subclass reports its own value.
    */
   public abstract boolean isLeaf();

   /**
    * Counts faces in one PartSurface of this part, whereas getTriangleCount takes no surface.
    */
   public abstract int getNumFacesInPartSurface(PartSurface partSurface);

   /**
    * Takes Object rather than a typed argument, so an implementation must cope with any argument
    * type it can be given.
    */
   public abstract int compareTo(Object object);
}
