/*
 * Holds a scaling transform's per-direction scale factor as a child vector quantity named
 * "ScaleFactor". The input setter refuses one all-zero definition by reporting a UserException
 * through the error manager instead of throwing. Otherwise it stores the input and fires
 * "ScaleFactorInput". journalChild maps the scale-factor child to its getter call.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.VectorPhysicalQuantity;
import star.common.VectorPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Scaling", hint="Scaling Control")
public class ScalingControl extends TransformControl
{
   //====================================================================
   //  Construction
   //====================================================================

   public
    ScalingControl(
		   final ClientServerObjectKey key)
   {
     super(key);
   }

   //====================================================================
   //  Properties
   //====================================================================

   public VectorPhysicalQuantity getScaleFactor()
   {
     return (VectorPhysicalQuantity) getClientServerObject("ScaleFactor");
   }

   @StarBeanProperty(display = "Scale Factor",
                     hint = "Scale Factor in each direction.",
                     index = 4)
   public VectorPhysicalQuantityInput
    getScaleFactorInput()
   {
     return getScaleFactor().getInput();
   }

   public void
    setScaleFactorInput(
			final VectorPhysicalQuantityInput v)
   {
     // The check compares the input's definition text exactly with this string, so only a
     // definition written in exactly this form is refused. When it matches, the stored factor
     // stays unchanged and no property change fires.
     final String nullValue = "[0.0, 0.0, 0.0]";

     if (v.getDefinition().equals(nullValue))
     {
       final String msg = "All components of scaling cannot be 0";
       final UserException e = new UserException(msg);
       NeoErrorManager.getSingleton().notify(e);
     }
     else
     {
       getScaleFactor().setInput(v);
       firePropertyChange("ScaleFactorInput");
     }
   }
   @Override
   public String 
     journalChild(ClientServerObject child)
   {
     String j = asJournalSymbol()+".";
     if(child == getScaleFactor())
     {
       j = j + "getScaleFactor()";
     }
     else
     {
       // Other children return the superclass text directly, without the prefix built above.
       return super.journalChild(child);
     }
     return j; 
   }
}
