/*
 * Lists the two sources a replace-parts operation can take its mesh from, each with a fixed
 * integer code.
 */
package star.meshing;

import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public enum ReplacementModeType implements Localizable,SerializableEnum {
	@StarField("Existing Part") ExistingPart(0),
	@StarField("File") FromFile(1);

	private final int m_value;
	private final String m_name;

	ReplacementModeType(int value) {
		this.m_value = value;
		// The display name is looked up once, using the constant's own name as the key.
		this.m_name = Localizer.getField(name());
	}

	public int getValue() {
		return m_value;
	}

	public String getPresentationName() {
		return m_name;
	}
}
