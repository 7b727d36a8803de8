// Stand-in for the host program's TaskInfo: a running task's title, context and progress settings.
package star.common;

public class TaskInfo {

    private final String _title;
    private final TaskContext _context;

    public TaskInfo(String title, TaskContext context, int progressStart, boolean interruptible, int progressLength,
            boolean showProgress) {
        _title = title;
        _context = context;
    }

    public String getTitle() {
        return _title;
    }

    public TaskContext getContext() {
        return _context;
    }
}
