/*
 * Holds the CAD import settings as named server properties: merging parts by name, one part
 * surface per part, and creating part contacts from coincident entities. The coincidence tolerance
 * is held in a child physical-quantity object. Getters and setters read and write these values
 * directly on the server object. journalChild names the tolerance child, so journals can reach it
 * through its getter.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="CAD Import", hint="Options for importing a CAD file.")
public class CadPartImporterOptions extends ClientServerObject {
	/**
	 * Property keys shared by the accessors below and by the link in the tolerance input's
	 * annotation.
	 */
	static public final String FIND_COINCIDENT_FACES = "FindCoincidentFaces";
	static public final String COINCIDENT_FACES_TOL = "CoincidentFacesTolerance";
	static public final String CREATE_ONE_PS = "CreateOnePartSurfacePerPart";

	public CadPartImporterOptions(ClientServerObjectKey key) {
		super(key);
	}

	@StarBeanProperty(display="Merge Parts by Name", hint="Create only one part for bodies with similar name.")
	public boolean getMergePartsByName() {
		return getBoolean("MergePartsByName");
	}

	public void setMergePartsByName(boolean newValue) {
		set("MergePartsByName", newValue);
	}

	@StarBeanProperty(display="Create One Part Surface per Part", hint="Ignore  names for Faces, Edges and Vertices and create only one Surface, Curve and Point for each part.")
	public boolean getCreateOnePartSurfacePerPart() {
		return getBoolean(CREATE_ONE_PS);
	}

	public void setCreateOnePartSurfacePerPart(boolean newValue) {
		set(CREATE_ONE_PS, newValue);
	}	

	@StarBeanProperty(display="Create Part Contacts", hint="Create Part Contacts from Coincident Entities.")
	public boolean getFindCoincidentFaces() {
		return getBoolean(FIND_COINCIDENT_FACES);
	}

	public void setFindCoincidentFaces(boolean newValue) {
		set(FIND_COINCIDENT_FACES, newValue);
		// Unlike the other two boolean setters, this one also fires a change event, under the same
		// key as the property.
		firePropertyChange(FIND_COINCIDENT_FACES);
	}	

	public ScalarPhysicalQuantity getCoincidentFacesTolerance() {
		return (ScalarPhysicalQuantity) getClientServerObject(COINCIDENT_FACES_TOL);
	}

	@StarBeanProperty(display="Coincidence Tolerance", hint="Tolerance value for finding Coincident Entities.", link=COINCIDENT_FACES_TOL)
	public ScalarPhysicalQuantityInput getCoincidentFacesToleranceInput() {
		// The input is read from the child object on each call; nothing is cached here.
		return getCoincidentFacesTolerance().getInput();
	}

	public void setCoincidentFacesToleranceInput(ScalarPhysicalQuantityInput input) {
		getCoincidentFacesTolerance().setInput(input);
		// The event is fired under the child's key, the same name the getter's annotation links
		// to.
		firePropertyChange(COINCIDENT_FACES_TOL);
	}

	//
	//  Journaling
	//
	@Override
	public String journalChild(ClientServerObject child) {
		String j = asJournalSymbol() + ".";
		// Identity match against the tolerance child; any other child falls back to the
		// superclass, whose string replaces the prefix built above.
		if (child == getCoincidentFacesTolerance()) {
			j += "getCoincidentFacesTolerance()";
		} else {
			j = super.journalChild(child);
		}
		return j;
	}
}
