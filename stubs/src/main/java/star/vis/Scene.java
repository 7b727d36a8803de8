// Stand-in for the host program's Scene: keeps what it is given (displayers, widget panel, highlighted and hidden parts, select handlers) and draws nothing; the tree's selection stands for its picks.
package star.vis;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.PartSurface;
import star.common.Representation;
import star.common.Simulation;
import star.common.SimulationObject;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SourceEditorDialog;
import star.coremodule.ui.SourceEditorPanel;
import star.vis.scenegraph.DrawableInteractor;
import star.vis.scenegraph.DrawableScene;

public class Scene extends SimulationObject {

    private final SceneWidgetControl _widgetControl = new SceneWidgetControl();
    private final GenericInteractor _interactor = new GenericInteractor();
    private final DrawableInteractor _drawableInteractor = new DrawableInteractor();
    private final DrawableScene _drawableScene = new DrawableScene();
    private final List<AuxiliarySelectHandler> _selectHandlers = new CopyOnWriteArrayList<>();
    private final NeoObserver _treePicks = new NeoObserver() {
        @Override
        public void update(NeoSubject subject, Object aspect) {
            clickPicks();
        }
    };

    public Scene(ClientServerObjectKey key) {
        super(key);
    }

    public SceneManager getSceneManager() {
        return (SceneManager) getParent();
    }

    public Simulation getRootObject() {
        return getSimulation();
    }

    public DisplayerManager getDisplayerManager() {
        return (DisplayerManager) getClientServerObject("DisplayerManager");
    }

    public SceneWidgetControl getSceneWidgetControl() {
        return _widgetControl;
    }

    public GenericInteractor getGenericInteractor() {
        return _interactor;
    }

    public DrawableInteractor getDrawableIteractor() {
        return _drawableInteractor;
    }

    public DrawableScene getDrawableScene() {
        return _drawableScene;
    }

    /** Nothing to set up: the stand-in has no render pipeline. */
    public void initialize() {
    }

    public void updatePipeline() {
    }

    public void resetCamera() {
    }

    public void resetCamera(boolean animate, int views) {
    }

    public void centerViewOn(double[] bounds, int views) {
    }

    /** Makes this the selected scene. */
    public void activate() {
        VisRegistry.getDefault().select(this);
    }

    public void activateWithoutHighlighting() {
        activate();
    }

    public void destroyNode() {
        getSceneManager().deleteScene(this);
    }

    /** Nothing to redraw. */
    public void updateInternal() {
    }

    public void makeTransparent(boolean transparent) {
        set("Transparent", transparent);
    }

    public boolean isTransparent() {
        return getBoolean("Transparent");
    }

    /** Every part displayer of the scene shows its parts through this representation. */
    public void applyRepresentation(Representation rep) {
        for (PartDisplayer pd : getDisplayerManager().getObjectsOf(PartDisplayer.class)) {
            pd.setRepresentation(rep);
        }
    }

    public boolean isEditingPart() {
        return getBoolean("EditingPart");
    }

    public void setEditingPart(boolean editing) {
        set("EditingPart", editing);
    }

    public void highlightPart(Collection<?> parts) {
        set("HighlightedParts", new ArrayList<Object>(parts));
    }

    public void clearHighlightParts() {
        highlightPart(List.of());
    }

    public void removeHighlightParts(Collection<? extends NamedObject> parts) {
        List<?> now = (List<?>) getProperty("HighlightedParts");
        if (now != null) {
            List<Object> left = new ArrayList<>(now);
            left.removeAll(parts);
            highlightPart(left);
        }
    }

    // ----- widget panel -----

    public void setWidgetPanel(SourceEditorPanel panel) {
        _widgetControl._panel = panel;
    }

    /** The panel last set in the widget panel area, or null. */
    public SourceEditorPanel getWidgetPanel() {
        return _widgetControl._panel;
    }

    public void showWidgetPanel() {
        _widgetControl._shown = true;
        _widgetControl.show(getPresentationName());
    }

    public void hideWidgetPanel() {
        _widgetControl._shown = false;
        _widgetControl.hide();
    }

    public void setWidgetPanelToApplyClose() {
        _widgetControl.setModeToApplyClose();
    }

    public void setWidgetPanelToClose() {
        _widgetControl.setModeToClose();
    }

    public void setWidgetPanelToCreateMode() {
        _widgetControl._mode = "Create";
    }

    public void setWidgetPanelAcceptEnabled(boolean enabled) {
        _widgetControl.setAcceptEnabled(enabled);
    }

    // ----- selection -----

    /** The handler gets the picks from now on: the window's tree selection stands for them (see clickPicks). */
    public void addAuxiliarySelectHandler(AuxiliarySelectHandler h) {
        _selectHandlers.add(h);
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        if (spo != null) {
            spo.getSelectionChangedObservable().addObserver(_treePicks);
        }
    }

    /**
     * With no view to click in, each part surface or curve selected in the tree is a left click on it, at the pixel
     * where the select tool finds it: the first alone, the others with Ctrl; a handler that takes a click ends it.
     */
    private void clickPicks() {
        for (int x = 0; _drawableScene.getSelectTool().pickNode(x, 0) != null; x++) {
            MouseEvent e = new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    x == 0 ? 0 : InputEvent.CTRL_DOWN_MASK, x, 0, 1, false, MouseEvent.BUTTON1);
            for (AuxiliarySelectHandler h : _selectHandlers) {
                if (h.handleClick(e, _drawableScene)) {
                    break;
                }
            }
        }
    }

    public void removeAuxiliarySelectHandler(AuxiliarySelectHandler h) {
        _selectHandlers.remove(h);
    }

    /** Replaces the select handlers by this one; null leaves none. */
    public void setAuxiliarySelectHandler(AuxiliarySelectHandler h) {
        _selectHandlers.clear();
        if (h != null) {
            addAuxiliarySelectHandler(h);
        }
    }

    // ----- parts shown -----

    /** The part surfaces that the surface-showing part displayers show. */
    public Vector<PartSurface> getShadedPartSurfaceParts() {
        Vector<PartSurface> shaded = new Vector<>();
        for (PartDisplayer pd : getDisplayerManager().getObjectsOf(PartDisplayer.class)) {
            if (pd.getSurface()) {
                for (Object p : pd.getParts().getParts()) {
                    if (p instanceof PartSurface && !pd.isPartHidden(p) && !shaded.contains(p)) {
                        shaded.add((PartSurface) p);
                    }
                }
            }
        }
        return shaded;
    }

    /** Hides the given parts where they are shown; returns what was hidden in which displayer. */
    public HashMap<Displayer, Collection<NamedObject>> hidePartsIfNotHidden(List<NamedObject> parts) {
        HashMap<Displayer, Collection<NamedObject>> hidden = new HashMap<>();
        for (PartDisplayer pd : getDisplayerManager().getObjectsOf(PartDisplayer.class)) {
            Collection<NamedObject> now = new ArrayList<>();
            for (NamedObject p : parts) {
                if (pd.getParts().getParts().contains(p) && !pd.isPartHidden(p)) {
                    now.add(p);
                }
            }
            if (!now.isEmpty()) {
                pd.setPartsHidden(now, true);
                hidden.put(pd, now);
            }
        }
        return hidden;
    }

    public void hideParts(List<NamedObject> parts) {
        hidePartsIfNotHidden(parts);
    }

    /** Shows the part again in every part displayer that hides it. */
    public void restoreHiddenPart(NamedObject part) {
        for (PartDisplayer pd : getDisplayerManager().getObjectsOf(PartDisplayer.class)) {
            pd.setPartsHidden(List.of(part), false);
        }
    }

    public void restoreHiddenParts(Map<Displayer, Collection<NamedObject>> hidden) {
        hidden.forEach((d, parts) -> ((PartDisplayer) d).setPartsHidden(parts, false));
    }
}
