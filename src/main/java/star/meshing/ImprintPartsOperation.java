package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.common.DynamicQuerySelectorInput;
import star.common.EnumeratedOptionInput;
import star.common.GeometryObjectGroup;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Imprints two or more parts. Most of its settings live as controls under the ImprintValuesManager
 * child, not as direct properties.
 */
@StarBean(display = "Imprint Parts Operation", hint = "An operation to imprint two or more parts", visualId = "ImprintOperationIcon")
public class ImprintPartsOperation extends MeshOperation implements ImprintPartsOperationInterface
{
  public ImprintValuesManager getImprintValuesManager()
  {
    return (ImprintValuesManager) getClientServerObject("ImprintValuesManager");
  }

  public PartPrioritySetManager getPartPrioritySet()
  {
    return (PartPrioritySetManager) getClientServerObject("ImprintPrioritySet");
  }

  /**
   * This returns the same child as getPartPrioritySet(), typed as the more general
   * ImprintPrioritySetManager.
   */
  public ImprintPrioritySetManager getImprintPrioritySet()
  {
    return getPartPrioritySet();
  }

  /**
   * This operation always reports itself as non-empty.
   */
  public boolean isEmpty()
  {
    return false;
  }

  @StarField("Imprint tolerance must be > 0")
  private static final String INVALID_TOLERANCE = Localizer.getField("INVALID_TOLERANCE");

  @StarField("Merge angle must be between 1 and 80 degrees")
  private static final String INVALID_MERGEANGLE = Localizer.getField("INVALID_MERGEANGLE");

  public ImprintPartsOperation(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public GeometryObjectGroup getInputGeometryObjects()
  {
    return super.getInputGeometryObjects();
  }

  @Override
  @StarBeanProperty(index = 10, display = "Input Parts", hint = "Input parts for the operation.")
  public DynamicQuerySelectorInput getInputGeometryObjectsInput()
  {
    return super.getInputGeometryObjectsInput();
  }

  /**
   * Set the tolerance for this operation with a physical quantity.
   *
   * @param spq the new ScalarPhysicalQuantity object defining the tolerance.
   */
  public void setToleranceQuantity(ScalarPhysicalQuantity spq)
  {
    // Delegates to setToleranceInput so that the positive-value check and the rollback still
    // apply.
    this.setToleranceInput(spq.getInput());
  }

  /**
   * Set the merge angle for this operation with a physical quantity.
   *
   * @param spq the new ScalarPhysicalQuantity object defining the merge angle.
   */
  public void setMergeAngleQuantity(ScalarPhysicalQuantity spq)
  {
    // Copies the raw value first and then the units from spq. No range check is made on this path.
    this.getImprintValuesManager().get(ImprintMergeAngle.class).setValue(spq.getRawValue());
    this.getImprintValuesManager().get(ImprintMergeAngle.class).setUnits(spq.getUnits());
  }

  /**
   * Select which optional imprint pre-processing operation to perform.
   *
   * @param input the new ImprintPreprocessOption object defining the preprocessing operation
   *     to be used
   */
  public void setPreProcessOption(EnumeratedOptionInput input)
  {
    ImprintPreprocess ip = this.getImprintValuesManager().get(ImprintPreprocess.class);
    ip.setPreprocessOptionInput(input);
  }

  /**
   * This option specifies the part surfaces that result from the imprint operation.
   * 
   * @param input the new EnumeratedOptionInput object defining the part surface
   *     resulting from the imprint operation
   */
  public void setResultingPartSurfacesOption(EnumeratedOptionInput input)
  {
    ImprintPartSurfaces ips = this.getImprintValuesManager().get(ImprintPartSurfaces.class);
    ips.setPartSurfacesOptionInput(input);
  }
  
  /**
   * Set the orientation for the imprinted mesh faces.
   * 
   * @param input the option for the desired orientation of parts after re-imprinting
   */
  public void setFaceOrientationOption(EnumeratedOptionInput input)
  {
    
    ImprintFaceOrientation ifo = this.getImprintValuesManager().get(ImprintFaceOrientation.class);
    ifo.setFaceOrientationOptionInput(input);
  }
  
  public ScalarPhysicalQuantity getTolerance()
  {
    return (ScalarPhysicalQuantity) getClientServerObject("Tolerance");
  }

  /**
   * @deprecated Use the ScalarPhysicalQuantity method of setting the tolerance.
   */
  @Deprecated
  public void setTolerance(double tolerance)
  {
    this.getTolerance().setValue(tolerance);
  }

  /**
   * The maximum distance by which faces are merged during the imprint
   * process.
   * 
   * @return The ScalarPhysicalQuantityInput object representing the tolerance.
   * @sim.quantity LENGTH
   */
  @StarBeanProperty(display = "Tolerance", hint = "Maximum distance for faces to be merged.", index = 20)
  @StarBeanBounded(min = 0., includeMin = false)
  public ScalarPhysicalQuantityInput getToleranceInput()
  {
    
    return getTolerance().getInput();
  }

  /**
   * Set the tolerance for this operation using a ScalarPhysicalQuantityInput.
   *
   * @param v the new ScalarPhysicalQuantityInput object defining the tolerance.
   */
  public void setToleranceInput(ScalarPhysicalQuantityInput v)
  {
    // Keeps the old input so it can be restored if the new value fails. The value is checked only
    // after the new input has been applied. A value of 0 or below puts the old input back and
    // throws, so no property change fires. Only a valid value notifies listeners.
    ScalarPhysicalQuantityInput oldinput = this.getToleranceInput();
    this.getTolerance().setInput(v);
    if (getTolerance().getValue() <= 0.0)
    {
      this.getTolerance().setInput(oldinput);
      throw new UserException(INVALID_TOLERANCE);
    }
    else
    {
      firePropertyChange("Tolerance");
    }
  }

  /**
   * Get the method for merging and/or imprinting the mesh.
   *
   * @return the ImprintMergeImprintMethodOption object describing the preferred merge/imprint
   *     method.
   */
  public ImprintMergeImprintMethodOption getMergeImprintMethod()
  {
    // The cast goes through Object so the compiler accepts it. A child of the wrong type still
    // fails at run time with ClassCastException.
    return (ImprintMergeImprintMethodOption) (Object) getClientServerObject("MergeImprintMethod");
  }

  /**
   * Get the selected method for merging and/or imprinting the mesh during this operation.
   *
   * @return the selected merge/imprint method.
   */
  @StarBeanProperty(index = 30, display = "Merge/Imprint Method", hint = "Method for finding matching faces for imprinting.")
  public EnumeratedOptionInput getMergeImprintMethodInput()
  {
    return getMergeImprintMethod().getSelectedInput();
  }

  public void setMergeImprintMethodInput(EnumeratedOptionInput value)
  {
    getMergeImprintMethod().setSelectedInput(value);
    firePropertyChange("MergeImprintMethod");
  }

  /**
   * Get the type of mesh resulting from this operation.
   *
   * @return the ImprintResultingMeshTypeOption object describing the imprint
   *     type.
   */
  public ImprintResultingMeshTypeOption getResultingMeshType()
  {
    return (ImprintResultingMeshTypeOption) (Object) getClientServerObject("ResultingMeshType");
  }

  /**
   * Get the selected type of mesh resulting from this operation.
   *
   * @return the selected resulting mesh type.
   */
  @StarBeanProperty(index = 40, display = "Resulting Mesh Type", hint = "Type of mesh created by this imprint.")
  public EnumeratedOptionInput getResultingMeshTypeInput()
  {
    return getResultingMeshType().getSelectedInput();
  }

  public void setResultingMeshTypeInput(EnumeratedOptionInput value)
  {
    getResultingMeshType().setSelectedInput(value);
    firePropertyChange("ResultingMeshType");
  }

  /**
   * Whether verbose output is printed during imprinting.
   * @return  verbose output
   */
  @StarBeanProperty(display = "Verbose Output", expert = true, hint = "Print more verbose output to window during imprinting")
  public boolean getVerboseOutput()
  {
    return getBoolean("VerboseOutput");
  }

  /**
   * Select whether verbose output is printed during imprinting.
   * @param val the new verbose output
   */
  public void setVerboseOutput(boolean val)
  {
    set("VerboseOutput", val);
  }

  /**
   * @deprecated Access the ImprintMergeAngle control through getImprintValuesManager().
   */
  @Deprecated
  public ScalarPhysicalQuantity getMergeAngle()
  {
    // Returns whatever has() yields for ImprintMergeAngle, cast to ScalarPhysicalQuantity. The
    // result is null whenever has() yields null.
    return (ScalarPhysicalQuantity) this.getImprintValuesManager().has(ImprintMergeAngle.class);
  }

  /**
   * Whether or not to create contacts across part surfaces.
   *
   * @return true if contacts are created (also when there is no candidate pairs control), false if not
   */
  @Deprecated
  public boolean getCreateContacts()
  {
    // A missing candidate-pairs control counts as "create contacts". Otherwise only option 0 means
    // true, and every other selection means false.
    ImprintCandidatePairs icp = (ImprintCandidatePairs) this.getImprintValuesManager().has(ImprintCandidatePairs.class);
    if (icp == null)
    {
      return true;
    }
    else
    {
      ImprintCandidatePairsOption icpo = icp.getCandidatePairsOption();
      return icpo.getSelected() == 0;

    }
  }

  /**
   * Enable or disable contact creation.
   *
   * @param createContacts enable or disable contact creation
   */
  @Deprecated
  public void setCreateContacts(boolean createContacts)
  {
    // Without a candidate-pairs control this setter does nothing. True selects option 0 and false
    // selects option 1, matching getCreateContacts.
    ImprintCandidatePairs icp = (ImprintCandidatePairs) this.getImprintValuesManager().has(ImprintCandidatePairs.class);
    if (icp == null)
    {
      return;
    }
    ImprintCandidatePairsOption icpo = icp.getCandidatePairsOption();
    if (createContacts)
    {
      icpo.setSelected(0);
    }
    else
    {
      icpo.setSelected(1);
    }
  }

  /**
   * Switches the merge/imprint method to CAD imprint (option 2) when value is true.
   * When value is false and CAD imprint is currently selected, the method falls back
   * to option 0.
   * 
   * @param value true to select CAD imprint
   */
  @Override
  public void setPerformCADBoolean(boolean value)
  {

    ImprintMergeImprintMethodOption imprintMethod = getMergeImprintMethod();
    int existingValue = imprintMethod.getSelected();
    // The selection changes only when needed. False replaces option 2 with 0 and leaves any other
    // selection alone, so 1 stays 1.
    if ((value == true) && (existingValue != 2))
    {
      getMergeImprintMethod().setSelected(2);
    }
    else if ((value == false) && (existingValue == 2))
    {
      getMergeImprintMethod().setSelected(0);
    }
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    // Children are matched by identity, and the first match wins. A known child yields the symbol
    // plus ".getX()". Any other child uses the superclass string, which replaces this prefix
    // entirely.
    String j = asJournalSymbol() + ".";
    if (child == getMergeImprintMethod())
    {
      j += "getMergeImprintMethod()";
    }
    else if (child == getResultingMeshType())
    {
      j += "getResultingMeshType()";
    }
    else if (child == getTolerance())
    {
      j += "getTolerance()";
    }
    else if (child == this.getMergeAngle())
    {
      j += "getMergeAngle()";
    }
    else if (child == getPartPrioritySet())
    {
      j += "getPartPrioritySet()";
    }
    else if (child == getImprintValuesManager())
    {
      j += "getImprintValuesManager()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }

  @Override
  public Collection<Object> getChildren()
  {
    // Only the values manager and the priority set are listed, in that order. Tolerance and the
    // option objects are not included.
    List<Object> keys = new ArrayList<Object>();

    keys.add(getImprintValuesManager());
    keys.add(getPartPrioritySet());

    return keys;
  }
}
