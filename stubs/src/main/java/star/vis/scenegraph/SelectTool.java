// Stand-in for the host program's SelectTool.
package star.vis.scenegraph;

public class SelectTool {
}
