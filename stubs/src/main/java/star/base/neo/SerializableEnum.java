// Stand-in for the host program's SerializableEnum: an enum sent to the server as its int value.
package star.base.neo;

public interface SerializableEnum {

    int getValue();
}
