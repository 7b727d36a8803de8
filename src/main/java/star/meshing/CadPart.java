/*
 * Represents a leaf-level CAD part. Its properties are named server properties or child option
 * objects, and its actions (tessellate, tessellateParts, splitPartByBodies, reimportPart) send
 * named commands to the server and record a matching journal call. Tessellation density and edge
 * settings are held in the child objects TessellationDensity and EdgeOption. journalChild maps
 * those two children back to their getter names, so journaled scripts can reach them. needsUpdate
 * reports the server's IsDirty flag unchanged.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoDoubleArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectListArg;
import star.base.neo.NeoPathArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoPropertyArg;
import star.common.EnumeratedOptionInput;
import star.common.StarCommandHelper;
import star.locale.annotation.StarBean;
import star.vis.CadExchangeMode;

@StarBean(display="CAD Part", hint="A Leaf-level CAD Part")
public class CadPart extends MeshPart implements Tessellatable {
	/**
	 * Server property key read by isDirty.
	 */
	static public final String IS_DIRTY = "IsDirty";

	public CadPart(ClientServerObjectKey key) {
		super(key);
	}

	//
	//	Tessellatable interface
	//
	public boolean isDirty() {
		return getBoolean(IS_DIRTY);
	}

	@Override
	public boolean needsUpdate() {
		// For the Tessellatable contract, staleness is exactly the server-side dirty flag; no
		// local state is consulted.
		return isDirty();
	}

	@Override
	public void tessellate() {
		NeoProperty args = new NeoProperty();
		args.put("MeshPart", this);
		// The part passes itself as the MeshPart argument, and the call is then journaled as a
		// no-argument tessellate().
		execute("TessellatePart", args);

		methodToJournal("tessellate");
	}

	@Override
	public void tessellateParts(Collection<? extends Tessellatable> parts) {
		Vector<CadPart> cadParts = new Vector<CadPart>();
		// Every element is cast to CadPart, so a collection holding any other Tessellatable throws
		// ClassCastException here, before any command is sent.
		for (Tessellatable p : parts) cadParts.add((CadPart) p);

		NeoProperty args = new NeoProperty();
		StarCommandHelper.addPartsTo(args, cadParts); 
		// All parts go into one TessellatePartsConformally command, and the same list is
		// journaled, so replay passes the parts as a single list.
		executeAndWait("TessellatePartsConformally", args);

		methodToJournal("tessellateParts", new NeoJournableArgument[] {
			new NeoJournalObjectListArg(CadPart.class, cadParts)
		});
	}

	//
	//  Property
	//
	@Override
	public TessellationDensityOption getTessellationDensityOption() {
		return (TessellationDensityOption) getClientServerObject("TessellationDensity");
	}

	@Override
	public EnumeratedOptionInput getTessellationDensity() {
		return getTessellationDensityOption().getSelectedInput();
	}
	public void setTessellationDensity(EnumeratedOptionInput value) {
		getTessellationDensityOption().setSelectedInput(value);
		firePropertyChange("TessellationDensity");
	}

	public CadPartEdgeOption getCadPartEdgeOption() {
		return (CadPartEdgeOption) getClientServerObject("EdgeOption");
	}

	@Override
	public EnumeratedOptionInput getEdgeOption() {
		return getCadPartEdgeOption().getSelectedInput();
	}

	public void setEdgeOption(EnumeratedOptionInput value) {
		getCadPartEdgeOption().setSelectedInput(value);
	}

	@Override
	public double getSharpEdgeAngle() {
		return getDouble("SharpEdgeAngle");
	}

	@Override
	public void setSharpEdgeAngle(double val) {
		set("SharpEdgeAngle", val);
	}

	@Deprecated
	static public void flattenCadParts(Collection<?> partsToFlatten) { }

	public void splitPartByBodies() {
		methodToJournal("splitPartByBodies");
		execute("SplitCadPartByBodies");
	}

	//
	//  Const Property
	//
	@Override
	public boolean isModified() {
		return getBoolean("IsModified");
	}

	//
	//  Update CAD geometry
	//
	public CadExchangeMode getCadTranslator() {
		return (CadExchangeMode) getEnum("CadTranslator", CadExchangeMode.class);
	}

	public void reimportPart(String filename, double sewingTolerance, boolean multiPassSewing, NeoProperty exchangeModes) {
		NeoProperty args = new NeoProperty();
		args.put("filename", filename);
		// A non-positive tolerance is left out of the command arguments, while the journal below
		// still records the raw value. For example, passing 0 sends no sewingTolerance entry but
		// journals 0.0.
		if (sewingTolerance > 0)
			args.put("sewingTolerance", sewingTolerance);
		// multiPassSewing is added only when true, so passing false sends the same arguments as
		// omitting it.
		if (multiPassSewing)
			args.put("multiPassSewing", multiPassSewing);
		args.put("ExchangeModes", exchangeModes);

		execute("ReimportCadPart", args);
		// The journal records every argument as given, whichever ones were actually put into the
		// command.
		NeoJournableArgument[] argsArray = new NeoJournableArgument[] {
			new NeoPathArg(filename),
			new NeoDoubleArg(sewingTolerance),
			new NeoBoolArg(multiPassSewing),
			new NeoPropertyArg(exchangeModes)
		};
		methodToJournal("reimportPart", argsArray);
	}

	/**
	 * Same as the four-argument form, but without an ExchangeModes entry in the command or the
	 * journal.
	 */
	public void reimportPart(String filename, double sewingTolerance, boolean multiPassSewing) {
		NeoProperty args = new NeoProperty();
		args.put("filename", filename);
		if (sewingTolerance > 0)
			args.put("sewingTolerance", sewingTolerance);
		if (multiPassSewing)
			args.put("multiPassSewing", multiPassSewing);

		execute("ReimportCadPart", args);
		NeoJournableArgument[] argsArray = new NeoJournableArgument[] {
			new NeoPathArg(filename),
			new NeoDoubleArg(sewingTolerance),
			new NeoBoolArg(multiPassSewing)
		};
		methodToJournal("reimportPart", argsArray);
	}

	/**
	 * Sends only the file name, so the server applies its own sewing settings.
	 */
	public void reimportPart(String filename) {
		NeoProperty args = new NeoProperty();
		args.put("filename", filename);

		execute("ReimportCadPart", args);
		NeoJournableArgument[] argsArray = new NeoJournableArgument[] {
			new NeoPathArg(filename)
		};
		methodToJournal("reimportPart", argsArray);
	}

	//
	//  Journaling
	//
	@Override
	public String journalChild(ClientServerObject child) {
		String j = asJournalSymbol() + ".";
		// Children are matched by identity against the option objects fetched now. Any other child
		// falls back to the superclass, whose string replaces the prefix built above.
		if (child == getTessellationDensityOption()) {
			j += "getTessellationDensityOption()";
		} else if (child == getCadPartEdgeOption()) {
			j += "getCadPartEdgeOption()";
		} else {
			j = super.journalChild(child);
		}
		return j;
	}
}
