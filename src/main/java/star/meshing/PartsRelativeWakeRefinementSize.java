package star.meshing;

import star.common.ScalarPhysicalQuantityInput;

/**
 * Provides the ability to provide relative wake refinement sizing
 * using percentages.
 * 
 */
public interface PartsRelativeWakeRefinementSize  
{
  /**
   *  Set percentage for wake refinement base size
   */
  void setPercentage(double percentage);  
  
  /**
   *  Get percentage for wake refinement base size
   */
  double getPercentage(); 
  
  /**
   *  Absolute size input
   */
  ScalarPhysicalQuantityInput getAbsoluteSizeInput();
}
