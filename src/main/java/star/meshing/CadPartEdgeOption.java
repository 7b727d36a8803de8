/*
 * Defines the feature-edge choice for CAD parts as an enumerated option whose values come from the
 * Type enum. Each Type constant carries an integer code and a localized display name that is
 * looked up when the enum constants are created.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display="Edge Option", hint="Feature Edge Option for CAD Parts")
public class CadPartEdgeOption extends EnumeratedOption<CadPartEdgeOption.Type> {
	/**
	 * Integer codes kept alongside Type; each equals the value carried by the enum constant of the
	 * same name, for example SHARP_EDGES is 1 in both.
	 */
	@Deprecated static public final int NO_EDGES = 0;
	@Deprecated static public final int SHARP_EDGES = 1;
	@Deprecated static public final int ALL_EDGES = 2;

	static public enum Type implements Localizable, SerializableEnum {
		@StarField("No Edges")		NO_EDGES		(0),
		@StarField("Sharp Edges")	SHARP_EDGES		(1),
		@StarField("All Edges")		ALL_EDGES		(2);

		private final int value;
		private final String presentationName;

		Type(int value) {
			this.value = value;
			// The label is looked up by the constant's name, for example "ALL_EDGES".
			this.presentationName = Localizer.getField(name());
		}

		public int getValue()				{ return value; }
		public String getPresentationName() { return presentationName; }
	}

	public CadPartEdgeOption(ClientServerObjectKey key) {
		super(key);
	}

	@Override
	@StarBeanProperty(display="Edge Option", hint="Specify feature edge option for CAD parts")
	public EnumeratedOptionInput<Type> getSelectedInput() {
		// Overridden only to attach the bean property annotation and to narrow the generic type;
		// the behaviour is the superclass's.
		return super.getSelectedInput();
	}
}
