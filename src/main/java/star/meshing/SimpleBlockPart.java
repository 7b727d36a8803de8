/*
 * Defines a block part by two corner coordinates stored as the children PROP_V1 and PROP_V2. Each
 * corner setter first checks the pair for degeneracy, converting both points to local Cartesian
 * coordinates in corner 1's coordinate system. If the check fails, the setter silently keeps the
 * old value, while expression inputs skip the check. The class also supplies the editor panel, a
 * caption point at the corners' midpoint, face identifiers read as integer properties, and journal
 * text for the two corners.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.BlockDataProvider;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.CoordinateSystem;
import star.common.DegenerateShapeChecker;
import star.common.Simulation;
import star.common.Vector3;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.ui.SimpleBlockPartEditorPanel;
import star.vis.Scene;

@StarBean(display="Block Part", hint="A Leaf-level Block Part")
public class SimpleBlockPart extends SimpleShapePart
  implements BlockDataProvider
{

  public static final String PROP_V1 = "Vertex1";
  public static final String PROP_V2 = "Vertex2";
  public static final String PROP_V1_INPUT = "Vertex1Input";
  public static final String PROP_V2_INPUT = "Vertex2Input";

  //#####################################################################
  //  Construction.
  //#####################################################################

  public SimpleBlockPart(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public SourceEditorPanel getEditor(Scene s)
  {
    Simulation sim = getSimulation();
    // A new editor panel is built on each call and bound to the given scene.
    SimpleBlockPartEditorPanel panEdit = new SimpleBlockPartEditorPanel(sim, this);
    panEdit.setScene(s);
    return panEdit;
  }

  private boolean blockNotDegenerate(final DoubleVector corner1,
                                     final DoubleVector corner2)
  {
    // Both points are interpreted in corner 1's coordinate system and converted to local Cartesian
    // coordinates, so the checker compares plain Cartesian points.
    final CoordinateSystem csys = getCorner1().getCoordinateSystem();
    final Vector3 cartPt0 = csys.getLocalCartesianCoordinate(new Vector3(corner1.toDoubleArray()));
    final Vector3 cartPt1 = csys.getLocalCartesianCoordinate(new Vector3(corner2.toDoubleArray()));
    final DoubleVector checkPt0 = new DoubleVector(cartPt0.toArray());
    final DoubleVector checkPt1 = new DoubleVector(cartPt1.toArray());
    return DegenerateShapeChecker.checkBlock(checkPt0,checkPt1);
    
  }

  /** Set both corners of a block part. */
  public void setCorners(DoubleVector corner1, DoubleVector corner2)
  {
    // Both corners are checked together and written only if the pair passes. Otherwise neither
    // changes and nothing is reported.
    if (blockNotDegenerate(corner1, corner2))
    {
      getCorner1().setValue(corner1);
      getCorner2().setValue(corner2);
    }
  }

  /** Set corner 1 of a block part. */
  public void setCorner1(DoubleVector v)
  {
    // Checks the new corner against the current corner 2, so single-corner edits must keep every
    // intermediate pair valid; setCorners avoids that by changing both at once.
    if (blockNotDegenerate(v, getCorner2().getValue()))
      getCorner1().setValue(v);
  }

  /** Get corner 1 of a block part. */
  public Coordinate getCorner1()
  {
    return(Coordinate)getClientServerObject(PROP_V1);
  }

  @StarBeanProperty (display="Corner 1", hint="First corner of the block", link=PROP_V1, editor=CoordinateInputEditor.class )
  /** Get corner 1 input of a block part. */
  public CoordinateInput getCorner1Input()
  {
    return getCorner1().getInput();
  }

  /** Set corner 1 input of a block part. */
  public void setCorner1Input( CoordinateInput v)
  {
    // An expression input is stored unconditionally. A constant input is stored and announced only
    // if it forms a valid block with the current corner 2.
    if (v.getIsExpression() ||
        blockNotDegenerate(getCorner2().getValue(), v.getVector()))
    {
      getCorner1().setInput(v);
      firePropertyChange(PROP_V1_INPUT);
    }
  }

  /** Set corner 2 of a block part. */
  public void setCorner2(DoubleVector v)
  {
    // Validated against the current corner 1. Like setCorner1, this value setter fires no property
    // change.
    if (blockNotDegenerate(v, getCorner1().getValue()))
      getCorner2().setValue(v);
  }

  /** Get corner 2 of a block part. */
  public Coordinate getCorner2()
  {
    return(Coordinate)getClientServerObject(PROP_V2);
  }

  @StarBeanProperty (display="Corner 2", hint="Second corner of the block",link=PROP_V2, editor=CoordinateInputEditor.class )
  /** Get corner 2 input of a block part. */
  public CoordinateInput getCorner2Input()
  {
    return getCorner2().getInput();
  }

  /** Set corner 2 input of a block part. */
  public void setCorner2Input( CoordinateInput v)
  {
    // Same rule as setCorner1Input, checked against the current corner 1.
    if (v.getIsExpression() ||
        blockNotDegenerate(getCorner1().getValue(), v.getVector()))
    {
      getCorner2().setInput(v);
      firePropertyChange(PROP_V2_INPUT);
    }
  }

  /* Get the attachment point for this block object. */
  @Override
  public double[] getCaptionAttachmentPoint()
  {
    // Averages the internal vectors of the two corners component by component; for example,
    // corners (0,0,0) and (2,4,6) give (1,2,3).
    DoubleVector p1 = getCorner1().getInternalVector();
    DoubleVector p2 = getCorner2().getInternalVector();
    double[] p = new double[3];
    for (int i=0; i<3; i++)
    {
      p[i] = 0.5*(p1.getComponent(i) + p2.getComponent(i));
    }
    return p;
  }

  public int getMinXFace()
  {
    // The face identifiers are read as named integer properties on each call; this class stores
    // none of them.
    return getInt("MinXFace");
  }

  public int getMinYFace()
  {
    return getInt("MinYFace");
  }

  public int getMinZFace()
  {
    return getInt("MinZFace");
  }

  public int getMaxXFace()
  {
    return getInt("MaxXFace");
  }

  public int getMaxYFace()
  {
    return getInt("MaxYFace");
  }

  public int getMaxZFace()
  {
    return getInt("MaxZFace");
  }
  @Override
  public String 
    journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol()+".";
    // Corner children are matched by identity and journaled as "<symbol>.getCorner1()" or
    // "<symbol>.getCorner2()"; other children go to the superclass.
    if(child == getCorner1())
    {
      j = j + "getCorner1()";
    }
    else if(child == getCorner2())
    {
      j = j + "getCorner2()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j; 
  }


}
