package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;

/**
 * A browser to select part objects in a scene.
 */
public class PartsBrowser extends ClientServerObject
{
  public PartsBrowser(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Tests whether or not there is a first object to transition to.
   *
   *@return <code>true</code> if transition can be done.
   */
  public boolean hasFirst()
  {
    // Navigation flags are read from the server. The select methods do not check them, so test a
    // flag before moving.
    return getBoolean("HasFirst");
  }

  /**
   * Tests whether or not there is a previous object to transition to.
   *
   *@return <code>true</code> if transition can be done.
   */
  public boolean hasPrevious()
  {
    return getBoolean("HasPrevious");
  }

  /**
   * Tests whether or not there is a next object to transition to.
   *
   *@return <code>true</code> if transition can be done.
   */
  public boolean hasNext()
  {
    return getBoolean("HasNext");
  }

  /**
   * Tests whether or not there is a last object to transition to.
   *
   *@return <code>true</code> if transition can be done.
   */
  public boolean hasLast()
  {
    return getBoolean("HasLast");
  }

  /**
   * Tests whether or not other parts are being shown while the browser is active.
   *
   *@return <code>true</code> if other part objects are being shown.
   */
  public boolean showOtherParts()
  {
    return getBoolean("ShowOtherParts");
  }

  /**
   * Returns the currently selected object.
   *
   *@return the selected object.
   */
  public ClientServerObject getSelectedObject()
  {
    return getClientServerObject("SelectedObject");
  }

  /**
   * Transition to the first object.
   */
  public void selectFirst()
  {
    // Each selection is journaled before the command runs, so the journal keeps the call even if
    // execution fails. All five modes use one command and are told apart by "WhichPart".
    methodToJournal("selectFirst");
    NeoProperty args = new NeoProperty();
    args.put("WhichPart", "First");
    execute("SelectObjectInBrowser", args);
  }

  /**
   * Transition to the previous object.
   */
  public void selectPrevious()
  {
    methodToJournal("selectPrevious");
    NeoProperty args = new NeoProperty();
    args.put("WhichPart", "Previous");
    execute("SelectObjectInBrowser", args);
  }

  /**
   * Transition to the next object.
   */
  public void selectNext()
  {
    methodToJournal("selectNext");
    NeoProperty args = new NeoProperty();
    args.put("WhichPart", "Next");
    execute("SelectObjectInBrowser", args);
  }

  /**
   * Transition to the last object.
   */
  public void selectLast()
  {
    methodToJournal("selectLast");
    NeoProperty args = new NeoProperty();
    args.put("WhichPart", "Last");
    execute("SelectObjectInBrowser", args);
  }

  /**
   * Transition to a given object.
   */
  public void selectObject(ClientServerObject object)
  {
    methodToJournal("selectObject", new NeoJournableArgument[]{object});
    NeoProperty args = new NeoProperty();
    args.put("WhichPart", "Object");
    // "Object" is sent only in this mode.
    args.put("Object", object);
    execute("SelectObjectInBrowser", args);
  }

  /**
   * Set whether to show other part objects while the browser is active.
   * @param show <code>true</code> if other part objects are to be shown.
   */
  public void showOtherObjects(boolean show)
  {
    // The setter is named showOtherObjects, but the state is read back through showOtherParts.
    methodToJournal("showOtherObjects", new NeoJournableArgument[]{new NeoBoolArg(show)});
    NeoProperty args = new NeoProperty();
    args.put("Show", show);
    execute("ShowOtherObjectsInBrowser", args);
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    // The selected object is fetched at call time, so this path applies only to whatever is
    // selected at that moment.
    if (child == getSelectedObject()) {
      j += "getSelectedObject()";
    } else {
      j = super.journalChild(child);
    }
    return j;
  }
}
