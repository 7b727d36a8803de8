// Stand-in for the host program's SimpleSimulationPanel: the plain SimulationPanel the dialogs' panels extend.
package star.coremodule.ui;

public class SimpleSimulationPanel extends SimulationPanel {
}
