/*
 * Holds a single boolean, stored under a fixed key, that turns projection of vertices onto CAD
 * geometry on or off, and gives this control a rank among mesh controls.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "CAD Projection",
    hint = "Projects vertices to CAD geometry where available.")
public class ProjectToCadOption extends ClientServerObject implements OrderableMeshControl {
  public ProjectToCadOption(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(
      display = "Project to CAD",
      hint = "Projects vertices to CAD geometry where available.")
  public boolean getProjectToCad() {
    return getBoolean(PROJECT_TO_CAD);
  } // getProjectToCad

  public void setProjectToCad(boolean newValue) {
    set(PROJECT_TO_CAD, newValue);
  } // setProjectToCad

  public int getOrder() {
    return ORDER;
  }
  /**
   * Rank returned by getOrder; PeriodicContactAxisOption uses the same value of 10.
   */
  public static final int ORDER = 10;

  private static final String PROJECT_TO_CAD = "ProjectToCad";
} // class ProjectToCadOption
