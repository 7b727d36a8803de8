/*
 * Sends show and hide commands for faces of the widget's active parts to the server, journaling
 * each call before sending it; the three methods keep no client state between calls.
 */
package star.meshing;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.common.PartSurface;
import star.locale.annotation.StarBean;

/** Which faces of the surface mesh widget's active parts the scene shows. */
@StarBean(display = "Surface Mesh Widget Display Control")
public class SurfaceMeshWidgetDisplayController extends ClientServerObject {

    public SurfaceMeshWidgetDisplayController(ClientServerObjectKey key) {
        super(key);
    }

    public void showAllFaces() {
        methodToJournal("showAllFaces");
        // Unlike the commands of SurfaceMeshWidgetBase, no widget argument is passed; the command
        // is executed on this controller alone.
        execute("SurfaceMeshWidgetShowAllFaces");
    }

    public void hideAllFaces() {
        methodToJournal("hideAllFaces");
        execute("SurfaceMeshWidgetHideAllFaces");
    }

    /** Shows the faces of the given part surfaces only. */
    public void showPartSurfaceFaces(Collection<PartSurface> partSurfaces) {
        // Journaled before executing, so the macro line is recorded even if the command then
        // fails.
        methodToJournal("showPartSurfaceFaces",
                new NeoJournableArgument[] {new NeoJournalObjectVectorArg(partSurfaces)});
        NeoProperty args = new NeoProperty();
        args.put("PartSurfaces", partSurfaces);
        execute("SurfaceMeshWidgetShowPartSurfaceFaces", args);
    }
}
