// Stand-in for the host program's FlexibleEnumeratedOption: an enumerated option whose offered values may vary.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class FlexibleEnumeratedOption<T extends Enum<T>> extends EnumeratedOption<T> {

    public FlexibleEnumeratedOption(ClientServerObjectKey key) {
        super(key);
    }
}
