// Stand-in for the host program's SimulationObject: a named object that lives in a simulation.
package star.common;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class SimulationObject extends NamedObject {

    public SimulationObject(ClientServerObjectKey key) {
        super(key);
    }

    /** The object's icon: a blank image, the stand-in has no art. */
    public ImageIcon getIcon() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

}
