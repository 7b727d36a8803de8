/*
 * Seed point type for extract-volume operations, adding nothing to the base SeedPoint beyond its
 * display annotation.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.SeedPoint;
import star.locale.annotation.StarBean;

@StarBean(display = "Extract Volume Seed Point", 
          hint = "Extracts the volume enclosing these user-defined locations.")
public class EVSeedPoint extends SeedPoint
{
  public EVSeedPoint(ClientServerObjectKey key) {
    super(key);
  }
}
