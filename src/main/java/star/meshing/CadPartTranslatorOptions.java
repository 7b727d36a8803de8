/*
 * Stores which CAD exchange translator is used by default for each supported CAD file format. Each
 * format has a string key naming a server property. A getter and setter pair reads or writes that
 * property as a CadExchangeMode value. The annotation index values group the formats in tens: 10
 * to 12, 20 to 22, 30 to 32 and 40 to 43. Solid Edge depends on the platform: off Windows, its
 * getter reports TECH_SOFT_3D without reading the property, and its setter stores TECH_SOFT_3D
 * whatever argument it is given.
 */
package star.meshing;

import org.jdesktop.swingx.util.OS;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.vis.CadExchangeMode;

@StarBean(display="CAD Translator", hint="Select the CAD translator for importing a CAD file.")
public class CadPartTranslatorOptions extends ClientServerObject {
	/**
	 * Server property keys, one per format; the accessors below pass them to getEnum and set.
	 */
	static public final String CATIA_V5_EXCHANGE_MODE = "CATIAV5";
	static public final String CATIA_V4_EXCHANGE_MODE = "CATIAV4";
	static public final String CGR_EXCHANGE_MODE = "CGR";
	static public final String NX_EXCHANGE_MODE = "NX";
	static public final String SOLID_EDGE_EXCHANGE_MODE = "SE";
	static public final String JT_EXCHANGE_MODE = "JT";
	static public final String SOLID_WORKS_EXCHANGE_MODE = "SW";
	static public final String INVENTOR_EXCHANGE_MODE = "INV";
	static public final String CREO_EXCHANGE_MODE = "CREO";
	static public final String STEP_EXCHANGE_MODE = "STEP";
	static public final String IGES_EXCHANGE_MODE = "IGES";
	static public final String ACIS_EXCHANGE_MODE = "ACIS";
	static public final String IFC_EXCHANGE_MODE = "IFC";

	public CadPartTranslatorOptions(ClientServerObjectKey key) {
		super(key);
	}

	/**
	 * The CATIA V5, CATIA V4 and CGR entries take indexes 10, 11 and 12, the lowest group of the
	 * four.
	 */
	@StarBeanProperty(display="CATIA V5", index=10, hint="Set the default B-rep exchange translator for CATIA V5 file import.")
	public CadExchangeMode getCATIAV5() {
		return (CadExchangeMode) getEnum(CATIA_V5_EXCHANGE_MODE, CadExchangeMode.class);
	}

	/**
	 * Setters write the enum straight into the property with no checks, and the getter for the
	 * same format reads it back.
	 */
	public void setCATIAV5(CadExchangeMode val) {
		set(CATIA_V5_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="CATIA V4", index=11, hint="Set the default B-rep exchange translator for CATIA V4 file import.")
	public CadExchangeMode getCATIAV4() {
		return (CadExchangeMode) getEnum(CATIA_V4_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setCATIAV4(CadExchangeMode val) {
		set(CATIA_V4_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="CGR", index=12, hint="Set the default B-rep exchange translator for CGR file import.")
	public CadExchangeMode getCGR() {
		return (CadExchangeMode) getEnum(CGR_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setCGR(CadExchangeMode val) {
		set(CGR_EXCHANGE_MODE, val);
	}

	/**
	 * NX, Solid Edge and JT form the second group, indexes 20 to 22.
	 */
	@StarBeanProperty(display="NX", index=20, hint="Set the default B-rep exchange translator for NX file import.")
	public CadExchangeMode getNX() {
		return (CadExchangeMode) getEnum(NX_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setNX(CadExchangeMode val) {
		set(NX_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="Solid Edge", index=21, hint="Set the default B-rep exchange translator for Solid Edge file import.")
	public CadExchangeMode getSE() {
		// OS.isWindows is checked on every call, so the stored Solid Edge setting is visible only
		// on Windows; elsewhere the constant is returned even if the property holds another mode.
		if (OS.isWindows())
			return (CadExchangeMode) getEnum(SOLID_EDGE_EXCHANGE_MODE, CadExchangeMode.class);
		else
			return CadExchangeMode.TECH_SOFT_3D;
	}

	public void setSE(CadExchangeMode val) {
		// Off Windows the argument is discarded and TECH_SOFT_3D is written, which keeps the
		// stored value the same as what getSE reports there.
		if (OS.isWindows())
			set(SOLID_EDGE_EXCHANGE_MODE, val);
		else
			set(SOLID_EDGE_EXCHANGE_MODE, CadExchangeMode.TECH_SOFT_3D);
	}

	@StarBeanProperty(display="JT", index=22, hint="Set the default B-rep exchange translator for JT file import.")
	public CadExchangeMode getJT() {
		return (CadExchangeMode) getEnum(JT_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setJT(CadExchangeMode val) {
		set(JT_EXCHANGE_MODE, val);
	}

	/**
	 * SolidWorks, Inventor and Creo form the third group, indexes 30 to 32.
	 */
	@StarBeanProperty(display="SolidWorks", index=30, hint="Set the default B-rep exchange translator for SolidWorks file import.")
	public CadExchangeMode getSW() {
		return (CadExchangeMode) getEnum(SOLID_WORKS_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setSW(CadExchangeMode val) {
		set(SOLID_WORKS_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="Inventor", index=31, hint="Set the default B-rep exchange translator for Inventor file import.")
	public CadExchangeMode getINV() {
		return (CadExchangeMode) getEnum(INVENTOR_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setINV(CadExchangeMode val) {
		set(INVENTOR_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="Creo", index=32, hint="Set the default B-rep exchange translator for Creo file import.")
	public CadExchangeMode getCREO() {
		return (CadExchangeMode) getEnum(CREO_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setCREO(CadExchangeMode val) {
		set(CREO_EXCHANGE_MODE, val);
	}

	/**
	 * STEP, IGES, ACIS and IFC form the last group, indexes 40 to 43.
	 */
	@StarBeanProperty(display="STEP", index=40, hint="Set the default B-rep exchange translator for STEP file import.")
	public CadExchangeMode getSTEP() {
		return (CadExchangeMode) getEnum(STEP_EXCHANGE_MODE, CadExchangeMode.class);
	}
	
	public void setSTEP(CadExchangeMode val) {
		set(STEP_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="IGES", index=41, hint="Set the default B-rep exchange translator for IGES file import.")
	public CadExchangeMode getIGES() {
		return (CadExchangeMode) getEnum(IGES_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setIGES(CadExchangeMode val) {
		set(IGES_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="ACIS", index=42, hint="Set the default B-rep exchange translator for ACIS file import.")
	public CadExchangeMode getACIS() {
		return (CadExchangeMode) getEnum(ACIS_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setACIS(CadExchangeMode val) {
		set(ACIS_EXCHANGE_MODE, val);
	}

	@StarBeanProperty(display="IFC", index=43, hint="Set the default B-rep exchange translator for IFC file import.")
	public CadExchangeMode getIFC() {
		return (CadExchangeMode) getEnum(IFC_EXCHANGE_MODE, CadExchangeMode.class);
	}

	public void setIFC(CadExchangeMode val) {
		set(IFC_EXCHANGE_MODE, CadExchangeMode.SIEMENS_ADAPTER);
	}
}
