// Stand-in for the host program's Tools folder of a simulation: here it shows the field functions.
package star.common;

import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display = "Tools", hint = "Tools of the simulation")
public class Tools extends ClientServerObject {

    public Tools(ClientServerObjectKey key) {
        super(key);
    }

    public FieldFunctionManager getFieldFunctionManager() {
        return (FieldFunctionManager) getClientServerObject("FieldFunctionManager");
    }

    @Override
    public Collection<Object> getChildren() {
        return List.of(getFieldFunctionManager());
    }
}
