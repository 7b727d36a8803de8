// Stand-in for the host program's RootProcessObject: the window's side of a root object (here always a simulation).
package star.coremodule;

public abstract class RootProcessObject {
}
