/*
 * Diagnostics controller of the geometry repair widget. It steps through problem areas with server
 * commands and relays server notifications to UI observers. The four select* methods each journal
 * their call and then share selectProblemArea, which sends a direction keyword. errorCountsChanged
 * and errorBrowseChanged post to the matching NeoSubject on the Swing event thread via
 * EdtUtils.invokeLater. runThresholdDiagnostics blocks until the server command finishes.
 */
package star.meshing.geometryrepair;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.vis.EdtUtils;

public class GeometryRepairWidgetDiagnosticsController extends GeometryRepairWidgetController
{
  /**
   * One subject per kind of notification; observers register on the instances returned by the
   * getters, so the fields are never reassigned.
   */
  private NeoSubject _errorCountChangedObservable = new NeoSubject();
  private NeoSubject _errorBrowseObservable = new NeoSubject();

  public GeometryRepairWidgetDiagnosticsController(ClientServerObjectKey key)
  {
    super(key);
  }

  public GeometryRepairWidgetDiagnosticsOptions getOptions()
  {
    return (GeometryRepairWidgetDiagnosticsOptions)getClientServerObject("Options");
  }
  
  /**
   * Not journaled itself, so the public wrappers stay the only recorded calls. Type is one of
   * "First", "Previous", "Next" or "Last" as sent by those wrappers.
   */
  public NeoProperty selectProblemArea(String type, boolean resetDisplayed)
  {
    NeoProperty args = new NeoProperty();
    args.put("Type", type);
    args.put("ResetDisplayed", resetDisplayed);
    return execute("GeometryRepairDiagnosticsBrowseProblemAreas", args);
  }
  
  public NeoProperty selectFirstProblemArea(boolean resetDisplayed)
  {
    methodToJournal("selectFirstProblemArea", new NeoJournableArgument[] {new NeoBoolArg(resetDisplayed)});
    return selectProblemArea("First", resetDisplayed);
  }

  public NeoProperty selectPreviousProblemArea(boolean resetDisplayed)
  {
    methodToJournal("selectPreviousProblemArea", new NeoJournableArgument[] {new NeoBoolArg(resetDisplayed)});
    return selectProblemArea("Previous", resetDisplayed);
  }
  
  public NeoProperty selectNextProblemArea(boolean resetDisplayed)
  {
    methodToJournal("selectNextProblemArea", new NeoJournableArgument[] {new NeoBoolArg(resetDisplayed)});
    return selectProblemArea("Next", resetDisplayed);
  }  
  
  public NeoProperty selectLastProblemArea(boolean resetDisplayed)
  {
    methodToJournal("selectLastProblemArea", new NeoJournableArgument[] {new NeoBoolArg(resetDisplayed)});
    return selectProblemArea("Last", resetDisplayed);
  }
  
  public NeoSubject getErrorCountChangedObservable()
  {
    return _errorCountChangedObservable;
  }
  
  public NeoSubject getErrorBrowseObservable()
  {
    return _errorBrowseObservable;
  }
  
  /**
   * Observers are notified later on the event thread rather than on the caller's thread, and they
   * receive props unchanged.
   */
  public void errorCountsChanged(NeoProperty props)
  {
    EdtUtils.invokeLater(new InvokeNotifyLater(_errorCountChangedObservable, props));
  }
  
  public void errorBrowseChanged(NeoProperty props)
  {
    EdtUtils.invokeLater(new InvokeNotifyLater(_errorBrowseObservable, props));
  }
  
  /**
   * Carries a subject and its properties into the deferred call made by invokeLater.
   */
  private class InvokeNotifyLater implements Runnable
  {
    NeoSubject _subject;
    NeoProperty _props;
    
    public InvokeNotifyLater(NeoSubject subj, NeoProperty props)
    {
      _subject = subj;
      _props = props;
    }
    
    public void run()
    {
      _subject.notifyObservers(_props);
    }
  }
  
  /**
   * Uses executeAndWait, unlike the other commands here, so the caller returns only after the
   * threshold diagnostics have run. No arguments are sent.
   */
  public void runThresholdDiagnostics()
  {
    NeoProperty args = new NeoProperty();
    methodToJournal("runThresholdDiagnostics");
    executeAndWait("GeometryRepairRunThresholdDiagnostics", args);
  }
}
