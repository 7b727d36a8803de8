// Stand-in for the host program's RootObject: the root of an object tree.
package star.common;

public class RootObject {
}
