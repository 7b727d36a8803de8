/*
 * Lists the three ways a surface morph picks part surfaces: all, only the listed ones, or all
 * except the listed ones. Each constant has a stable integer code for serialization and a
 * localized display name. fromInt maps codes back to constants and falls back to ALL_PART_SURFACES
 * for unknown codes.
 */
package star.meshing;

import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public enum SurfaceMorphPartSurfacesMode  implements Localizable, SerializableEnum
{
    @StarField("All part surfaces")
    ALL_PART_SURFACES(0),
    
    @StarField("Include part surfaces")
    INCLUDE_PARTSURFACES(1),
    
    @StarField("Exclude part surfaces")
    EXCLUDE_PARTSURFACES(2);

    private final int _value;
    private final String _presentationName;
    
    private SurfaceMorphPartSurfacesMode(int value) 
    {
        _value = value; 
        // The constant's name, such as "INCLUDE_PARTSURFACES", is the localization key for its
        // display name.
        _presentationName = Localizer.getField(this.name());
    }
    
    public int getValue() { return _value; }
    
    public String getPresentationName() { return _presentationName; }

    public static SurfaceMorphPartSurfacesMode fromInt(int value)
    {
        switch(value)
        {
        case 0: return ALL_PART_SURFACES;
        case 1: return INCLUDE_PARTSURFACES; 
        case 2: return EXCLUDE_PARTSURFACES;
        // Any code outside 0–2, for example -1 or 3, quietly yields ALL_PART_SURFACES instead of
        // failing.
        default: return ALL_PART_SURFACES;
        }
    }
}
