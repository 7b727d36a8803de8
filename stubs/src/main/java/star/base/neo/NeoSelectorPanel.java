// Stand-in for the host program's NeoSelectorPanel.
package star.base.neo;

public class NeoSelectorPanel {
}
