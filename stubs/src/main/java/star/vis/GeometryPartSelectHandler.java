// Stand-in for the host program's GeometryPartSelectHandler.
package star.vis;

public class GeometryPartSelectHandler {
}
