package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/** 
 * Surface Proximity is an Isotropic mesh control that enriches the 
 * surface mesh of parts based on the distance to nearby surfaces. 
 *
 */
@StarBean(
        display = "Surface Proximity",
        hint = "Increases the number of faces based on the distance to " +
                "nearby surfaces."                    
        )
public class PartsResurfacerSurfaceProximity extends SurfaceProximity
{
    /**
     * @param key the key.
     */
    public PartsResurfacerSurfaceProximity(ClientServerObjectKey key)
    {
        // The key goes unchanged to SurfaceProximity. This class adds only the search direction
        // property on top.
        super(key);
    }

    /**
     * Each constant carries an explicit int from getValue: 0 for INSIDE, 1 for OUTSIDE, 2 for
     * BOTH. Reordering the constants keeps those ints, but renumbering one changes which direction
     * that int maps to.
     */
    public enum SearchDirection implements Localizable, SerializableEnum
    {
        @StarField("Inside")
        INSIDE (0),

        @StarField("Outside")
        OUTSIDE (1),

        @StarField("Both")
        BOTH (2);

        private final int value;
        private final String presentationName;

        private SearchDirection(int value)
        {
            this.value = value;
            // The display name is looked up once per constant, from its name(), when the enum
            // class is initialised.
            this.presentationName = Localizer.getField(name());
        }
        public int getValue()
        {
            return value ;
        }
        public String getPresentationName()
        {
            return this.presentationName;
        }
    }

    /**
     * The getter and setter share this property name. Changing it changes which stored value both
     * of them read and write.
     */
    public static final String SEARCH_DIRECTION = "SearchDirection";

    /** 
     * Specifies the search direction on proximity calculations. 
     * 
     * <i>Inside</i> will search for proximity only on the inside of the region geometry. 
     * <i>Outside</i> will search for proximity only on the outside of the region geometry. 
     * <i>Both</i> will search for proximity on both the inside and the outside of the region geometry. 
     *
     * @return the SearchDirection state.
     */
    @StarBeanProperty(
            display = "Search Direction",
            hint = "Specifies direction for proximity calculations."
            )
    public SearchDirection getSearchDirection()
    {
        // getEnum is given the enum class, but its result still needs this cast to
        // SearchDirection.
        return (SearchDirection) getEnum(SEARCH_DIRECTION, SearchDirection.class);
    }

    public void setSearchDirection(SearchDirection val)
    {
        set(SEARCH_DIRECTION, val);
    }
}
