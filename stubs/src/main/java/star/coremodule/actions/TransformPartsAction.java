// Stand-in for the host program's TransformPartsAction: asks a translation and sends TransformParts for the selected parts.
package star.coremodule.actions;

import javax.swing.JOptionPane;

import star.base.neo.DoubleVector;
import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.locale.annotation.StarAction;

@StarAction(display = "Transform...")
public class TransformPartsAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !lookupObjects(GeometryPart.class).isEmpty());
    }

    @Override
    public void performAction() {
        String text = JOptionPane.showInputDialog(null, "Translation x, y, z", "0, 0, 0");
        if (text == null) {
            return;
        }
        String[] xyz = text.split("[,\\s]+");
        double[] t = new double[3];
        for (int i = 0; i < 3 && i < xyz.length; i++) {
            t[i] = Double.parseDouble(xyz[i]);
        }
        NeoProperty args = new NeoProperty();
        args.put("Objects", lookupObjects(GeometryPart.class));
        args.put("Translation", new DoubleVector(t));
        getSimulationProcessObject().getSimulation().execute("TransformParts", args);
    }
}
