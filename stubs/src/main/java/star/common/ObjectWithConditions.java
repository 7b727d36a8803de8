// Stand-in for the host program's ObjectWithConditions: marker interfaces of condition managers.
package star.common;

public interface ObjectWithConditions {

    /** A condition manager whose conditions can be grouped. */
    interface GroupableConditionManager {
    }

    /** A condition manager shown in the tree. */
    interface VisibleConditionManager {
    }
}
