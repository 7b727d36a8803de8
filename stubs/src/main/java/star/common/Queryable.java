// Stand-in for the host program's Queryable: marks objects whose mesh controls can be queried.
package star.common;

public interface Queryable {
}
