// Stand-in for the host program's ModelPart: the part of a model that owns conditions.
package star.common;

public class ModelPart {
}
