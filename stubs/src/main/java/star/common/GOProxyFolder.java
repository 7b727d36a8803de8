// Stand-in for the host program's GOProxyFolder: a named client-side folder of geometry objects.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GOProxyFolder {

    private final String _name;
    private final List<Object> _children = new ArrayList<>();

    public GOProxyFolder(String name) {
        _name = name;
    }

    public void addChild(GeometryObject object) {
        _children.add(object);
    }

    public Collection<Object> getChildren() {
        return new ArrayList<>(_children);
    }

    public int getChildrenCount() {
        return _children.size();
    }

    public String getPresentationName() {
        return _name;
    }

    @Override
    public String toString() {
        return _name;
    }
}
