// Stand-in for the host program's NeoJournableArgument: a value written into a macro line.
package star.base.neo;

public interface NeoJournableArgument {

    /** The Java expression of this value in a macro line. */
    String toJournal();
}
