/*
 * Morphs surface meshes by a displacement field function, keeping each setting as a named value on
 * the server-side object and exposing it as a bean property. The part surfaces mode and the part
 * surface group together decide which surfaces are morphed. A boolean flag, per its hint, chooses
 * whether the field is evaluated on the surface description or on the volume mesh. The
 * displacement field is stored only through setDisplacementField, which accepts FieldFunction
 * objects, and the selector input setter routes to it. journalChild builds a journal path for the
 * part surface group and passes every other child to the superclass.
 */
package star.meshing;

import java.util.Collection;
import java.util.Iterator;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.FieldFunction;
import star.common.FilterModel;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.common.PartSurfaceGroup;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Surface Morph Operation", hint = "An operation to morph surface meshes", visualId = "SurfaceMorphIcon")
public class SurfaceMorphOperation extends MeshOperation
{
	/**
	 * Property-store keys used with get/set calls; the displacement field key stays private, so
	 * this class reaches it only through its typed getter and setter.
	 */
	private static final String DFIELD          = "DisplacementField";
    public static final String EVALUATEMODE     = "EvaluateFFOnSurface";
	public static final String PARTSURFACESMODE = "PartSurfacesMode";
	public static final String PARTSURFACES     = "PartSurfaces";

    @StarField("Displacement Field")
    public static final String DISPLACEMENT_FIELD = Localizer.getField("DISPLACEMENT_FIELD");
    @StarField("Evalute Field On Surface")
    public static final String FF_EVALUATION_MODE = Localizer.getField("FF_EVALUATION_MODE");
    @StarField("Part Surfaces Mode")
    public static final String PART_SURFACES_MODE = Localizer.getField("PART_SURFACES_MODE");
    @StarField("Input Part Surfaces")
    public static final String PART_SURFACES = Localizer.getField("PART_SURFACES");
	
    /**
     * Reports the operation as never empty, whatever its inputs currently hold.
     */
    public boolean isEmpty() { return false; }
    
    public SurfaceMorphOperation(ClientServerObjectKey key) { super(key); }

    
    //-------------------------------------------------------------------------

    @Override
    public GeometryObjectGroup getInputGeometryObjects() { return super.getInputGeometryObjects(); }

    /**
     * Overridden only to attach the "Input Parts" bean annotation at index 10; the result is the
     * superclass value unchanged.
     */
    @Override
    @StarBeanProperty(index=10, display="Input Parts", hint="Input parts for the operation.")
    public DynamicQuerySelectorInput getInputGeometryObjectsInput() { return super.getInputGeometryObjectsInput(); }   

    @StarBeanProperty(display="Part Surfaces Mode", hint="Control which part surfaces are morphed", index=19)
    public SurfaceMorphPartSurfacesMode getPartSurfacesMode()
    {
        // The stored value is read as a SurfaceMorphPartSurfacesMode, and the result is cast back
        // to that enum.
        return (SurfaceMorphPartSurfacesMode) getEnum(PARTSURFACESMODE, SurfaceMorphPartSurfacesMode.class);
    }
    public void setPartSurfacesMode(SurfaceMorphPartSurfacesMode value) { this.set(PARTSURFACESMODE, value); }
    
    public PartSurfaceGroup getPartSurfaces()
    {
        // The child stored under PARTSURFACES is assumed to be a PartSurfaceGroup; any other type
        // fails the cast.
        return (PartSurfaceGroup) this.getClientServerObject(PARTSURFACES);
    }
    
    @StarBeanProperty(display="Input Part Surfaces", hint="Selected surfaces will be morphed, or excluded from morphing.", index=20)
    public DynamicQuerySelectorInput getPartSurfacesInput()
    {
        // A new selector is built around the live group on every call, so edits made through it
        // act on that same group, which must also be a ManagerWithFilterModel.
        return new DynamicQuerySelectorInput((ManagerWithFilterModel) this.getPartSurfaces());
    }
    
    public void setPartSurfacesInput(DynamicQuerySelectorInput input)
    {
        // The input is applied to the existing group, which changes its contents in place instead
        // of replacing the child.
        input.applyTo(this.getPartSurfaces());
    }
    
    @StarBeanProperty(display="Evaluate Field On Surface", hint="Evaluate the displacement field function on the surface description instead of the volume mesh.", index=8)
    public boolean getEvaluateFFOnSurface() { return this.getBoolean(EVALUATEMODE); }
    public void setEvaluateFFOnSurface(boolean value) { this.set(EVALUATEMODE, value); }
    
    //-------------------------------------------------------------------------

	public ClientServerObject getDisplacementField()
    {
        return this.getClientServerObject(DFIELD);
    }
    
    /**
     * Anything that is not a FieldFunction is rejected with IllegalArgumentException before
     * anything is stored.
     */
    public void setDisplacementField(ClientServerObject cso)
    {
    	if (cso instanceof FieldFunction)
        	this.set(DFIELD, cso);
    	else
    		throw new IllegalArgumentException("Expected an argument of type FieldFunction");
    }
        
    @StarBeanProperty(display="Displacement Field", hint="Specify a field function that describes how to morph the mesh.")
    public ObjectSelectorInput getDisplacementFieldInput()
    {
    	// The filter model limits the choices to mesh displacement field functions, single
    	// selection is enforced, and the current field is shown as preselected.
    	FilterModel filterModel = FilterModel.MeshDisplacementFieldFunctionFilterModel;
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(this.getSimulation(), filterModel)
            .selected(this.getDisplacementField())
            .selectionType(ModelDescriptor.SelectionType.Single)
            .build();

        return new ObjectSelectorInput(descriptor);
    }
    
    public void setDisplacementFieldInput(ObjectSelectorInput v) 
    {
    	Collection<ClientServerObject> csos = v.getSelectedInstances();
    	for (Iterator iterator = csos.iterator(); iterator.hasNext() ; )
    	{
    		// The loop returns after its first pass, so when several objects are selected only the
    		// first in the collection's iteration order is stored.
    		ClientServerObject cso = (ClientServerObject) iterator.next(); //only choose first selected object
    		setDisplacementField(cso);
    		return;
    	}
    	// Reached only when the selected collection yields no element.
    	setDisplacementField(null);
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // The prefix is the journal symbol plus a dot; for any child other than the part surface
        // group it is thrown away and the superclass result is returned instead.
        String j = asJournalSymbol() + ".";

        if (child == getPartSurfaces())
        {
            j += "getPartSurfaces()";
        }
        else
        {
            j = super.journalChild(child);
        }

        return j;
    }
}
