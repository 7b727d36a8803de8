// Stand-in for the host program's DegenerateShapeChecker: true when a simple shape's dimensions make a solid.
package star.common;

import java.util.List;

public class DegenerateShapeChecker {

    private static final double EPS = 1e-12;

    public static boolean checkBlock(List<Double> corner1, List<Double> corner2) {
        for (int i = 0; i < 3; i++) {
            if (Math.abs(corner1.get(i) - corner2.get(i)) <= EPS) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkCone(List<Double> start, List<Double> end, double startRadius, double endRadius) {
        return distinct(start, end) && startRadius >= 0 && endRadius >= 0 && startRadius + endRadius > EPS;
    }

    public static boolean checkCylinder(List<Double> start, List<Double> end, double radius) {
        return distinct(start, end) && radius > EPS;
    }

    public static boolean checkSphere(double radius) {
        return radius > EPS;
    }

    private static boolean distinct(List<Double> a, List<Double> b) {
        double d = 0;
        for (int i = 0; i < 3; i++) {
            d += (a.get(i) - b.get(i)) * (a.get(i) - b.get(i));
        }
        return d > EPS * EPS;
    }
}
