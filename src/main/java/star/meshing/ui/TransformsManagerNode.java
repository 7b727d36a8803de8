/*
 * Builds the tree node for the TransformsManager, the container of transform controls. Its "New"
 * submenu lists six NewType entries, and each entry fires the matching create action on the event
 * thread. It also accepts a pasted TransformControl by creating a new control of the same class
 * under a copy name, copying the properties, and then selecting the new child node. The copy
 * relies on TransformControlNode putting the control onto the clipboard under its flavor.
 */
package star.meshing.ui;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import javax.swing.Action;

import org.openide.actions.PasteAction;
import org.openide.util.ContextAwareAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoException;
import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.TransformControl;
import star.meshing.TransformsManager;
import star.meshing.actions.CreateCoordinateTransformAction;
import star.meshing.actions.CreateMotionControlAction;
import star.meshing.actions.CreateReflectionAction;
import star.meshing.actions.CreateRotationAction;
import star.meshing.actions.CreateScalingAction;
import star.meshing.actions.CreateTranslationAction;
import star.meshing.actions.ReorderTransformsAction;
import star.vis.EdtUtils;

/**
 * Creates a tree node for the transforms manager.
 *
 */
public class TransformsManagerNode extends ClientServerObjectManagerNode
{

  // The transforms manager object associated with this node.
  TransformsManager _transformsManager = null;

  /**
   * Creates a new manager node for managing mesh transformations.
   *
   * @param aTransformsManager the transforms manager object.
   *
   * @throws IntrospectionException
   */
  public TransformsManagerNode(TransformsManager aTransformsManager) throws IntrospectionException
  {
    super(aTransformsManager);
    _transformsManager = aTransformsManager;
  }

  /**
   * Retrieves the transforms manager object associated with this node.
   *
   * @return the transforms manager object associated with this node.
   */
  public TransformsManager getTransformsManager()
  {
    // Reads the bean held by the superclass; the _transformsManager field holds the same object
    // and is what the paste code uses.
    return (TransformsManager)getBean();
  }

  @StarField("Translate") private static final String TRANSLATE = Localizer.getField("TRANSLATE");
  @StarField("Rotate") private static final String ROTATE = Localizer.getField("ROTATE");
  @StarField("Scale") private static final String SCALE = Localizer.getField("SCALE");
  @StarField("Reflect") private static final String REFLECT = Localizer.getField("REFLECT");
  @StarField("Coordinate") private static final String COORDINATE = Localizer.getField("COORDINATE");
  @StarField("Motion") private static final String MOTION = Localizer.getField("MOTION");

  /**
   * Empty subclass whose only purpose is to carry the "New " display annotation.
   */
  @StarAction(display="New ")
  static public class NewTransformAction extends NewObjectAction
  {
  }

  /**
   * Retrieves the actions associated with this node.
   *
   * @return the actions associated with this node.
   */
  @Override
  protected SystemAction[] createActions()
  {
    // Context menu options for the node.
    return new SystemAction[]{SystemAction.get(NewObjectAction.class), SystemAction.get(ReorderTransformsAction.class), null, SystemAction.get(SimulationCustomizeAction.class), null, SystemAction.get(PasteAction.class), SystemAction.get(RefreshAction.class)};
  }

  /**
   * Retrieves the list of displayable child types for this node.
   *
   * @return the list of displayable child types for this node.
   */
  @Override
  public NewType[] getNewTypes()
  {
    // Array order sets the submenu order: translate, rotate, scale, reflect, coordinate, motion.
    return new NewType[]{new TranslationType(), new RotationType(), new ScaleType(), new ReflectType(), new CoordinateType(), new MotionType()};
  }

  //**************************************************************************
  // private new type classes
  //**************************************************************************
  private abstract class NewTransformType extends NewType
  {

    /**
     * Each concrete type names the SystemAction that creates its kind of transform.
     */
    public abstract Class<? extends SystemAction> getActionClass();

    @Override
    public void create() throws IOException
    {
      // If the action supports context, it is bound to this NewType's context so that it acts on
      // the right selection. Otherwise the shared singleton action is used.
      Action action = (Action)SystemAction.get(getActionClass());
      if (action instanceof ContextAwareAction)
        action = ((ContextAwareAction)action).createContextAwareInstance(getContext());
      // Copied to a final local so the anonymous Runnable can capture it.
      final Action finalAction = action;
      // Invoke the action on EDT.
      EdtUtils.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          // The command string is empty and the source is the Runnable; only the action's own
          // logic decides what gets created.
          finalAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        }
      });
    }
  }

  /**
   * The six NewType classes differ only in label and action class; each builds its help context
   * from its own class.
   */
  private class TranslationType extends NewTransformType
  {

    private TranslationType()
    {
      super();
    }

    @Override
    public String getName()
    {
      return TRANSLATE;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(getClass());
    }

    @Override
    public Class<? extends SystemAction> getActionClass()
    {
      return CreateTranslationAction.class;
    }
  }

  private class RotationType extends NewTransformType
  {

    private RotationType()
    {
      super();
    }

    @Override
    public String getName()
    {
      return ROTATE;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(getClass());
    }

    @Override
    public Class<? extends SystemAction> getActionClass()
    {
      return CreateRotationAction.class;
    }
  }

  private class ScaleType extends NewTransformType
  {

    private ScaleType()
    {
      super();
    }

    @Override
    public String getName()
    {
      return SCALE;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(getClass());
    }

    @Override
    public Class<? extends SystemAction> getActionClass()
    {
      return CreateScalingAction.class;
    }
  }

  private class ReflectType extends NewTransformType
  {

    private ReflectType()
    {
      super();
    }

    @Override
    public String getName()
    {
      return REFLECT;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(getClass());
    }

    @Override
    public Class<? extends SystemAction> getActionClass()
    {
      return CreateReflectionAction.class;
    }
  }

  private class CoordinateType extends NewTransformType
  {

    private CoordinateType()
    {
      super();
    }

    @Override
    public String getName()
    {
      return COORDINATE;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(getClass());
    }

    @Override
    public Class<? extends SystemAction> getActionClass()
    {
      return CreateCoordinateTransformAction.class;
    }
  }

  private class MotionType extends NewTransformType
  {

    private MotionType()
    {
      super();
    }

    @Override
    public String getName()
    {
      return MOTION;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(getClass());
    }

    @Override
    public Class<? extends SystemAction> getActionClass()
    {
      return CreateMotionControlAction.class;
    }
  }

  @Override
  protected void createPasteTypes(Transferable t, List<PasteType> s)
  {
    // Any failure while reading the clipboard data is rethrown as NeoException instead of being
    // ignored.
    try {
      // Transform control paste
      if (t.isDataFlavorSupported(TransformControlNode.TRANSFORM_CONTROL_FLAVOR)) {
        TransformControl pasteNode =
          (TransformControl) t.getTransferData(TransformControlNode.TRANSFORM_CONTROL_FLAVOR);
        // Offers no paste when the data is missing or the control is no longer connected, which
        // keeps the Paste entry from appearing for a deleted source.
        if (pasteNode == null || !pasteNode.isConnected()) return;
        TransformControlPasteType pasteType = new TransformControlPasteType(pasteNode);
        s.add( pasteType );
      }
    } catch (Exception e) {
      throw new NeoException(e);
    }
  }

  /**
   * Label shown for the paste option.
   */
  @StarField("Copy Transform") private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");

  /**
   * Holds the source control and, when pasted, creates a copy inside this node's manager.
   */
  private class TransformControlPasteType extends PasteType {
    private TransformControl _data;

    public TransformControlPasteType(TransformControl pasteNode) {
      _data = pasteNode;
    }

    public String getName() {
      return COPY_LABEL;
    }

    public Transferable paste() throws IOException {
      // Gets the copy name from the manager before the new control exists.
      String name = _transformsManager.formatDisplayNameForCopy(_data);
      // Creates by fully qualified class name, so the copy has the same concrete type as the
      // source. A null result skips the rest.
      final TransformControl newControl = _transformsManager.create(_data.getClass().getName());
      if (newControl != null) {
        newControl.setPresentationName(name);
        newControl.copyProperties(_data);
        // Selection is deferred to the event thread so it runs after the child node for newControl
        // has been created.
        EdtUtils.invokeLater(new Runnable() {
          @Override public void run( ) {
            getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newControl));
          }
        });
      }
      // Returns null, so the clipboard contents are left as they were after pasting.
      return null;
    }
  }
}
