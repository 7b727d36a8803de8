/*
 * Holds a set of custom mesh controls and adds or removes them in batches through addObjects and
 * eraseObjects, skipping controls already present or absent.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;

public class CustomMeshControlGroup extends ClientServerObjectManager<CustomMeshControl> {

    public CustomMeshControlGroup(ClientServerObjectKey key){
        super(key);
    }
    
    public void removeParts(Collection<? extends CustomMeshControl> srcs){
        // Only controls already in the group are collected, and eraseObjects runs only if one was
        // found, so an empty or foreign collection changes nothing.
        Vector<CustomMeshControl> remove = new Vector<CustomMeshControl>();
        for (CustomMeshControl obj : srcs)
        {
            if(has(obj))
                remove.add(obj);
        }
        if(!remove.isEmpty()){
            eraseObjects(remove);
        }
    }

    public void removePart(CustomMeshControl src)
    {
        // Wraps the single control so removal uses the same membership check as removeParts.
        Vector<CustomMeshControl> v = new Vector<CustomMeshControl>();
        v.add(src);
        removeParts(v);
    }
        
    public Collection<NamedObject> getNamedObjects(){
        Collection<NamedObject> no = new Vector<NamedObject>();
        for (CustomMeshControl obj : getObjects())
        {
            no.add(obj);
        }
        return no;
    }

    public void addPart(CustomMeshControl src){
        // Adding a control that is already present does nothing.
        if(!has(src)){
            Vector<CustomMeshControl> v = new Vector<CustomMeshControl>();
            v.add(src);
            addObjects(v);
        }
    }
    
    public void addParts(Collection<? extends CustomMeshControl> srcs){
        // An empty input skips the call; a non-empty one whose members are all present still calls
        // addObjects with an empty vector.
        if(!srcs.isEmpty()){
            Vector<CustomMeshControl> v = new Vector<CustomMeshControl>();
            for (CustomMeshControl obj : srcs)
            {
                if(!has(obj))
                    v.add(obj);
            }
            addObjects(v);
        }
    }
    
    public Class<? extends ClientServerObject> getManagedType() {
        return CustomMeshControl.class;
    }
}
