// Stand-in for the host program's JCGridLayout: a grid of equal cells (plain GridLayout).
package com.klg.jclass.util.swing;

import java.awt.GridLayout;

public class JCGridLayout extends GridLayout {

    public JCGridLayout(int rows, int columns) {
        super(rows, columns);
    }
}
