// Stand-in for the host program's NeoActionListener.
package star.base.neo;

public class NeoActionListener {
}
