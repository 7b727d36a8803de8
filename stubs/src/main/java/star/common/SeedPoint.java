// Stand-in for the host program's SeedPoint: a user-placed point marking a volume of interest.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class SeedPoint extends SimulationObject {

    public SeedPoint(ClientServerObjectKey key) {
        super(key);
    }

    /** Where the point is. */
    public VectorPhysicalQuantity getCoordinates() {
        return (VectorPhysicalQuantity) getClientServerObject("Coordinates");
    }
}
