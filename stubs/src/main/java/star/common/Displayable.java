// Stand-in for the host program's Displayable: a node whose object can be shown in a scene.
package star.common;

public interface Displayable {
}
