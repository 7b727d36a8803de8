// Stand-in for the host program's CsoKeyProvider: anything that names an object by its key (every ClientServerObject).
package star.base.neo;

public interface CsoKeyProvider {

    ClientServerObjectKey getObjectKey();
}
