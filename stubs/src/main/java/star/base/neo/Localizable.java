// Stand-in for the host program's Localizable: something with a display name.
package star.base.neo;

public interface Localizable {

    String getPresentationName();
}
