package star.meshing;

import star.base.neo.ClientServerObjectKey;

/**
 *
 * Mesh Part Description for solid parts.
 */
public class SolidPartDescription extends MeshPartDescription
{

    /**
     * Construct a new object with the provided key.
     *
     * @param key The client server object key
     */
    public SolidPartDescription(ClientServerObjectKey key)
    {
        // This class adds no behavior; the type alone marks a description as belonging to a solid
        // part.
        super(key);
    }
};
