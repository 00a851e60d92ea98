// Stand-in for the MultipleImageSelect library's image model (com.darsh.multipleimageselect.models): one picture row.
package com.darsh.multipleimageselect.models;

/**
 * Not Parcelable, unlike the library's Image.
 */
public class Image {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}
