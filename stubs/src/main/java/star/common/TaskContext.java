// Stand-in for the host program's TaskContext: names the kind of task a lock operation runs.
package star.common;

public class TaskContext {

    private final String _name;

    public TaskContext(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
