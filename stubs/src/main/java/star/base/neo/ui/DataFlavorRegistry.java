// Stand-in for the host program's DataFlavorRegistry.
package star.base.neo.ui;

public class DataFlavorRegistry {
}
