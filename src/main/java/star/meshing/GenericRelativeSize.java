/*
 * Wraps one client-server object that is either a PartsRelativeOrAbsoluteSize or a
 * RelativeOrAbsoluteSize, and gives callers a single way to read and write its relative size as a
 * percentage and to read its absolute size. Each method tests the wrapped object's type when
 * called and routes to that type's accessor. The parts variant holds the relative value directly,
 * while the other type reaches it through a relative-size object.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.common.ScalarPhysicalQuantity;

/*
 * Helper class to provide a generic getPercentage()/setPercentage() method between RelativeOrAbsoluteSize
 * and PartsRelativeOrAbsoluteSize
 * 
 */
public class GenericRelativeSize
{
    /**
     * The wrapped object, set by the constructor, whose runtime type every method checks.
     */
    ClientServerObject _cso = null;

    public GenericRelativeSize(ClientServerObject cso)
    {
        _cso = cso;
    }

    public void setPercentage(double val)
    {
        // An object of neither type is left unchanged, and no error is raised.
        if (_cso instanceof PartsRelativeOrAbsoluteSize)
        {
            PartsRelativeOrAbsoluteSize size = (PartsRelativeOrAbsoluteSize) _cso;
            size.setRelativeSizeValue(val);
        }
        else if (_cso instanceof RelativeOrAbsoluteSize)
        {
            RelativeOrAbsoluteSize size = (RelativeOrAbsoluteSize) _cso;
            size.getRelativeSizeValue().setPercentage(val);
        }
    }

    public double getPercentage()
    {
        if (_cso instanceof PartsRelativeOrAbsoluteSize)
        {
            PartsRelativeOrAbsoluteSize size = (PartsRelativeOrAbsoluteSize) _cso;
            return size.getRelativeSizeScalar().getRawValue();
        }
        else
        {
            // Any object that is not the parts variant is cast here, so one of another type fails
            // the cast instead of returning a value.
            RelativeOrAbsoluteSize size = (RelativeOrAbsoluteSize) _cso;
            return size.getRelativeSizeValue().getPercentage();
        }
    }

    public ScalarPhysicalQuantity getAbsoluteSize()
    {
        if (_cso instanceof PartsRelativeOrAbsoluteSize)
        {
            PartsRelativeOrAbsoluteSize size = (PartsRelativeOrAbsoluteSize) _cso;
            return size.getAbsoluteSizeValue();
        }
        else
        {
            RelativeOrAbsoluteSize size = (RelativeOrAbsoluteSize) _cso;
            return size.getRelativeSizeValue().getAbsoluteSize();
        }
    }
}
