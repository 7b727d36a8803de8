// Stand-in for the host program's SeedPointType.
package star.common.ui;

public class SeedPointType {
}
