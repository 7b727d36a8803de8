/*
 * Tree node for a MesherPartDescriptionSource, shown under the source's presentation name. A
 * listener on the source fires a display-name refresh on any property change. The node offers
 * repair, export and delete only when the owning mesher is a SurfaceAutoMesher. It deletes by
 * removing the source from its manager, and its clipboard copy carries the source object under a
 * JVM-local flavor.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.WeakListeners;

import star.base.neo.NeoException;
import star.meshing.MesherBase;
import star.meshing.MesherPartDescriptionSource;
import star.meshing.SurfaceAutoMesher;
import star.meshing.actions.ExportMeshPartAction;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;

public class MesherPartDescriptionSourceNode extends MeshOperationPartDescriptionSourceNode
{

  /**
   * A JVM-local object reference flavor, so a paste within the same JVM receives the
   * MesherPartDescriptionSource object itself.
   */
  public static final DataFlavor MESHER_DESCRIPTIONS_FLAVOR;

  static
  {
    try {
      MESHER_DESCRIPTIONS_FLAVOR = new DataFlavor("application/x-java-jvm-local-objectref;class=star.meshing.MesherPartDescriptionSource");
    }
    catch( ClassNotFoundException ex ) {
      // A missing class is rethrown as NeoException, which fails initialization of this class.
      throw new NeoException(ex);
    }
  }
  private MesherPartDescriptionSource _descriptionSource;
  private BeanNameChangeListener _nameChangeListener;

  public MesherPartDescriptionSourceNode(MesherPartDescriptionSource src)
    throws IntrospectionException
  {
    super(src);

    _descriptionSource = src;
    _nameChangeListener = new BeanNameChangeListener();
    // WeakListeners keeps only a weak reference from the source to the listener; the
    // _nameChangeListener field holds the strong reference that keeps it alive as long as the node
    // exists.
    _descriptionSource.addPropertyChangeListener(WeakListeners.propertyChange(_nameChangeListener, _descriptionSource));
  }

  @Override
  public String getDisplayName()
  {
    // _descriptionSource is null only while the superclass constructor runs, so calls made from
    // there fall back to the inherited name.
    return _descriptionSource != null ? _descriptionSource.getPresentationName() : super.getDisplayName();
  }

  @Override
  protected SystemAction[] createActions()
  {
    // Any mesher that is not a SurfaceAutoMesher gets an empty action array.
    MesherBase mb = _descriptionSource.getMesher();
    if( mb instanceof SurfaceAutoMesher )
      return new SystemAction[]
              {
                SystemAction.get(StartPartSurfaceMeshRepairAction.class),
                SystemAction.get(ExportMeshPartAction.class),
                SystemAction.get(DeleteAction.class)
              };
    else
      return new SystemAction[0];
  }

  @Override
  public void destroy()
  {
    // Deletion removes the source from its manager instead of calling the inherited destroy.
    _descriptionSource.getManager().remove(_descriptionSource);
  }

  @Override
  public Transferable clipboardCopy()
    throws IOException
  {
    // Wraps the superclass transferable so its flavors are kept and the mesher flavor is added on
    // top.
    ExTransferable et = ExTransferable.create(super.clipboardCopy());

    et.put(new ExTransferable.Single(MESHER_DESCRIPTIONS_FLAVOR)
    {
      @Override
      protected Object getData()
      {
        return _descriptionSource;
      }
    });

    return et;
  }

  private class BeanNameChangeListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      // The two values differ, so the event is not dropped as a no-change, and listeners re-read
      // getDisplayName.
      fireDisplayNameChange("True", "False");
    }
  }
}
