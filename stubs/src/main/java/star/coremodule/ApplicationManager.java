// Stand-in for the host program's ApplicationManager.
package star.coremodule;

public class ApplicationManager {
}
