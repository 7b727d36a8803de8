// Stand-in for the host program's CadImportExtensions: the CAD file types the host imports, by type.
package star.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/** The stand-in offers the same neutral formats whatever the flags; it has no CAD client formats. */
public class CadImportExtensions {

    /** Type, description, extensions. */
    private static final String[][] CAD = {
        {"IGES", "IGES Files", "igs, iges"},
        {"STEP", "STEP Files", "stp, step"},
        {"TRANSMIT", "Transmit Files", "x_t, x_b, xmt_txt, xmt_bin"},
    };
    private static final String[][] TESSELLATED = {
        {"JT", "JT Files", "jt"},
    };

    public CadImportExtensions(Simulation sim, boolean... flags) {
    }

    private static List<String[]> all() {
        List<String[]> l = new ArrayList<>(Arrays.asList(CAD));
        l.addAll(Arrays.asList(TESSELLATED));
        return l;
    }

    public String[] getDescriptions() {
        return all().stream().map(t -> t[1]).toArray(String[]::new);
    }

    public String[] getExtensions() {
        return all().stream().map(t -> t[2]).toArray(String[]::new);
    }

    public Vector<Vector<String>> getExtensionsByType() {
        Vector<Vector<String>> v = new Vector<>();
        for (String[] t : all()) {
            v.add(new Vector<>(Arrays.asList(t[2].split(",\\s*"))));
        }
        return v;
    }

    /** The type whose extensions include the file's, or null. */
    public String getFileType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String[] t : all()) {
            for (String ext : t[2].split(",\\s*")) {
                if (name.endsWith("." + ext)) {
                    return t[0];
                }
            }
        }
        return null;
    }

    public List<String> getCadFormats() {
        return Arrays.stream(CAD).map(t -> t[0]).toList();
    }

    public List<String> getTessellatedFormats() {
        return Arrays.stream(TESSELLATED).map(t -> t[0]).toList();
    }

    public List<String> getCadClientFormats() {
        return List.of();
    }
}
