// Stand-in for the host program's SeedPointNode.
package star.common.ui;

public class SeedPointNode {
}
