// Stand-in for the host program's SolidModelerMultiviewDesc: the description of the solid modeler's editor window (none opens here).
package star.coremodule.ui;

public class SolidModelerMultiviewDesc {
}
