/*
 * Lists a custom control's value objects, sorted by each value's fixed order. PartsTetPolyDensity
 * values are hidden unless the owning AutoMeshOperation has EOTM set. One class, matched by name,
 * is resolved through a nested PartsWakeRefinementValuesManager instead of the normal lookup.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

@StarBean(display = "Values", hint = "Custom mesh values")
public class CustomMeshControlValueManager extends ConditionManager
{
    
    public CustomMeshControlValueManager(ClientServerObjectKey key)
    {
        super(key);
    }
    
    
    public Comparator<Object> getChildrenComparator() {
        return new CustomMeshControlValueManager.ControlsComparator();        
    }
      public class ControlsComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            // Sorts ascending by getOrder; both arguments must implement OrderableMeshControl.
            return (((OrderableMeshControl)o1).getOrder() - ((OrderableMeshControl)o2).getOrder());
        }
    }    
      
      @SuppressWarnings( "unchecked" )
    @Override
    public <T extends ClientServerObject> T get(Class<T> aClass)
    {
        // Matched by class name string; every other class goes to the superclass lookup.
        if( aClass.getName().equals("star.trimmer.PartsTrimmerWakeRefinementSet")){
          Vector<PartsWakeRefinementValuesManager> v = getObjectsOf(PartsWakeRefinementValuesManager.class);
          // Exactly one nested manager is required; with none or several, a NeoException is thrown
          // carrying the requested class and this manager.
          if( v.size()==1 ){
              PartsWakeRefinementValuesManager man = v.firstElement();
              return (T)man.hasObjectOfClass( "star.trimmer.PartsTrimmerWakeRefinementSet" );              
          }
          final NeoProperty props = new NeoProperty();
          props.put("Class", aClass.toString() );
          props.put("ConditionManager", this);
          throw new NeoException("Condition not found in ConditionManager",props);
        } else {
          return super.get( aClass );          
        }
    }
      
    @Internal @Override
    public Collection<Object> getChildren() 
    {
        final Collection<Object> kids = new ArrayList<Object>(super.getChildren());
        Collection<Object> newKids = new ArrayList<Object>();
        CustomMeshControl cmc = ((CustomMeshControl)getParent() );
        // The third ancestor is control, control manager, then its parent; when it is not an
        // AutoMeshOperation, the density filter below always applies.
        if (getParent().getParent().getParent() instanceof AutoMeshOperation) {
            AutoMeshOperation operation = (AutoMeshOperation) getParent().getParent().getParent();
            NeoProperty junk = new NeoProperty();
            junk.put("property", "");
            operation.firePropertyChange(junk);
            // With EOTM set, the full list is returned unfiltered.
            if (operation.getEOTM())
                return kids;
        }
        Iterator itr = kids.iterator();
        Object obj;
       while (itr.hasNext()) {
           obj = itr.next();
           if (!(obj instanceof PartsTetPolyDensity) )
               newKids.add(obj);
       }
        return newKids;
    }
}
