package star.meshing.actions;

import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.base.neo.ProgressPresenter;
import star.base.neo.ServerConnection;
import star.base.neo.ServerObserver;
import star.common.TaskContext;
import star.common.TaskInfo;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarOperation;
import star.vis.EdtUtils;

/**
 * Meshing operation which asynchronously communicates with the server.
 */
@StarOperation(title = "Executing Operation")
public abstract class AbortableMeshLockOperation extends SimulationLockOperation
{
  /**
   * Registered in the constructor and removed again in finish.
   */
  private InterruptObserver _interruptObserver = new InterruptObserver();
  private ExecuteMeshOperationAction _action = null;
  private static final String NOTIFY_TAG = "MeshGenerationProgress";
  private ServerObserver _meshingProgressObserver = null;

  /**
   * Constructor.
   *
   * @param spo Simulation process object.
   */
  public AbortableMeshLockOperation(SimulationProcessObject spo)
  {
    super(spo);
    // Built here because startMeshing registers it later. It is set to null in finish, so
    // startMeshing must run before finish.
    _meshingProgressObserver = new MeshingProgressObserver( spo.getSimulation().getServer(),
                                                            spo.getProgressPresenter() );
    spo.getProgressPresenter().getInterruptedObservable()
    .addObserver(_interruptObserver);
  }

  /**
   * sub-classes must notify server to start meshing ...
   * instance variable _meshingProgressObserver must have been initialized before this method is called.
   */
  protected void startMeshing()
  {
    // Server progress messages tagged NOTIFY_TAG reach the progress bar only after this
    // registration.
    getSimulationProcessObject().getSimulation().getServer().addServerObserver(NOTIFY_TAG, _meshingProgressObserver);
  }

  /**
   * Returns whether the operation is abortable.
   *
   * @return This operation abortable.
   */
  protected boolean canInterrupt()
  {
    return false;
  }

  /** {@inheritDoc} */
  @Override
  protected void start()
  {
    super.start();
    startTask();
  }

  /**
   * @return task context for this operation.
   */
  protected TaskInfo getOperationContext()
  {
    // Every subclass reports under the GenerateMeshOperation name.
    TaskContext context = new TaskContext(GenerateMeshOperation.class.getSimpleName());

    return new TaskInfo(_title, context, 0, true, 1, true);
  }

  /**
   * Clients should override this operation at whatever point in the execute cycle
   * performing the requested action is feasible.
   */
  protected abstract void performAction();

  /**
   * Abort the operation. method called when user press Interrupt button in progress bar.
   */
  protected abstract void abortMeshOperation();

  /** {@inheritDoc} */
  @Override
  protected void finish()
  {
    // Cleanup, stopTask and the superclass finish all run later on the event thread, not before
    // this method returns.
    EdtUtils.invokeLater( new Runnable(){
      public void run()
      {
        try
        {
          getSimulationProcessObject().getSimulation().getServer()
              .removeServerObserver(NOTIFY_TAG, _meshingProgressObserver);

          getSimulationProcessObject().getProgressPresenter()
              .getInterruptedObservable().deleteObserver(_interruptObserver);
        }
        catch(Exception e)
        {
          // _ignore_
        }

        _meshingProgressObserver = null;
        AbortableMeshLockOperation.super.stopTask();
        AbortableMeshLockOperation.super.finish();
      }
    });
  }

  /**
   * Meshing progress observer. Updates the progress bar according to
   * meshing progress information received from the server side.
   */
  private class MeshingProgressObserver extends ServerObserver
  {
    private ProgressPresenter _progressPresenter = null;

    public MeshingProgressObserver(ServerConnection sc, ProgressPresenter pp)
    {
      super(sc);
      _progressPresenter = pp;
      // The bar starts indeterminate and interruptible until server messages say otherwise.
      _progressPresenter.setIndeterminate(true);
      _progressPresenter.setIsInterruptable(true);

    }

    protected void updateSpecific(NeoProperty msg)
    {
      // Every key is optional, and a message may carry any subset. Message and title are set on
      // the calling thread; bar values are deferred to the event thread.
      if( msg.containsKey("message") )
      {
        String message = msg.getString("message");
        _progressPresenter.setMessage(message);
      }

      if( msg.containsKey("title") )
      {
        String title = msg.getString("title");

        // An empty title falls back to this operation's own title.
        if( title.length() == 0 )
          title = AbortableMeshLockOperation.this.getTitle();

        _progressPresenter.setTitle(title);
      }

      if( msg.containsKey("progressBarLength") )
      {
        // Read into a final local so the deferred runnable captures this message's value.
        final int length = msg.getInt("progressBarLength");
        EdtUtils.invokeLater( new Runnable(){
          public void run()
          {
            _progressPresenter.setMaximum(length);
          }
        });
      }

      if( msg.containsKey("progressBarPosition") )
      {
        final int position = msg.getInt("progressBarPosition");
        EdtUtils.invokeLater( new Runnable(){
          public void run()
          {
            _progressPresenter.setValue(position);
          }
        });
      }

      if( msg.containsKey("progressBarActive") )
      {
        final boolean active = msg.getBoolean("progressBarActive");
        EdtUtils.invokeLater( new Runnable(){
          public void run()
          {
            // An active bar shows determinate progress; an inactive one reverts to indeterminate.
            _progressPresenter.setIndeterminate(!active);
          }
        });
      }

      if( msg.containsKey("setIsInterruptable") )
      {
        final boolean abortable = msg.getBoolean("setIsInterruptable");
        EdtUtils.invokeLater( new Runnable(){
          public void run()
          {
            _progressPresenter.setIsInterruptable(abortable);
          }
        });
      }
    }

    /* Called when the server reports an error; nothing is done here. */
    protected void onError(NeoProperty msg)
    {
    }
  }

  /**
   * Observer for the Interrupted observable from the observable
   * ProgressPresenter. Notifies subclasses to do an interrupt on a mesh operation.
   */
  private class InterruptObserver extends NeoObserver
  {
    /** {@inheritDoc} */
    public void update(NeoSubject neoSubject, Object args)
    {
      SimulationProcessObject spo = getSimulationProcessObject();
      // Clears the progress message before the subclass is asked to abort.
      spo.getProgressPresenter().setMessage("");
      abortMeshOperation();
    }
  }
}
