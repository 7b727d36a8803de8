// Stand-in for the host program's NeoGui: static Swing helpers for panels, struts, borders, labels and a yes/no question.
package star.base.neo;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.jdesktop.swingx.HorizontalLayout;
import org.jdesktop.swingx.VerticalLayout;

public class NeoGui {

    private static final int MINIMUM = 3;
    private static final int RELATED = 6;
    private static final int UNRELATED = 12;

    private NeoGui() {
    }

    // ----- struts -----

    public static Component minimumHorizontalStrut() {
        return Box.createHorizontalStrut(MINIMUM);
    }

    public static Component relatedHorizontalStrut() {
        return Box.createHorizontalStrut(RELATED);
    }

    public static Component unrelatedHorizontalStrut() {
        return Box.createHorizontalStrut(UNRELATED);
    }

    public static Component minimumVerticalStrut() {
        return Box.createVerticalStrut(MINIMUM);
    }

    public static Component relatedVerticalStrut() {
        return Box.createVerticalStrut(RELATED);
    }

    public static Component unrelatedVerticalStrut() {
        return Box.createVerticalStrut(UNRELATED);
    }

    // ----- panels -----

    public static JPanel createVerticalPanel() {
        return createVerticalPanel(0);
    }

    /** A panel stacking its children top to bottom, full width, gap pixels apart. */
    public static JPanel createVerticalPanel(int gap) {
        return new JPanel(new VerticalLayout(gap));
    }

    public static void setVerticalLayout(Container c, int gap) {
        c.setLayout(new VerticalLayout(gap));
    }

    public static JPanel createHorizontalPanel() {
        return new JPanel(new HorizontalLayout());
    }

    public static JPanel createVerticalBoxPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        return p;
    }

    public static JPanel createHorizontalBoxPanel() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        return p;
    }

    public static JPanel createCenteredHorizontalBoxPanel(Component c) {
        JPanel p = createHorizontalBoxPanel();
        p.add(Box.createHorizontalGlue());
        p.add(c);
        p.add(Box.createHorizontalGlue());
        return p;
    }

    public static JPanel alignHorizontalLeft(JComponent c) {
        return alignHorizontalLeft(c, 0);
    }

    /** The component at the left of a row, indented by the given pixels. */
    public static JPanel alignHorizontalLeft(JComponent c, int indent) {
        JPanel p = createHorizontalBoxPanel();
        p.setAlignmentX(Component.LEFT_ALIGNMENT);
        if (indent > 0) {
            p.add(Box.createHorizontalStrut(indent));
        }
        p.add(c);
        p.add(Box.createHorizontalGlue());
        return p;
    }

    // ----- group layout forms -----

    public static JPanel createGroupLayoutPanel(JLabel label, Component c) {
        List<List<? extends Component>> rows = new ArrayList<>();
        rows.add(Arrays.asList(label, c));
        return createGroupLayoutPanel(rows);
    }

    /** A two-column form: labels[i] beside components[i]; a component with a null label spans the row. */
    public static JPanel createGroupLayoutPanel(List<JLabel> labels, List<Component> components) {
        List<List<? extends Component>> rows = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            rows.add(labels.get(i) == null ? List.of(components.get(i)) : Arrays.asList(labels.get(i), components.get(i)));
        }
        return createGroupLayoutPanel(rows);
    }

    public static JPanel createGroupLayoutPanel(List<List<? extends Component>> rows) {
        JPanel p = new JPanel();
        applyGroupLayoutTo(p, rows);
        return p;
    }

    /** As createGroupLayoutPanel(rows), with an empty border of gap pixels round the form. */
    public static JPanel createGroupLayoutPanel(List<List<? extends Component>> rows, int gap) {
        JPanel p = createGroupLayoutPanel(rows);
        p.setBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap));
        return p;
    }

    /** Lays the components out side by side in one row. */
    public static void applyGroupLayoutTo(Container c, Component... row) {
        applyGroupLayoutTo(c, List.of(Arrays.asList(row)));
    }

    /**
     * Lays the rows out in aligned columns; a row shorter than the widest one runs across the
     * columns on its own (a single component spans the full width).
     */
    public static void applyGroupLayoutTo(Container c, List<List<? extends Component>> rows) {
        c.removeAll();
        GroupLayout layout = new GroupLayout(c);
        c.setLayout(layout);
        layout.setAutoCreateGaps(true);
        int columns = 0;
        for (List<? extends Component> row : rows) {
            columns = Math.max(columns, row.size());
        }
        GroupLayout.SequentialGroup grid = layout.createSequentialGroup();
        List<GroupLayout.ParallelGroup> cols = new ArrayList<>();
        for (int i = 0; i < columns; i++) {
            GroupLayout.ParallelGroup col = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            cols.add(col);
            grid.addGroup(col);
        }
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        horizontal.addGroup(grid);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        for (List<? extends Component> row : rows) {
            GroupLayout.ParallelGroup line = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            if (row.size() == columns) {
                for (int i = 0; i < columns; i++) {
                    cols.get(i).addComponent(row.get(i));
                }
            } else {
                GroupLayout.SequentialGroup span = layout.createSequentialGroup();
                for (Component comp : row) {
                    span.addComponent(comp);
                }
                horizontal.addGroup(span);
            }
            for (Component comp : row) {
                line.addComponent(comp);
            }
            vertical.addGroup(line);
        }
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
    }

    // ----- labels and check boxes -----

    public static JLabel createLabeledComponent(String text, Component c) {
        JLabel label = new JLabel(text);
        label.setLabelFor(c);
        return label;
    }

    public static JLabel createLabeledComponent(String text, int mnemonic, Component c) {
        JLabel label = createLabeledComponent(text, c);
        label.setDisplayedMnemonic(mnemonic);
        return label;
    }

    /** A panel with the labelled text above the component. */
    public static JPanel createNamedVerticalPair(String text, int mnemonic, Component c) {
        JPanel p = createVerticalPanel(MINIMUM);
        p.add(createLabeledComponent(text, mnemonic, c));
        p.add(c);
        return p;
    }

    public static JCheckBox createCheckBox(String text, int mnemonic, boolean selected) {
        JCheckBox box = new JCheckBox(text, selected);
        box.setMnemonic(mnemonic);
        return box;
    }

    /** Pixels from the check box's left edge to its text. */
    public static int getLabelOffset(JCheckBox box) {
        Icon icon = box.getIcon() != null ? box.getIcon() : UIManager.getIcon("CheckBox.icon");
        Insets insets = box.getInsets();
        return insets.left + (icon == null ? 0 : icon.getIconWidth()) + box.getIconTextGap();
    }

    // ----- borders -----

    public static Border createDialogContentBorder() {
        return BorderFactory.createEmptyBorder(UNRELATED, UNRELATED, UNRELATED, UNRELATED);
    }

    public static Border createSpacedBorder() {
        return BorderFactory.createEmptyBorder(RELATED, RELATED, RELATED, RELATED);
    }

    public static Border createSpacedBorder(int gap) {
        return BorderFactory.createEmptyBorder(gap, gap, gap, gap);
    }

    public static Border createTitledBorder(String title) {
        return createTitledBorder(title, RELATED);
    }

    /** A titled frame with the given inner spacing; a null title gives an untitled frame. */
    public static Border createTitledBorder(String title, int spacing) {
        Border frame = title == null ? BorderFactory.createEtchedBorder() : BorderFactory.createTitledBorder(title);
        return BorderFactory.createCompoundBorder(frame,
                BorderFactory.createEmptyBorder(spacing, spacing, spacing, spacing));
    }

    public static Border createTitledNoSpacedBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    // ----- questions -----

    /** Asks the question; without a display there is nobody to ask, and the answer is yes. */
    public static boolean showYesNoDialog(String title, String question, Component parent) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(title + ": " + question + " -> yes (headless)");
            return true;
        }
        return JOptionPane.showConfirmDialog(parent, question, title, JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION;
    }
}
