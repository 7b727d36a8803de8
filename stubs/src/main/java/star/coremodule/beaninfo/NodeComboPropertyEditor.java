// Stand-in for the host program's NodeComboPropertyEditor: a property editor choosing among the options the subclass lists for the node.
package star.coremodule.beaninfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.nodes.Node;

public abstract class NodeComboPropertyEditor extends CustomNodePropertyEditorSupport {

    /** The values offered for the node's property (null stands for none). */
    public abstract Collection getOptions(Node node);

    private List<Object> options() {
        Node[] nodes = getSourceNodes();
        return nodes.length == 0 ? new ArrayList<>() : new ArrayList<Object>(getOptions(nodes[0]));
    }

    @Override
    public String[] getTags() {
        return options().stream().map(NodeComboPropertyEditor::name).toArray(String[]::new);
    }

    @Override
    public String getAsText() {
        return name(getValue());
    }

    @Override
    public void setAsText(String text) {
        for (Object o : options()) {
            if (name(o).equals(text)) {
                setValue(o);
                return;
            }
        }
        throw new IllegalArgumentException(text);
    }

    private static String name(Object o) {
        return o == null ? "" : o.toString();
    }

    @Override
    protected CustomEditorWrapper<?> createCustomEditorWrapper() {
        return null;
    }

    @Override
    public boolean supportsCustomEditor() {
        return false;
    }
}
