// Stand-in for the host program's ExpressionEditableType: marks objects whose properties may be edited as expressions.
package star.common.expression;

public interface ExpressionEditableType {
}
