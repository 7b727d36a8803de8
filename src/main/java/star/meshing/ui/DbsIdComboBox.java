package star.meshing.ui;

import java.io.File;
import java.util.Vector;

import javax.swing.JComboBox;

import star.base.neo.NeoProperty;
import star.coremodule.SimulationProcessObject;

/**
 * Chooses a database id of a DBS file. It lists the ids the file holds; when editable (export) a
 * new id may be typed, and the first id after the existing ones is proposed.
 */
public class DbsIdComboBox extends JComboBox<Integer> {

    public DbsIdComboBox(SimulationProcessObject simDataObj, File file, boolean editable) {
        int maxId = 0;
        if (file != null && file.exists()) {
            NeoProperty args = new NeoProperty();
            args.put("filename", file.getPath());
            NeoProperty result = simDataObj.getSimulation().execute("QueryDbsFile", args);
            Vector<Object> ids = result == null ? null : result.getVector("ids");
            if (ids != null) {
                for (Object id : ids) {
                    int value = ((Number) id).intValue();
                    addItem(value);
                    maxId = Math.max(maxId, value);
                }
            }
        }
        setEditable(editable);
        if (editable) {
            setSelectedItem(maxId + 1);
        } else if (getItemCount() == 0) {
            addItem(1);
        }
    }

    /**
     * The chosen id; a typed text that is not a number gives 1.
     */
    public int getSelectedEntry() {
        Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
        try {
            return Integer.parseInt(String.valueOf(item).trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
