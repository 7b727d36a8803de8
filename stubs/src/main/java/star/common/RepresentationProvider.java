// Stand-in for the host program's RepresentationProvider: an object that has a representation.
package star.common;

public interface RepresentationProvider {

    Representation getRepresentation();
}
