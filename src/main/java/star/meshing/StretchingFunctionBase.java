package star.meshing;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOptionInput;
import star.common.FlexibleEnumeratedOption;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Option that picks how volume-mesh layers are spread. Only the picked type's distribution values
 * are reported as a child, and journal paths exist only for those values objects.
 */
@StarBean(display = "Stretching Function",
          hint = "Specify stretching method for layers in volume mesh")
public class StretchingFunctionBase extends FlexibleEnumeratedOption<StretchingFunctionBase.Type> implements OrderableMeshControl {
   /**
    * Value returned by getOrder. Changing it moves this control relative to other orderable
    * controls, such as SurfaceCurvature at 25.
    */
   private static final int ORDER = 10;
   /**
    * getValue returns these numbers, so existing entries must keep theirs. The numbering is not
    * contiguous: SYMMETRIC_HYPERBOLIC is 5.
    */
   public enum Type implements Localizable, SerializableEnum {
      @StarField("Constant")
      CONSTANT(0),
      @StarField("One Sided Geometric")
      ONE_SIDED_GEOMETRIC(1),
      @StarField("One Sided Hyperbolic")
      ONE_SIDED_HYPERBOLIC(2),
      @StarField("Two Sided Hyperbolic")
      TWO_SIDED_HYPERBOLIC(3),
      @StarField("Symmetric Hyperbolic")
      SYMMETRIC_HYPERBOLIC(5);

      private final int value;
      private final String displayName;

      private Type(int val) {
         value = val;
         displayName = Localizer.getField(name());
      }

      public int getValue() {
         return value;
      }

      public String getPresentationName() {
         return displayName;
      }
   }

   @StarField("Constant")
   public static final String CONSTANT_TAG = Localizer.getField("CONSTANT_TAG");
   /**
    * These int constants match the Type values. SYMMETRIC_HYPERBOLIC has no int counterpart.
    */
   @Deprecated public static final int CONSTANT = 0;
   @Deprecated public static final int ONE_SIDED_GEOMETRIC = 1;
   @Deprecated public static final int ONE_SIDED_HYPERBOLIC = 2;
   @Deprecated public static final int TWO_SIDED_HYPERBOLIC = 3;
   @StarField("Smooth Transition")
   public static final String SMOOTH_TRANSITION_TAG = Localizer.getField("SMOOTH_TRANSITION_TAG");

   /**
    *  Constructor
    */
   public StretchingFunctionBase(ClientServerObjectKey key) {
      super(key);
   }


   /**
    *  Get the magic order for reading this object
    *
    *  @return  The order
    */
   @Override
   public int getOrder() {
      return ORDER;
   }


   /**
    *  Returns the selected stretching method input.
    *
    *  @return  the selected stretching method input
    */
   @Override
   @StarBeanProperty(display = "Stretching Method", hint = "Specify stretching method for volume distribution")
   public EnumeratedOptionInput<Type> getSelectedInput() {
      return super.getSelectedInput();
   }


   /**
    *  Sets the selected stretching method input.
    *
    *  @param  value  the input to select.
    */
   @Override
   public void setSelectedInput(EnumeratedOptionInput<Type> value) {
      super.setSelectedInput(value);
   }


   /**
    * This will fire the specified property so the other objects can be update / or can update this value so as to be consistent.
    * @param propName String Property name to fire
    */
   public void firePropChange(String propName) {
      firePropertyChange(propName);
      return;
   }


   /**
    *  Returns the one sided distribution values.
    *
    *  @return    The oneSidedValuesDistributionValues value
    */
   public OneSidedDistributionValues getOneSidedValuesDistributionValues() {
      return (OneSidedDistributionValues)getClientServerObject("OneSidedDistributionValues");
   }


   /**
    *  Returns the two sided distribution values.
    *
    *  @return    The twoSidedValues value
    */
   public TwoSidedDistributionValues getTwoSidedValues() {
      return (TwoSidedDistributionValues)getClientServerObject("TwoSidedDistributionValues");
   }


   public SymmetricDistributionValues getSymmetricValues() {
      return (SymmetricDistributionValues)getClientServerObject("SymmetricDistributionValues");
   }


   /**
    *  Returns the stretching mode of the one sided distribution values.
    *
    *  @return    The stretchingMode value
    */
   public StretchingMode getStretchingMode() {
      return getOneSidedValuesDistributionValues().getStretchingMode();
   }


   /**
    *  Whether the selected option is the first one.
    *
    *  @return    The empty value
    */
   public boolean isEmpty() {
      return getSelected() == 0;
   }


   /**
    * Get the list of model children.
    *
    * @return the list of model children
    */
   @Override
   public Collection<Object> getChildren() {
      // At most one child is added. CONSTANT, or any type not tested below, yields an empty
      // collection.
      Collection<Object> children = new ArrayList<>(2);
      if (getSelectedElement() == Type.ONE_SIDED_GEOMETRIC || getSelectedElement() == Type.ONE_SIDED_HYPERBOLIC) {
         children.add(getOneSidedValuesDistributionValues());
      }
      else if (getSelectedElement() == Type.TWO_SIDED_HYPERBOLIC) {
         children.add(getTwoSidedValues());
      }
      else if (getSelectedElement() == Type.SYMMETRIC_HYPERBOLIC) {
         children.add(getSymmetricValues());
      }
      return children;
   }


   /**
    * Get the journal symbol string for the specified child of this option.
    *
    * @return the journal symbol string
    */
   @Override
   public String journalChild(ClientServerObject child) {
      // Children are matched by identity. A child that matches none gives only the symbol and a
      // trailing dot.
      String jsc = asJournalSymbol() + ".";
      if (child == getOneSidedValuesDistributionValues()) {
         jsc = jsc + "getOneSidedValuesDistributionValues()";
      }
      else if (child == getTwoSidedValues()) {
         jsc = jsc + "getTwoSidedValues()";
      }
      else if (child == getSymmetricValues()) {
         jsc = jsc + "getSymmetricValues()";
      }

      return jsc;
   }
}
