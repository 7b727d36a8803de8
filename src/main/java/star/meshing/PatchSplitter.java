package star.meshing;

import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.IntVector;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

/**
 * Server-side session of splitting one part surface by its patches, started by
 * MeshPart.startSplitSurfaceByPatch and ended by stopSplitSurfaceByPatch. It highlights the chosen
 * patches in the session's scene.
 */
@StarBean(display = "Patch Splitter", hint = "Splits a part surface by patch")
public class PatchSplitter extends ClientServerObject {

    public PatchSplitter(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Highlights exactly the given patches (patch ids) in the scene. Not journaled, like starting
     * and stopping the session.
     */
    public void setHighlightPatches(List<Integer> patches) {
        IntVector ids = new IntVector();
        ids.addAll(patches);
        NeoProperty args = new NeoProperty();
        args.put("Patches", ids);
        execute("PatchSplitterSetHighlightPatches", args);
    }
}
