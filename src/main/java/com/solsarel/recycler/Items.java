/*
 * Describes one entry of a grid-style list, either a title row or a cell with display and
 * navigation strings. The constructor fixes the title text, the title flag and the sub-item count.
 * Every other string stays null until its setter is called.
 */
package com.solsarel.recycler;

public class Items {

    /**
     * These three flags are public fields as well as bean properties, so code can read or write
     * them directly or through the accessors, and both paths touch the same state.
     */
    public boolean isSelect = false;
    public boolean isTitle = false;
    /**
     * Stored as given; nothing in this class checks it against other entries or against a lower
     * bound.
     */
    public int subItemCount = 0;

    private String gridTitle;
    private String pageType;
    private String load;
    private String prefix;
    private String gridTag;
    private String iconImage;
    private String gridColor;
    private String destVcClass;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public int getSubItemCount() {
        return subItemCount;
    }

    public void setSubItemCount(int subItemCount) {
        this.subItemCount = subItemCount;
    }

    /**
     * This is the only constructor. isSelect starts false, and pageType, load, prefix, gridTag,
     * iconImage, gridColor and destVcClass start null.
     */
    public Items(String gridTitle, boolean isTitle, int subItemCount) {
        this.gridTitle = gridTitle;
        this.isTitle = isTitle;
        this.subItemCount = subItemCount;
    }

    public String getGridTitle() {
        return gridTitle;
    }

    public void setGridTitle(String gridTitle) {
        this.gridTitle = gridTitle;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getGridTag() {
        return gridTag;
    }

    public void setGridTag(String gridTag) {
        this.gridTag = gridTag;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getGridColor() {
        return gridColor;
    }

    public void setGridColor(String gridColor) {
        this.gridColor = gridColor;
    }

    public String getDestVcClass() {
        return destVcClass;
    }

    public void setDestVcClass(String destVcClass) {
        this.destVcClass = destVcClass;
    }
}
