// Stand-in for the host program's Interface: an interface between two regions.
package star.common;

public class Interface {
}
