/*
 * A wake refinement on/off switch for a custom mesh control, whose display name follows the
 * meshers chosen for that control. The constructor walks up to the owning auto mesh and registers
 * a listener on its mesher manager. When the meshers change, the listener renames this object's
 * tree node to the current presentation name, which becomes the remesher label if a trimmer mesher
 * is present. disconnect removes the listener again.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.Simulation;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.StarBeanNode;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;
import star.meshing.ui.PartsRemesherTetPolyWakeRefinementOptionNode;

/**
 * Wake refinement option. Its presentation name depends on the meshers
 * of the owning custom mesh control.
 * 
 */
@StarBean(
        display = "Wake Refinement",
        hint = "Specify wake refinement"
)
public class PartsRemesherTetPolyWakeRefinementOption extends ClientServerObject
        implements OrderableMeshControl
{
  public static final int ORDER = 40;
  public static final String ENABLED_TAG = "PartsWakeRefinementOption";     //NON-NLS

  private NameChangeListener _nameChangeListener = null;

  public PartsRemesherTetPolyWakeRefinementOption(ClientServerObjectKey key)
  {
    super(key);
    _nameChangeListener = new NameChangeListener(this);
    // getMeshers runs during construction, so the parent chain up to the CustomMeshControl must
    // already be in place when this object is created.
    this.getMeshers().getChangedObservable().addObserver(_nameChangeListener);
  }

  @Override
  public int getOrder()
  {
    return ORDER;
  }

  public void setPartsWakeRefinementOption(boolean newValue)
  {
    set(ENABLED_TAG, newValue);
  }

  @Override
  public void disconnect()
  {
    // The constructor registered the listener with this same mesher manager; it is looked up again
    // and the listener is removed before the superclass disconnect runs.
    this.getMeshers().getChangedObservable().deleteObserver(_nameChangeListener);
    super.disconnect();
  }

  public AutoMesherManager getMeshers()
  {
    // Assumes the parent is a CustomMeshControlConditionManager owned by a CustomMeshControl; any
    // other parent makes a cast fail with ClassCastException.
    CustomMeshControlConditionManager manager = (CustomMeshControlConditionManager) getParent();
    CustomMeshControl cmc = (CustomMeshControl) manager.getParent();
    AutoMeshBase amb = cmc.getAutoMeshBase();

    return amb.getMeshers();
  }

  public String getDisplayName()
  {
    return getPresentationName();
  }

  @StarField("Remesher Wake Refinement")
  private final static String REMESHER_WAKE_REFINEMENT = Localizer.getField("REMESHER_WAKE_REFINEMENT");

  @StarField("Wake Refinement")
  private final static String WAKE_REFINEMENT = Localizer.getField("WAKE_REFINEMENT");

  @Override
  public String getPresentationName()
  {
    // When this object is not connected, the meshers are not consulted and the plain wake
    // refinement label is returned. Otherwise each mesher's class name is compared, and a single
    // trimmer match gives the remesher label.
    if (isConnected())
    {
      for (MesherBase mesher : this.getMeshers().getObjects())
      {
        if (mesher.getClass().getName().equals("star.trimmer.TrimmerAutoMesher"))
        {
          return REMESHER_WAKE_REFINEMENT;
        }
      }
    }
    return WAKE_REFINEMENT;
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
    display = "Specify wake refinement options",
    hint = "Specify wake refinement options")
  public boolean getPartsWakeRefinementOption()
  {
    return getBoolean(ENABLED_TAG);
  }

  public NameChangeListener getNameChangedListener()
  {
    return _nameChangeListener;
  }

  private class NameChangeListener extends NeoObserver
  {
    PartsRemesherTetPolyWakeRefinementOption _host;

    public NameChangeListener(PartsRemesherTetPolyWakeRefinementOption wakeRefinementOption)
    {
      _host = wakeRefinementOption;
    }

    public void update(NeoSubject subject, Object arg)
    {
      // Renames the node only when the option belongs to a simulation; the node found for this
      // object is cast to the wake refinement node type before setName.
      if (Simulation.getInstance(_host) != null)
      {
        SimulationProcessNode simNode = SimulationProcessNodeManager.getSingleton().getSimulationNode(Simulation.getInstance(_host));

        PartsRemesherTetPolyWakeRefinementOptionNode node = (PartsRemesherTetPolyWakeRefinementOptionNode) (Object) StarBeanNode.getNode(simNode, _host);
        node.setName(_host.getPresentationName());
      }
    }
  }
}
