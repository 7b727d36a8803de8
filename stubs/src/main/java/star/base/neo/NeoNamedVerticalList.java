// Stand-in for the host program's NeoNamedVerticalList.
package star.base.neo;

public class NeoNamedVerticalList {
}
