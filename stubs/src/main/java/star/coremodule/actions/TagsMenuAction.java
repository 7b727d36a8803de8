// Stand-in for the host program's TagsMenuAction: the tags submenu; the stand-in has no tags, so it stays empty.
package star.coremodule.actions;

import star.locale.annotation.StarAction;

@StarAction(display = "Tags")
public class TagsMenuAction extends SubMenuAction {
}
