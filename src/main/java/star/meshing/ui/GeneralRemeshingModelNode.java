package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

import star.common.ui.ModelNode;
import star.coremodule.beaninfo.ReflectiveProperty;
import star.meshing.GeneralRemeshingModel;

/**
 * Property-sheet node for a GeneralRemeshingModel. Each minimum or threshold property is shown
 * only while its matching Check flag on the model is on.
 */
public class GeneralRemeshingModelNode extends ModelNode 
{
  private GeneralRemeshingModel _model;
  
  /**
   * These listeners are kept in fields because WeakListeners holds them only weakly. Without a
   * strong reference here they could be collected, and the sheet would stop reacting to the check
   * flags.
   */
  private RemeshingModelCheckVolumeListener _cellVolumeListener;
  private RemeshingModelCheckCellQualityListener _cellQualityListener;
  private RemeshingModelCheckLSQualityListener _lsQualityListener;
  private RemeshingModelCheckFaceValidityListener _faceValidityListener;
  private RemeshingModelCheckUserDefinedQualityListener _userDefinedQualityListener;
  
  public GeneralRemeshingModelNode(GeneralRemeshingModel model) 
    throws IntrospectionException
  {
    super(model, model);
    
    _model = model;
    
    // listen to when a check cell volume is checked or unchecked
    _cellVolumeListener = new RemeshingModelCheckVolumeListener();
    
    // The weak wrapper means the model does not keep this node alive through the listener. Each
    // property name must match the model property whose change should toggle visibility.
    model.addPropertyChangeListener("CheckCellVolume", 
      WeakListeners.propertyChange(_cellVolumeListener, "CheckCellVolume", model));
    
    // listen to when a check cell quality is checked or unchecked
    _cellQualityListener = new RemeshingModelCheckCellQualityListener();
    
    model.addPropertyChangeListener("CheckCellQuality", 
      WeakListeners.propertyChange(_cellQualityListener, "CheckCellQuality", model));
    
    // listen to when a check least-squares quality is checked or unchecked
    _lsQualityListener = new RemeshingModelCheckLSQualityListener();
    
    model.addPropertyChangeListener("CheckLeastSquaresQuality", 
      WeakListeners.propertyChange(_lsQualityListener, "CheckLeastSquaresQuality", model));

    // listen to when a check face validity is checked or unchecked
    _faceValidityListener = new RemeshingModelCheckFaceValidityListener();
    
    model.addPropertyChangeListener("CheckFaceValidity", 
      WeakListeners.propertyChange(_faceValidityListener, "CheckFaceValidity", model));

    // listen to when a check user defined quality is checked or unchecked
    _userDefinedQualityListener = new RemeshingModelCheckUserDefinedQualityListener();
    
    model.addPropertyChangeListener("CheckUserDefinedQuality", 
      WeakListeners.propertyChange(_userDefinedQualityListener, "CheckUserDefinedQuality", model));

    // certain optional properties are hidden unless the checker is turned on
    setPropertyHidden("MinCellVolume", !model.getCheckCellVolume());
    setPropertyHidden("MinCellQuality", !model.getCheckCellQuality());
    setPropertyHidden("MinLeastSquaresQuality", !model.getCheckLeastSquaresQuality());
    setPropertyHidden("MinFaceValidity", !model.getCheckFaceValidity());
    // The field function and both user-defined bounds all follow the single
    // CheckUserDefinedQuality flag.
    setPropertyHidden("UserDefinedFieldFunction", !model.getCheckUserDefinedQuality());
    setPropertyHidden("MinUserDefinedQuality", !model.getCheckUserDefinedQuality());
    setPropertyHidden("MaxUserDefinedQuality", !model.getCheckUserDefinedQuality());
  }

  public GeneralRemeshingModel getGeneralRemeshingModel()
  {
    return _model;
  }

  /**
   * Listen to when a check volume is unchecked or checked and update the property sheet
   */
  private class RemeshingModelCheckVolumeListener
    implements PropertyChangeListener
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      // Reads the flag from the model rather than from the event, so the sheet always matches the
      // model's current state.
      setPropertyHidden("MinCellVolume", 
        !_model.getCheckCellVolume());
    }
  }

  /**
   * Listen to when a check cell quality is unchecked or checked and update the property sheet
   */
  private class RemeshingModelCheckCellQualityListener
    implements PropertyChangeListener
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      setPropertyHidden("MinCellQuality", 
        !_model.getCheckCellQuality());

    }
  }
  
  /**
   * Listen to when a check least-squares quality is checked or unchecked and update the property
   * sheet.
   */
  private class RemeshingModelCheckLSQualityListener
    implements PropertyChangeListener
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      setPropertyHidden("MinLeastSquaresQuality",
        !_model.getCheckLeastSquaresQuality());
    }
  }
  
  /**
   * Listen to when a check face validity is unchecked or checked and update the property sheet. 
   */
  private class RemeshingModelCheckFaceValidityListener
    implements PropertyChangeListener
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      setPropertyHidden("MinFaceValidity", 
      !_model.getCheckFaceValidity());
    }
  }

  /**
   * Listen to when a check user defined quality is unchecked or checked and update the property 
   * sheet.
   */
 private class RemeshingModelCheckUserDefinedQualityListener
   implements PropertyChangeListener
 {
   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
     // All three user-defined properties share one flag, as in the constructor. A property added
     // here must also be added there.
     setPropertyHidden("MinUserDefinedQuality", 
                       !_model.getCheckUserDefinedQuality());

     setPropertyHidden("MaxUserDefinedQuality", 
                       !_model.getCheckUserDefinedQuality());

     setPropertyHidden("UserDefinedFieldFunction", 
                       !_model.getCheckUserDefinedQuality());
   }
 }

  /**
   * Convenience method for hiding a reflective property.
   */
  private void setPropertyHidden(String propertyName, boolean hidden)
  {
    // A property that is missing or is not a ReflectiveProperty is left as it is, and no change is
    // fired.
    Node.Property<?> property = getProperty(propertyName);
    
    if (property instanceof ReflectiveProperty)
    {
      ((ReflectiveProperty) property).setHidden(hidden);
      
      // Null arguments report a general change of the property sets, so the sheet rebuilds and
      // applies the new hidden state. This fires once per call, even when the hidden state did not
      // change.
      firePropertySetsChange(null, null);
    }
  }
}
