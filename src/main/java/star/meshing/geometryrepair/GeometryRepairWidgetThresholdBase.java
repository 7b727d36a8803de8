package star.meshing.geometryrepair;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

/**
 * Threshold whose state is kept as named properties read and written by key. Renaming a key string
 * here stops it from matching the stored property.
 */
@StarBean(
		display = "Geometry Repair Threshold base",
		hint = "Geometry Repair Threshold diagnostics base class"
)
abstract public class GeometryRepairWidgetThresholdBase extends NamedObject
{
	// RGB face colors, each component in [0,1]
	public static final double FaceColorTable[][] = {
		{0.4392, 0.5020, 0.5647}, //0 slate gray default
			{0.7000, 0.0000, 0.7000}, //1 magenta
			{1.0000, 0.0000, 0.0000}, //2 red
			{0.0000, 1.0000, 0.0000}, //3 green
			{0.0000, 0.0000, 1.0000}, //4 blue
			{1.0000, 1.0000, 0.0000}, //5 yellow
			{1.0000, 0.5000, 0.0000}, //6 orangish
			{0.0000, 1.0000, 1.0000}, //7 cyan
			{1.0000, 0.8941, 0.7098}, //8 bisque
			{0.6902, 0.1882, 0.3765}, //9 pale violet red
			{1.0000, 0.6275, 0.4784}, //10 salmon
			{0.3700, 0.1500, 0.0700}, //11 chocolate
			{0.7412, 0.7176, 0.4196}, //12 dark khaki
			{0.5600, 0.3700, 0.6000}, //13 dark orchid
			{0.4196, 0.5569, 0.1373}, //14 olive drab
			{0.8235, 0.7059, 0.5490}, //15 tan
			{0.9608, 0.9608, 0.8627}, //16 whitesmoke
			{0.9300, 0.5700, 0.1300}, //17 sienna
			{0.0300, 0.1800, 0.3300}, //18 dark slate navy
			{1.0000, 0.4980, 0.3137}, //19 coral
			{0.9412, 1.0000, 1.0000}, //20 azure
			{1.0000, 0.6000, 0.0700}, //21 dark orange
			{0.5300, 0.1500, 0.3400}, //22 claret
			{0.6902, 0.7686, 0.8706}, //23 light steel blue
			{0.7400, 0.9900, 0.7900}, //24 lightmint
			{0.7373, 0.5608, 0.5608}, //25 rosybrown
			{0.2745, 0.5098, 0.7059}, //26 steel blue
			{0.1333, 0.5451, 0.1333}, //27 forest green
			{1.0000, 1.0000, 0.7255}, //28 lightgoldenrod
			{0.0000, 0.5020, 0.5020} //29 teal
	};



	public GeometryRepairWidgetThresholdBase(ClientServerObjectKey key)
	{
		super(key);
	}

	/**
	 * Gets the manager of this threshold object
	 * @return The owning manager
	 */
	public GeometryRepairWidgetThresholdManager getManager() {
		return ((GeometryRepairWidgetThresholdManager) getParent());
	}

	public void setIsEnabled(boolean state) {
		set("IsEnabled", state);
	}

	public boolean getIsEnabled() {
		return getBoolean("IsEnabled");
	}

	public void setPriorEnabledState(boolean state) {
		set("PriorEnabledState", state);
	}

	public boolean getPriorEnabledState() {
		return getBoolean("PriorEnabledState");
	}

	public void setIsDisplayed(boolean state) {
		set("IsDisplayed", state);
	}

	public boolean getIsDisplayed() {
		return getBoolean("IsDisplayed");
	}


	public void setThresholdName(String name) {
		set("ThresholdName", name);
	}

	public void setThresholdColor(int color) {
		set("ThresholdColor", color);
	}

	public int getThresholdColor() {
		return getInt("ThresholdColor");
	}

	/**
	 * Show geometry selection for the selected entries in the table
	 * @param append Appends in selection otherwise replaces existing selection
	 */
	public void showThresholdSelection(boolean append) {
		// The journal records only the append flag. The threshold itself goes to the command
		// explicitly under its class name key.
		NeoProperty args = new NeoProperty();
		args.put("GeometryRepairWidgetThresholdBase", this);
		args.put("Append", append);

		NeoJournableArgument[] args_array = new NeoJournableArgument[1];
		args_array[0] = new NeoBoolArg(append);

		methodToJournal("showThresholdSelection", args_array);
		execute("GeometryRepairShowThresholdSelection", args);
	}

	public int getThresholdCount() {
		return getInt("ThresholdCount");
	}

	/**
	 * getIsDefaultThreshold and isDefault read the same "IsDefault" property and always agree.
	 */
	public boolean getIsDefaultThreshold() {
		return getBoolean("IsDefault");
	}

	public boolean isDefault() {
		return getBoolean("IsDefault");
	}

	public String getThresholdName() {
		return getString("ThresholdName");
	}

	/**
	 * Journals any child through this object's journal symbol.
	 * @param child that may be created in this object
	 * @return the journal symbol of this object
	 */
	@Override
	public String journalChild(ClientServerObject child)
	{
		// Children are journaled under this object's own symbol rather than one of their own.
		return asJournalSymbol();
	}
}
