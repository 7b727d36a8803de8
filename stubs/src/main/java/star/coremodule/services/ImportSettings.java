// Stand-in for the host program's ImportSettings: the user's import preferences (CAD exchange mode per format).
package star.coremodule.services;

import star.base.neo.NeoProperty;

public class ImportSettings {

    private static final ImportSettings INSTANCE = new ImportSettings();

    private final NeoProperty _exchangeModes = new NeoProperty();

    public static ImportSettings getInstance() {
        return INSTANCE;
    }

    /** A copy of the exchange mode per CAD format (none set by default), for the caller to change. */
    public NeoProperty getExchangeModes() {
        NeoProperty copy = new NeoProperty();
        for (String key : _exchangeModes.keySet()) {
            copy.put(key, _exchangeModes.get(key));
        }
        return copy;
    }
}
