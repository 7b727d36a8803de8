// Stand-in for the host program's LocalizedVerticalList: a named vertical list titled from its @StarList.
package star.coremodule.ui;

public class LocalizedVerticalList {
}
