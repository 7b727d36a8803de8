// Stand-in for the host program's NeoExtensionFilenameFilter: a file chooser filter accepting the given extensions
// (an entry may list several, "stp, step").
package star.base.neo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class NeoExtensionFilenameFilter extends FileFilter {

    private final String[] _extensions;
    private final String _description;

    public NeoExtensionFilenameFilter(String[] extensions, String description) {
        _extensions = extensions.clone();
        _description = description;
    }

    public String[] getExtensions() {
        return _extensions.clone();
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String ext = NeoFileUtils.getExtension(f);
        for (String e : String.join(",", _extensions).split("\\s*,\\s*")) {
            if (e.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getDescription() {
        return _description;
    }
}
