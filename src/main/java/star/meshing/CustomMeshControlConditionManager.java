/*
 * Lists a custom control's condition options for the tree. The list is filtered by the owning
 * AutoMeshOperation's EOTM flag and by the control's display mode, and sorted by each option's
 * fixed order.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

@StarBean(display = "Controls", hint = "Custom mesh controls")
public class CustomMeshControlConditionManager extends ConditionManager
{    
    public CustomMeshControlConditionManager(ClientServerObjectKey key)
    {
        super(key);
    }
    
    @Override
    public Collection<Object> getChildren() 
    {
        List<Object> keys = new ArrayList<Object>(super.getChildren());
        List<Object> kids = new ArrayList<Object>();
        List<Object> tempkids = new ArrayList<Object>();
        // The parent must be a CustomMeshControl; the third ancestor (control, control manager,
        // then its parent) decides whether operation filtering applies.
        CustomMeshControl cmc = (CustomMeshControl) getParent();
        if (getParent().getParent().getParent() instanceof AutoMeshOperation) {
            AutoMeshOperation operation = (AutoMeshOperation) getParent().getParent().getParent();
            // Each listing fires a property change with an empty "property" entry on the operation
            // before its EOTM flag is read.
            NeoProperty junk = new NeoProperty();
            junk.put("property", "");
            operation.firePropertyChange(junk);
            // With EOTM set every child is kept; otherwise CustomizeTetPolyDensityOption entries
            // are left out.
            if (operation.getEOTM())
                tempkids.addAll(keys);
            else {
                Iterator itromper = keys.iterator();
                Object obj;
               while (itromper.hasNext()) {
                   obj = itromper.next();
                   if (!(obj instanceof CustomizeTetPolyDensityOption) )
                       tempkids.add(obj);
               }
            }
        } else
            tempkids = keys;
        // Display mode 1 keeps only children whose "Customized" boolean is true; each child must
        // be a ClientServerObject, or the cast throws.
        if (cmc.getDisplayMode().getSelected() == 1) {
            Iterator itrTemp = tempkids.iterator();
            Object obj;
            while (itrTemp.hasNext()) {
                obj = itrTemp.next();
                ClientServerObject cso = (ClientServerObject) obj;
                boolean isCustomized = cso.getBoolean("Customized");
                if (isCustomized)
                    kids.add(obj);
            }
            return kids;
        } else
            return tempkids;
    }
    
    public Comparator<Object> getChildrenComparator() {
        return new ControlsComparator();
    }
    public class ControlsComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            // Sorts ascending by getOrder, so the growth rate option (45) comes before the density
            // option (50).
            return (((OrderableMeshControl)o1).getOrder() - ((OrderableMeshControl)o2).getOrder());
        }
    }
}
