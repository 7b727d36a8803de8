// Stand-in for the host program's FieldFunctionManager: the field functions of a simulation, those of its loaded modules among them.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.locale.annotation.StarBean;

@StarBean(display = "Field Functions", hint = "Field functions of the simulation")
public class FieldFunctionManager extends ClientServerObjectManager<FieldFunction> {

    public FieldFunctionManager(ClientServerObjectKey key) {
        super(key);
    }
}
