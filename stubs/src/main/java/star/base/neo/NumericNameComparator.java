// Stand-in for the host program's NumericNameComparator: orders objects by name, numbers in names by value ("Part 2" before "Part 10").
package star.base.neo;

import java.util.Comparator;

public class NumericNameComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        String x = name(a);
        String y = name(b);
        int i = 0;
        int j = 0;
        while (i < x.length() && j < y.length()) {
            char cx = x.charAt(i);
            char cy = y.charAt(j);
            if (Character.isDigit(cx) && Character.isDigit(cy)) {
                int ei = digitsEnd(x, i);
                int ej = digitsEnd(y, j);
                String nx = x.substring(i, ei).replaceFirst("^0+(?=.)", "");
                String ny = y.substring(j, ej).replaceFirst("^0+(?=.)", "");
                int c = nx.length() != ny.length() ? nx.length() - ny.length() : nx.compareTo(ny);
                if (c != 0) {
                    return c;
                }
                i = ei;
                j = ej;
            } else {
                if (cx != cy) {
                    return cx - cy;
                }
                i++;
                j++;
            }
        }
        return (x.length() - i) - (y.length() - j);
    }

    private static int digitsEnd(String s, int from) {
        int e = from;
        while (e < s.length() && Character.isDigit(s.charAt(e))) {
            e++;
        }
        return e;
    }

    private static String name(Object o) {
        return o instanceof ClientServerObject ? ((ClientServerObject) o).getPresentationName() : String.valueOf(o);
    }
}
