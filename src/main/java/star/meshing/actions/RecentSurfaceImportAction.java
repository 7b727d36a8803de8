/*
 * Lets the user re-import a surface mesh file from a remembered list of recent paths, offered as a
 * submenu, popup or toolbar dropdown. The list is a semicolon-separated string held in
 * StarSettings, most recent first, and addRecentImport keeps it in that order. A settings listener
 * and an active-simulation observer rebuild the entries through updateTypes into one static
 * ActSubMenuModel that every presenter shares. Choosing an entry runs RecentImportType.create,
 * which moves its path back to the front and hands the file to the shared ImportSurfaceAction.
 */
package star.meshing.actions;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.openide.awt.Mnemonics;
import org.openide.util.HelpCtx;
import org.openide.util.SharedClassObject;
import org.openide.util.Utilities;
import org.openide.util.datatransfer.NewType;

import star.base.neo.NeoActionListener;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.StarSettings;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActSubMenuModel;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.UpdatingMenu;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.vis.EdtUtils;

@StarAction(display="Recent Surface Files")
public class RecentSurfaceImportAction extends ActiveSimulationAction {
  
  /**
   * Static cache of the entries built from settings, null until the first updateTypes; it is
   * shared by every instance, as is the model that displays it.
   */
  private static NewType[] _types = null;
  private static ActSubMenuModel _model = new ActSubMenuModel();
  /**
   * Held statically so each is registered only once, by the first instance that runs initialize;
   * both then call updateTypes on that instance.
   */
  private static PropertyChangeListener _listener = null;
  private static NeoObserver _activeSimObserver = null;
  private JButton _toolbarButton = null;

  protected boolean asynchronous() {
    return false;
  }

  /**
   * Moves the path to the front of the stored list, drops its other copies and caps the length at
   * the maximum. Example with nmax 3: "a;b;c" plus "b" gives "b;a;c", and plus "d" gives "d;a;b",
   * so "c" falls off.
   */
  public static void addRecentImport(String path) {
    StarSettings s = StarSettings.getSingleton();
    String recent = s.getRecentSurfaceMeshImports();
    int nmax = s.getMaxRecentFiles();
    // A maximum of zero or less clears the list.
    if (nmax <= 0) {
      if (!recent.equals("")) {
        s.setRecentSurfaceMeshImports("");
      }
    } else if (nmax == 1 || recent.trim().equals("")) {
      if (!recent.equals(path)) {
        s.setRecentSurfaceMeshImports(path);
      }
    } else {
      String[] current = recent.split(";");
      // A path that is already first leaves the setting untouched.
      if (!path.equals(current[0])) {
        StringBuffer sb = new StringBuffer(path);
        int n = 1;
        // n counts the entries in sb, including the path, and the loop stops once n reaches nmax,
        // so the stored list never holds more than nmax entries.
        for (int i = 0; i < current.length; i++) {
          if (!path.equals(current[i])) {
            sb.append(";");
            sb.append(current[i]);
            if (++n == nmax) {
              break;
            }
          }
        }
        s.setRecentSurfaceMeshImports(sb.toString());
      }
    }
  }

  public void initialize() {
    super.initialize();
    setEnabled(shouldEnable(getRootProcessObject()));
    if (_listener == null) {
      _listener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
          updateTypes();
        }
      };
      StarSettings.getSingleton().addPropertyChangeListener(_listener);
    }
    if (_activeSimObserver == null) {
      _activeSimObserver = new NeoObserver() {
        public void update(NeoSubject obs, Object args) {
          setEnabled(SimulationProcessObject.activeSimulationProcessObjects().length > 0);
          updateTypes();
        }
      };
      SimulationProcessObject.getActiveSimulationsObservable().addObserver(_activeSimObserver);
    }
  }

  /**
   * Every enable change also pushes the current entries into the shared model, so menus built from
   * it follow the action's state.
   */
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    _model.setNewTypes(_types, isEnabled());
  }

  /**
   * A blank setting gives an empty array; otherwise there is one entry per stored path, in stored
   * order. Calling initialize when no listener exists yet makes sure later settings changes reach
   * updateTypes.
   */
  protected NewType[] getTypes() {
    if (_listener == null) {
      initialize();
    }
    StarSettings settings = StarSettings.getSingleton();
    String recentFiles = settings.getRecentSurfaceMeshImports();
    if (!recentFiles.trim().equals("")) {
      String[] paths = recentFiles.split(";");
      NewType[] result = new NewType[paths.length];
      for (int i = 0; i < paths.length; i++) {
        result[i] = new RecentImportType(paths[i]);
      }
      return result;
    } else {
      return new NewType[0];
    }
  }

  public HelpCtx getHelpCtx() {
    return new HelpCtx(this.getClass()); 
  } 

  protected String iconResource() {
    return "star/coremodule/icons/RecentSurfaceNodeIcon.gif";
  }

  public JMenuItem getMenuPresenter(Action action) {
    return getMenu(action);
  }

  public JMenuItem getPopupPresenter(Action action) {
    return getMenu(action);
  }

  public Component getToolbarPresenter(Action action) {
    // Runs on every call; the null checks inside keep the listeners single, while enablement is
    // recomputed.
    initialize();
    if (_toolbarButton == null) {
      Image i = Utilities.loadImage(iconResource());
      _toolbarButton = new JButton(new ImageIcon(i));
      _toolbarButton.addActionListener(new NeoActionListener() {
        protected void executeSpecific(ActionEvent evt) {
          JMenu m = getMenu(action);
          // The popup opens directly under the button, with its y offset equal to the button
          // height.
          m.getPopupMenu().show(_toolbarButton, 0, _toolbarButton.getHeight());
        }
      });
    }
    _toolbarButton.setEnabled(_model.getCount() > 0 && isEnabled());
    Object o = getProperty("ShortDescription");
    String hint = (o != null ? o.toString() : getName());
    _toolbarButton.setToolTipText(hint);
    return _toolbarButton;
  }

  private void updateTypes() {
    _types = this.getTypes();
    SimulationProcessObject s = getSimulationProcessObject();
    // Entries are enabled only while a simulation exists and is not exiting, whatever the action's
    // own enabled flag is.
    _model.setNewTypes(_types, s != null && !s.isExiting());
    if (_toolbarButton != null) {
      _toolbarButton.setEnabled(_model.getCount() > 0 && isEnabled());
    }
  }

  private JMenu getMenu(Action action) {
    // The first menu request fills the cache from settings.
    if (_types == null) {
      updateTypes();
    }    
    _model.clear();
    JMenu m = new UpdatingMenu(action, _model, true);
    Mnemonics.setLocalizedText(m, this.getName());
    return m;
  }

  /**
   * Invoking the action itself does nothing; imports start from the entries' create.
   */
  public void performAction() {
  }

  private class RecentImportType extends NewType {

    private String _f;
    @StarField (value="File is not readable.")
    private final String IS_NOT_READABLE = Localizer.getField("IS_NOT_READABLE");
    @StarField (value="File does not exist.")
    private final String DOES_NOT_EXIST = Localizer.getField("DOES_NOT_EXIST");

    public RecentImportType(String filename) {
      _f = filename;
    }

    public String getName() {
      return _f;
    }

    /**
     * The work is deferred to the event thread. The path is moved to the front before the file is
     * checked, so a missing or unreadable file still becomes the most recent entry; only an
     * existing, readable regular file reaches the import.
     */
    public void create() throws IOException {
      EdtUtils.invokeLater(new Runnable() {
        public void run() {
          addRecentImport(_f);
          File f = new File(_f);
          if (f.isFile() && f.exists()) {
            if (f.canRead()) {
              ImportSurfaceAction importAction = (ImportSurfaceAction) SharedClassObject.findObject(ImportSurfaceAction.class);
              importAction.importFile(getSimulationProcessObject(), f);
            } else {
              JOptionPane.showMessageDialog(null, IS_NOT_READABLE, "Error", JOptionPane.ERROR_MESSAGE);
            }
          } else {
            JOptionPane.showMessageDialog(null, DOES_NOT_EXIST, "Error", JOptionPane.ERROR_MESSAGE);
          }
        }
      });
    }
  }
}
