// Stand-in for the host program's StarColor: colour helpers for Swing components.
package star.common;

import java.awt.Color;
import java.awt.Component;

public class StarColor {

    private static boolean isDark(Color c) {
        return (0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue()) < 128;
    }

    /** The choice that contrasts with the background: the light one on a dark background. */
    public static <T> T chooseContrasting(Color background, T onDark, T onLight) {
        return isDark(background) ? onDark : onLight;
    }

    public static void setColorsForComponent(Component component, Color background) {
        component.setBackground(background);
        component.setForeground(isDark(background) ? Color.white : Color.black);
    }
}
