package star.meshing;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.CoordinateSystem;
import star.common.EnumeratedOptionInput;
import star.common.ShapeDataProvider;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.vis.Scene;

/**
 * Mesher simple shape parts.
 */
@StarBean(display = "Shape Part", hint = "A Leaf-level Shape Part")
public abstract class SimpleShapePart extends CadPart
  implements ShapeDataProvider
{
  /** Density members */
  public static final String PROP_TESSELLATION_DENSITY = "TessellationDensity";
  /** Property key to store MultiInteger of Part Surfaces */
  public static final String PROP_PART_SURFACES = "PartSurfaces";
  /** Property key to store MultiInteger of Part Curves */
  public static final String PROP_PART_CURVES = "PartCurves";
  /** Property key to store Co-ordinate system object of Part. */
  public static final String PROP_COORDINATE_SYSTEM = "CoordinateSystem";
  // used to tell whether a widget for this part is showing in the scene
  protected boolean _showingEditor =  false;

  /**
   * Constructor
   *
   * @param key this SimpleShapePart's ClientServerObjectKey
   */
  public SimpleShapePart(ClientServerObjectKey key)
  {
    super (key);
  }

  /**
   * @return whether the simple shape part is showing an editing widget (a
   * Manipulator) in the scene.
   */
  public boolean isShowingEditor()
  {
    return _showingEditor;
  }


  /**
   * Returns true if this object is used elsewhere.  This will
   * return true if the widget is on screen.
   */
  @Override
  public boolean inUse()
  {
    // A part whose editor widget is flagged as showing counts as in use, even when nothing else
    // refers to it.
    return super.inUse() || this.isShowingEditor();
  }


  /**
   * called by the scene based on whether the simple shape part has a widget
   * displayed in it.
   *
   * This method will not cause the manipulator to appear or be removed
   * from the screen.
   */
  public void setShowingEditor(boolean v)
  {
    // This only records the flag. Showing or removing the widget is done by setShowWidgetInScene.
    _showingEditor = v;
  }


  /**
   * Fires the property change and notifies the observers that something
   * about this item has changed.
   */
  @Override
  protected void firePropertyChange(String property)
  {
    // Observers are notified after the parent's change event, for every property fired by this
    // class or its subclasses.
    super.firePropertyChange(property);
    this.getChangedObservable().notifyObservers();
  }


  /**
   * suppress/allow automatic retessellation when part is changed
   *
   * @param flag boolean indicating to inhibit retessellation if true
   */
  public void setDoNotRetessellate(boolean flag)
  {
    set("DoNotRetessellate", flag);
  }


  /**
   * @return should we retessellate
   */
  public boolean getDoNotRetessellate()
  {
    return this.getBoolean("DoNotRetessellate");
  }


  /**
   * Rebuild the simple shape part.
   */
  public void rebuildSimpleShapePart()
  {
    NeoProperty args = new NeoProperty();
    args.put("SimpleShapePart", this);
    // The rebuild is journaled only after the server command has returned.
    this.execute("RebuildSimpleShapePart", args);
    this.methodToJournal("rebuildSimpleShapePart");
  }

  /**
   * @return whether or not this part has a shape created on its underlying
   * geometry.
   */
  public boolean hasCadBody()
  {
    NeoProperty args = new NeoProperty();
    args.put("SimpleShapePart", this);
    // The answer is read from the response under the same key name as the command.
    NeoProperty response = this.execute("HasCadBody", args);
    return response.getBoolean("HasCadBody");
  }


  /**
   * @return the surface density.
   */
  @Override
  public EnumeratedOptionInput getTessellationDensity()
  {
    return this.getTessellationDensityOption().getSelectedInput();
  }

  /**
   * Sets the shape's retesselation density.
   *
   * @param value the density to set.
   *
   */
  @Override
  public void setTessellationDensity(EnumeratedOptionInput value)
  {
    // The density is selected before the change is fired, so listeners see the new value.
    this.getTessellationDensityOption().setSelectedInput(value);
    this.firePropertyChange(PROP_TESSELLATION_DENSITY);
  }

  /**
   * @return the widget editor panel for editing the shape, or
   * null if the compment does not support a scene widget.
   */
  public abstract SourceEditorPanel getEditor(Scene s);


  /**
   * shows or removes a widget in/from the specified scene.
   *
   * @param v boolean true if widget is to be shown, false if to be removed
   * @param s scene to show the widget in.
   */
  public void setShowWidgetInScene(boolean v, Scene s)
  {
    if (s == null)
    {
      _showingEditor = false;
      return;
    }
    if (v)
    {
      // getEditor may return null for a part without a scene widget. In that case the scene is
      // left untouched and the flag is cleared.
      SourceEditorPanel panel = getEditor(s);
      if (null != panel)
      {
        // The panel is installed before it is shown, and the flag is set only once it is visible.
        s.setWidgetPanel(panel);
        s.showWidgetPanel();
        _showingEditor = true;
        s.setEditingPart(true);
      }
      else
      {
        _showingEditor = false;
      }
    }
    else
    {
      // The panel is hidden before it is detached from the scene.
      s.hideWidgetPanel();
      _showingEditor = false;
      s.setWidgetPanel(null);
    }
  }


  //======================================================================
  // caption support
  //----------------------------------------------------------------------
  /**
   * @return the point to attach the visualization caption.
   */
  public abstract double[] getCaptionAttachmentPoint();

  /**
   * @return the tesselation density option.
   */
  @Override
  public TessellationDensityOption getTessellationDensityOption()
  {
    return (TessellationDensityOption)getClientServerObject("TessellationDensity");
  }


  @StarBeanProperty(display="Coordinate System",
                    hint="Coordinate system for shape parameters")
  public CoordinateSystem getCoordinateSystem()
  {
    return (CoordinateSystem) this.getClientServerObject(PROP_COORDINATE_SYSTEM);
  }

  /**
   * This stores the coordinate system without firing a property change.
   */
  public void setCoordinateSystem(CoordinateSystem v)
  {
    set(PROP_COORDINATE_SYSTEM, v);
  }

  //======================================================================
  // journaling
  //----------------------------------------------------------------------
  @Override
  public String journalChild(ClientServerObject child)
  {
    // Children are matched by identity. Anything unmatched is journaled by the parent class.
    String j = this.asJournalSymbol() + ".";
    if (child == getCoordinateSystem())
    {
      j += "getCoordinateSystem()";
    }
    else if (child == this.getTessellationDensityOption())
    {
      j += "getTessellationDensityOption()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
  //======================================================================


  //======================================================================
  // deprecated methods
  //----------------------------------------------------------------------
  @Deprecated
  public static void flattenSimpleShapeParts(Vector partsToFlatten)
  {
    // do nothing!
  }
  //======================================================================
}
