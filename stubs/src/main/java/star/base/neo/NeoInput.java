// Stand-in for the host program's NeoInput.
package star.base.neo;

public class NeoInput {
}
