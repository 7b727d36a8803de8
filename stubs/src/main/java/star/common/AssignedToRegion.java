// Stand-in for the host program's AssignedToRegion: a part that can be assigned to a region.
package star.common;

public interface AssignedToRegion {
}
