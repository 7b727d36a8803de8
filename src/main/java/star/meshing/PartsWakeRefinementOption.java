package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

/**
 * Abstract class to declare option of wake refinement on parts
 *
 *
 */
@Deprecated
public abstract class PartsWakeRefinementOption extends ClientServerObject
{
    /**
     * @param key the key.
     */
    public PartsWakeRefinementOption(ClientServerObjectKey key)
    {
        // This class holds no state. Subclasses decide where the boolean behind both abstract
        // methods lives.
        super(key);
    }

    /**
     * @param newValue value whether the offsetting wake refinement option should be activated or not.
     */
    public abstract void setPartsWakeRefinementOption(boolean newValue);

    /**
     * @return Whether the offsetting wake refinement option is activated or not.
     */
    public abstract boolean getPartsWakeRefinementOption();
}
