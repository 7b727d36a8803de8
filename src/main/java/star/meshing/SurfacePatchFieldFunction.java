/*
 * Registers a primitive field function as a bean whose behaviour comes entirely from
 * PrimitiveFieldFunction; only the key constructor is added.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;

@StarBean(display = "Surface Patch", hint = "Surface patch for each triangle on surface")
public class SurfacePatchFieldFunction extends PrimitiveFieldFunction
{
	public SurfacePatchFieldFunction(ClientServerObjectKey key) { super(key); }
}
