package star.meshing.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

import star.base.neo.DoubleVector;

/**
 * Shows the colour that its panel keeps for one kind of new entity and lets the user choose
 * another. All buttons of one kind share the colour; the panel's observable for that kind tells
 * them of a change.
 */
public class ColorChooserButton extends JButton {

    public enum ColorChooserOption {
        PartColorChooser, PartSurfaceColorChooser
    }

    private static final int SWATCH = 14;

    private final SurfaceMeshWidgetPanel _panel;
    private final ColorChooserOption _option;
    private Color _shown;

    public ColorChooserButton(SurfaceMeshWidgetPanel panel, String tip, ColorChooserOption option) {
        _panel = panel;
        _option = option;
        setToolTipText(tip);
        setIcon(new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(_shown);
                g.fillRect(x, y, SWATCH, SWATCH);
                g.setColor(Color.DARK_GRAY);
                g.drawRect(x, y, SWATCH - 1, SWATCH - 1);
            }

            public int getIconWidth() {
                return SWATCH;
            }

            public int getIconHeight() {
                return SWATCH;
            }
        });
        updateColor(getColor());
        addActionListener(e -> {
            Color chosen = JColorChooser.showDialog(this, tip, getColor());
            if (chosen != null) {
                _panel.setChooserColor(_option, chosen);
                updateColor(chosen);
            }
        });
    }

    /**
     * The colour currently chosen for this kind of entity.
     */
    public Color getColor() {
        return _panel.getChooserColor(_option);
    }

    /**
     * The chosen colour as red, green and blue from 0 to 1.
     */
    public DoubleVector getVectorColor() {
        float[] rgb = getColor().getRGBColorComponents(null);
        return new DoubleVector(new double[] {rgb[0], rgb[1], rgb[2]});
    }

    public void updateColor(Color color) {
        _shown = color;
        repaint();
    }
}
