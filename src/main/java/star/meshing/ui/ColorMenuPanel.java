/*
 * Builds one 16-pixel label per table row, coloured through getColorFromTable, in a grid of eight
 * columns; the selected label gets a thick black frame and the others a thin grey one.
 */
package star.meshing.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A grid of colour swatches, one per row of an RGB table (components 0..1), with the swatch at the
 * selected index framed.
 */
public class ColorMenuPanel extends JPanel {

    private final double[][] _table;

    public ColorMenuPanel(double[][] table, int selectedIndex) {
        // Zero rows lets the grid add rows as needed: a table of 20 colours fills three grid rows
        // of 8, 8 and 4.
        super(new GridLayout(0, 8, 2, 2));
        _table = table;
        for (int i = 0; i < table.length; i++) {
            JLabel swatch = new JLabel();
            swatch.setOpaque(true);
            swatch.setBackground(getColorFromTable(i));
            swatch.setPreferredSize(new Dimension(16, 16));
            swatch.setBorder(i == selectedIndex
                    ? BorderFactory.createLineBorder(Color.BLACK, 2)
                    : BorderFactory.createLineBorder(Color.LIGHT_GRAY));
            add(swatch);
        }
    }

    public Color getColorFromTable(int index) {
        double[] rgb = _table[index];
        return new Color((float) rgb[0], (float) rgb[1], (float) rgb[2]);
    }
}
