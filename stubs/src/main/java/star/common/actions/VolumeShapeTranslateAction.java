// Stand-in for the host program's VolumeShapeTranslateAction: asks a translation and sends TranslateVolumeShape to the shape.
package star.common.actions;

import javax.swing.JOptionPane;

import star.base.neo.DoubleVector;
import star.base.neo.NeoProperty;
import star.common.VolumeShape;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;

@StarAction(display = "Translate...")
public class VolumeShapeTranslateAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && lookupObject(VolumeShape.class) != null);
    }

    @Override
    public void performAction() {
        VolumeShape shape = lookupObject(VolumeShape.class);
        String text = shape == null ? null : JOptionPane.showInputDialog(null, "Translation x, y, z", "0, 0, 0");
        if (text == null) {
            return;
        }
        String[] xyz = text.split("[,\\s]+");
        double[] t = new double[3];
        for (int i = 0; i < 3 && i < xyz.length; i++) {
            t[i] = Double.parseDouble(xyz[i]);
        }
        NeoProperty args = new NeoProperty();
        args.put("Translation", new DoubleVector(t));
        shape.execute("TranslateVolumeShape", args);
    }
}
