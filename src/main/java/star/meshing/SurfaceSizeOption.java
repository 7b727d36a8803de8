/*
 * Stores a single boolean under the "SurfaceSizeOption" key that switches custom surface sizing on
 * or off, shown with an enable/disable editor.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Custom Surface Size", hint="Specify custom surface size", visualId="BoundaryConditionNodeIcon")
public class SurfaceSizeOption extends ClientServerObject
{
    /**
     * Key shared by the setter and the getter; renaming it on one side only would split the stored
     * value in two.
     */
    public static final String ENABLED_TAG = "SurfaceSizeOption";
	
    public SurfaceSizeOption(ClientServerObjectKey key) { super(key); }
	
    public void setSurfaceSizeOption(boolean newValue)
    {
		this.set(ENABLED_TAG, newValue);
    }
    
    @StarBeanProperty(editor = EnableDisableEditor.class, display="Custom Surface Size", hint="Specify custom surface size")
    public boolean getSurfaceSizeOption() { return this.getBoolean(ENABLED_TAG); }
}
