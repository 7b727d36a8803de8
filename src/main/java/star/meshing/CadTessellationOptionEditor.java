/*
 * Supplies the property-sheet editor for tessellation options. Inline text editing is switched
 * off, and the custom editor wraps a part-tessellation dialog built from the values of every
 * selected node.
 */
package star.meshing;

import java.awt.Component;
import java.util.Vector;

import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.nodes.Node;

import star.coremodule.beaninfo.CustomNodePropertyEditorSupport;
import star.meshing.ui.EditPartTessellationDialog;

public class CadTessellationOptionEditor extends CustomNodePropertyEditorSupport {
	@Override
	public void attachEnv(PropertyEnv env) {
		super.attachEnv(env);
		// Turns off inline text editing in the property sheet, so the value is changed through the
		// custom editor.
		this.property.setValue("canEditAsText", Boolean.FALSE);
	}

	@Override
	protected CustomEditorWrapper<CadTessellationOptionInput> createCustomEditorWrapper() {
		return new CadTessellationOptionWrapper();
	}

	private final class CadTessellationOptionWrapper implements CustomEditorWrapper<CadTessellationOptionInput> {
		private EditPartTessellationDialog selector;

		public CadTessellationOptionWrapper() {
			Vector<Tessellatable> parts = new Vector<Tessellatable>();

			Node[] sourceNodes = CadTessellationOptionEditor.this.getSourceNodes();
			for (Node node : sourceNodes) {
				// Each node's value is a CadTessellationOptionInput, and each one is added to the
				// dialog's list as a Tessellatable.
				CadTessellationOptionInput nodeValue =
					(CadTessellationOptionInput) CadTessellationOptionEditor.this.getValueFromProperty(node);
				parts.add(nodeValue);
			}

			this.selector = new EditPartTessellationDialog(parts);
		}

		@Override
		public CadTessellationOptionInput getValue() {
			// Settings are applied only to the first entry in the dialog's list, and that entry is
			// returned as the edited value.
			CadTessellationOptionInput p = (CadTessellationOptionInput) this.selector.getParts().elementAt(0);
			this.selector.applySettings(p, p.getSimulation());
			return p;
		}

		public Component getContent() {
			return this.selector.getContent(null);
		}

		public void destroy() {
			// After destroy, getValue and getContent would dereference null, so destroy must be
			// the last call on the wrapper.
			this.selector = null;
		}
	}
}
