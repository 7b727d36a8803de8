/*
 * Carries the outcome of a volume intersection query between two mesh parts as public, mutable
 * fields that the constructor fills directly, without validation.
 */
package star.meshing;

/**
 *  Result of a volume of part intersection query.
 */
public class VolumeOfPartIntersectionResult
{

  /**
   * The first part pairs with subpartId1 and surfaceArea1, and the second part pairs with
   * subpartId2 and surfaceArea2.
   */
  public MeshPart part1;
  public MeshPart part2;
  public int subpartId1;
  public int subpartId2;

  public double volume;
  public double volumeRatio;

  public double surfaceArea1;
  public double surfaceArea1Ratio;

  public double surfaceArea2;
  public double surfaceArea2Ratio;

  /**
   * Kept as an int status code, and this class gives no meaning to its values.
   */
  public int success;

  /**
   * The arguments are copied to the fields in declaration order, so swapping p1 and p2 without
   * swapping their ids and areas would mismatch them.
   */
  public VolumeOfPartIntersectionResult
  (
    MeshPart p1,
    MeshPart p2,
    int subId1,
    int subId2,
    double volume,
    double volumeRatio,
    double surfaceArea1,
    double surfaceArea1Ratio,
    double surfaceArea2,
    double surfaceArea2Ratio,
    int success
  )
  {
    this.part1 = p1;
    this.part2 = p2;
    this.subpartId1 = subId1;
    this.subpartId2 = subId2;

    this.volume = volume;
    this.volumeRatio = volumeRatio;

    this.surfaceArea1 = surfaceArea1;
    this.surfaceArea1Ratio = surfaceArea1Ratio;

    this.surfaceArea2 = surfaceArea2;
    this.surfaceArea2Ratio = surfaceArea2Ratio;

    this.success = success;
  }
}
