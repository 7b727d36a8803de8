/*
 * Presents an extracted-volume operation's manual volume manager as a tree node with Customize and
 * New actions. New offers two creation types, surface mode and point mode, which share one flow in
 * EVManualVolumeType. On the event thread, that flow asks for a name, defaulting to the parent
 * operation's presentation name, then calls the matching create method on the manager. The
 * manager's parent must be an ExtractVolumeOperation, because the flow casts it to that type.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.io.IOException;

import org.openide.DialogDisplayer;
import org.openide.ErrorManager;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.EVManualVolumeManager;
import star.meshing.ExtractVolumeOperation;
import star.vis.EdtUtils;

/**
 * Node that represents the extracted volume manual volume manager
 *
 */
public class EVManualVolumeManagerNode extends ClientServerObjectManagerNode {

  @StarField("Surface Mode")
  private final static String EVSURFACE = Localizer.getField("EVSURFACE");

  @StarField("Point Mode")
  private final static String EVSEEDPOINT = Localizer.getField("EVSEEDPOINT");

  @StarField("New Extracted Volume")
  private final static String EVNEWVOLUMETITLE = Localizer.getField("EVNEWVOLUMETITLE");

  @StarField("Extracted Volume Name:")
  private final static String EVNEWVOLUMENAME = Localizer.getField("EVNEWVOLUMENAME");

  /**
   * Used by the creation flow, which reads its parent to get the default name.
   */
  private EVManualVolumeManager _evmvm;

  public EVManualVolumeManagerNode(EVManualVolumeManager evmvm) throws IntrospectionException {
    super(evmvm);
    _evmvm = evmvm;
  }

  public EVManualVolumeManager getEVManualVolumeManager() {
    return (EVManualVolumeManager)getBean();
  }

  @StarAction(display="New")
  public static class NewEVManualVolumeAction extends NewObjectAction {}

  /**
   * The null entries act as menu separators.
   */
  protected SystemAction[] createActions() {
    return new SystemAction[] {
      SystemAction.get(SimulationCustomizeAction.class),
      null,
      SystemAction.get(NewEVManualVolumeAction.class),
      null,
    };
  }

  public NewType[] getNewTypes() {
    return new NewType[] {
      new EVManualVolumeSurfaceType(),
      new EVManualVolumePointType()
    };
  }


  /**
   * Subclasses choose the mode through surfaceMode; the dialog and creation steps are shared here.
   */
  private abstract class EVManualVolumeType extends NewType {
    protected abstract boolean surfaceMode();

    public void create() throws IOException {
      // Runs later on the event thread, where the input dialog is shown.
      EdtUtils.invokeLater(new Runnable() {
        public void run() {
          ExtractVolumeOperation evo = (ExtractVolumeOperation)_evmvm.getParent();
          String defaultName = evo.getPresentationName();
          NotifyDescriptor.InputLine dlg = new NotifyDescriptor.InputLine(EVNEWVOLUMENAME, EVNEWVOLUMETITLE);
          dlg.setInputText(defaultName);
          // Cancelling or closing the dialog creates nothing.
          if (NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(dlg))){
            String name = null;
            try {
              name = dlg.getInputText();
              // A cleared field falls back to the default name, so an empty entry yields the
              // operation's presentation name.
              if(name.equals("")){
                name = defaultName;
              }
              if (surfaceMode())
                getEVManualVolumeManager().createEVSurfaceModeVolume(name);
              else
                getEVManualVolumeManager().createEVPointModeVolume(name);
            }
            catch(IllegalArgumentException e){
              ErrorManager em = ErrorManager.getDefault();
              em.notify(e);
            }

          }
        }
      });
    }
  }

  private class EVManualVolumeSurfaceType extends EVManualVolumeType {
    protected boolean surfaceMode() {
      return true;
    }

    public String getName() {
      return EVSURFACE;
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx(getClass());
    }
  }

  private class EVManualVolumePointType extends EVManualVolumeType {
    protected boolean surfaceMode() {
      return false;
    }

    public String getName() {
      return EVSEEDPOINT;
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx(getClass());
    }
  }

}
