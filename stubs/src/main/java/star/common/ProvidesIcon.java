// Stand-in for the host program's ProvidesIcon: an object that names its own icon.
package star.common;

public interface ProvidesIcon {
}
