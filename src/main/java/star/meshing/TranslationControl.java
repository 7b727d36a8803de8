/*
 * Translation step that moves parts along a vector held as the "TranslationVector" coordinate
 * child. It keeps the inherited origin but hides it from the property sheet by re-declaring the
 * origin getter with hidden = true.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Translation", hint = "Translation Control")
public class TranslationControl extends TransformControl {

    public TranslationControl(ClientServerObjectKey key) {
        super(key);
    }

    public Coordinate getTranslationVector() {
        return (Coordinate) getClientServerObject("TranslationVector");
    }

    @StarBeanProperty(display = "Translation Vector", hint = "The direction in which the Parts need to be translated.")
    public CoordinateInput getTranslationVectorInput() {
        return getTranslationVector().getInput();
    }

    /**
     * Replaces the vector's input and fires a change for "TranslationVectorInput" so that the
     * property display updates.
     */
    public void setTranslationVectorInput(CoordinateInput v) {
        getTranslationVector().setInput(v);

        firePropertyChange("TranslationVectorInput");
    }

    /**
     * Reads the same "Origin" key as the base class, so both getters return the same child.
     */
    @Override
    public Coordinate getOrigin() {
        return (Coordinate) getClientServerObject("Origin");
    }

    @Override
    @StarBeanProperty(display = "Origin", hint = "Transform Origin", hidden = true, editor = CoordinateInputEditor.class)
    public CoordinateInput getOriginInput() {
        return getOrigin().getInput();
    }

    @Override
    public String journalChild(ClientServerObject child) {
        // Adds the journal path for the translation vector; the origin and coordinate system still
        // go through the base class.
        String j = asJournalSymbol() + ".";
        if (child == getTranslationVector()) {
            j += "getTranslationVector()";
        } else {
            j = super.journalChild(child);
        }
        return j;
    }

}
