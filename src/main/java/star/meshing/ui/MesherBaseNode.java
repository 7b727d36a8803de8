/*
 * Tree node for a MesherBase that registers an observer on the mesher's changed observable and
 * calls updateLicenseState once at construction and again on every notification.
 * updateLicenseState is empty here, so the reaction to license changes comes from subclasses that
 * override it. Help is keyed to the runtime class of the node's bean.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.HelpCtx;

import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.MesherBase;

public class MesherBaseNode extends ClientServerObjectNode
{
  MesherBase _mesher;
  String _baseDisplayName = null;

  LicenseStateChangedObserver licenseStateChangedObserver = null;

  private class LicenseStateChangedObserver extends NeoObserver
  {
    MesherBaseNode _mesherNode = null;

    public LicenseStateChangedObserver(MesherBaseNode mesherNode)
    {
      _mesherNode = mesherNode;
      // Reads the mesher through getMesherBase, so the node's _mesher field must already be set
      // when this observer is created.
      mesherNode.getMesherBase().getChangedObservable().addObserver(this);
    }

    public void update(NeoSubject subject, Object arg)
    {
      _mesherNode.updateLicenseState();
    }
  }

  public MesherBaseNode(MesherBase mesher, boolean hasKids) throws IntrospectionException
  {
    super(mesher, hasKids);
    _mesher= mesher;
    // Captured once, from the name the superclass reports at construction time.
    _baseDisplayName= getDisplayName();
    // Comes after _mesher is assigned, which the observer's constructor depends on.
    licenseStateChangedObserver = new LicenseStateChangedObserver(this);
    updateLicenseState();
  }

  public MesherBaseNode(MesherBase mesher, MesherBase manager) throws IntrospectionException
  {
    super(mesher, manager);
    _mesher= mesher;
    _baseDisplayName= getDisplayName();
    licenseStateChangedObserver = new LicenseStateChangedObserver(this);
    updateLicenseState();
  }

  /**
   * Runs from the base constructor, so an overriding subclass sees its own fields before their
   * initializers have run.
   */
  public void updateLicenseState(){
  }

  public MesherBase getMesherBase(){
    return _mesher;
  }

  public HelpCtx getHelpCtx()
  {
    return new HelpCtx(getBean().getClass());
  }
}
