// Stand-in for the host program's FieldFunctionTypeOption: the kinds of value a field function has.
package star.common;

public class FieldFunctionTypeOption {

    public enum Type {
        SCALAR, VECTOR, ARRAY, POSITION
    }

    public static final Type Scalar = Type.SCALAR;
    public static final Type Vector = Type.VECTOR;
    public static final Type Array = Type.ARRAY;
    public static final Type Position = Type.POSITION;
}
