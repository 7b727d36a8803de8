/*
 * Node for a wake refinement set that resets its name from the set's display name whenever the
 * set's meshers collection reports a change. The observer is added in the constructor and removed
 * in destroy.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.io.IOException;

import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.PartsRemesherTetPolyWakeRefinementSet;

public class PartsRemesherTetPolyWakeRefinementSetNode extends ClientServerObjectNode
{
  private PartsRemesherTetPolyWakeRefinementSet _wake = null;

  public PartsRemesherTetPolyWakeRefinementSetNode(PartsRemesherTetPolyWakeRefinementSet wake) 
    throws IntrospectionException
  {
    super(wake);
    _wake = wake;
    // _nameChangeListener is non-null here, because field initializers run after super returns and
    // before this constructor body continues.
    _wake.getMeshers().getChangedObservable().addObserver(_nameChangeListener);
  }

  /**
   * The name always comes from the set's current getDisplayName, not from an argument.
   */
  public void superSetName()    { super.setName(_wake.getDisplayName()); }

  @Override
  public void destroy() throws IOException
  {
    // The meshers collection outlives the node, so it must not keep the node's observer.
    _wake.getMeshers().getChangedObservable().deleteObserver(_nameChangeListener);
    super.destroy();
  }

  private NameChangeListener _nameChangeListener = new NameChangeListener();

  private class NameChangeListener extends NeoObserver
  {
    public void update(NeoSubject subject,
                       Object arg)
    {
      superSetName();
    }
  } 
}
