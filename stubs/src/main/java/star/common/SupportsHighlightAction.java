// Stand-in for the host program's SupportsHighlightAction: an object the highlight action can show.
package star.common;

public interface SupportsHighlightAction {
}
