// Stand-in for the host program's FilterModel: a named filter of the objects a selector offers.
package star.common;

/** The selectors read which objects a filter offers from its name. */
public class FilterModel {

    public static final FilterModel AutoMeshOperation2DPartsFilterModel = new FilterModel("AutoMeshOperation2DPartsFilterModel");
    public static final FilterModel AutoMeshOperationShellPartsFilterModel = new FilterModel("AutoMeshOperationShellPartsFilterModel");
    public static final FilterModel BooleanPartsOperationTargetPartsFilterModel = new FilterModel("BooleanPartsOperationTargetPartsFilterModel");
    public static final FilterModel CompositePartsFilterModel = new FilterModel("CompositePartsFilterModel");
    public static final FilterModel EmptyFilterModel = new FilterModel("EmptyFilterModel");
    public static final FilterModel FilePathGlobalParametersFilterModel = new FilterModel("FilePathGlobalParametersFilterModel");
    public static final FilterModel ExcludeSystemPartCurvesInPartFilterModel = new FilterModel("ExcludeSystemPartCurvesInPartFilterModel");
    public static final FilterModel GeometryObjectGroupCurvesFilterModel = new FilterModel("GeometryObjectGroupCurvesFilterModel");
    public static final FilterModel GeometryObjectGroupSurfacesFilterModel = new FilterModel("GeometryObjectGroupSurfacesFilterModel");
    public static final FilterModel GeometryPartsFilterModel = new FilterModel("GeometryPartsFilterModel");
    public static final FilterModel GeometryPartsNoDummyFilterModel = new FilterModel("GeometryPartsNoDummyFilterModel");
    public static final FilterModel GeometryRepairPartsDescribedFilterModel = new FilterModel("GeometryRepairPartsDescribedFilterModel");
    public static final FilterModel MeshDisplacementFieldFunctionFilterModel = new FilterModel("MeshDisplacementFieldFunctionFilterModel");
    public static final FilterModel MeshOperationInputPartsFilterModel = new FilterModel("MeshOperationInputPartsFilterModel");
    public static final FilterModel MeshOperationPartsNeedMeshingFilterModel = new FilterModel("MeshOperationPartsNeedMeshingFilterModel");
    public static final FilterModel MeshPartDescriptionSourcesFilterModel = new FilterModel("MeshPartDescriptionSourcesFilterModel");
    public static final FilterModel MeshSizeTablesFieldFunctionsFilterModel = new FilterModel("MeshSizeTablesFieldFunctionsFilterModel");
    public static final FilterModel PartCurvesInPartFilterModel = new FilterModel("PartCurvesInPartFilterModel");
    public static final FilterModel PartPointsInPartFilterModel = new FilterModel("PartPointsInPartFilterModel");
    public static final FilterModel PartSurfacesAndCurvesInPartFilterModel = new FilterModel("PartSurfacesAndCurvesInPartFilterModel");
    public static final FilterModel PartSurfacesInMeshPartFilterModel = new FilterModel("PartSurfacesInMeshPartFilterModel");
    public static final FilterModel PartsBrowserFilterModel = new FilterModel("PartsBrowserFilterModel");
    public static final FilterModel PartsDescribedFilterModel = new FilterModel("PartsDescribedFilterModel");
    public static final FilterModel PrepareFor2dInputPartsFilterModel = new FilterModel("PrepareFor2dInputPartsFilterModel");
    public static final FilterModel RegionPartsAvailableForStaticAssignementFilterModel = new FilterModel("RegionPartsAvailableForStaticAssignementFilterModel");
    public static final FilterModel RepairablePartsDescribedFilterModel = new FilterModel("RepairablePartsDescribedFilterModel");
    public static final FilterModel RepairablePartsMeshOperationFilterModel = new FilterModel("RepairablePartsMeshOperationFilterModel");
    public static final FilterModel ReplacePartsOperationInputFilterModel = new FilterModel("ReplacePartsOperationInputFilterModel");
    public static final FilterModel ReplacePartsOperationTargetFilterModel = new FilterModel("ReplacePartsOperationTargetFilterModel");
    public static final FilterModel SurfaceRepairActiveContactsFilterModel = new FilterModel("SurfaceRepairActiveContactsFilterModel");
    public static final FilterModel SurfaceRepairActivePartCurvesFilterModel = new FilterModel("SurfaceRepairActivePartCurvesFilterModel");
    public static final FilterModel SurfaceRepairActivePartPointsFilterModel = new FilterModel("SurfaceRepairActivePartPointsFilterModel");
    public static final FilterModel SurfaceRepairActivePartSurfacesFilterModel = new FilterModel("SurfaceRepairActivePartSurfacesFilterModel");
    public static final FilterModel SurfaceRepairActivePartsFilterModel = new FilterModel("SurfaceRepairActivePartsFilterModel");
    public static final FilterModel TagFilterModel = new FilterModel("TagFilterModel");
    public static final FilterModel VolumePatternInputPartsFilterModel = new FilterModel("VolumePatternInputPartsFilterModel");

    private final String _name;

    public FilterModel(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    @Override
    public String toString() {
        return _name;
    }
}
