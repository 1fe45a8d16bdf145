package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * A colour group of the Colors strip: its own (dark) shade is the group colour, the lighter
 * shades are the children.
 */
public class ColorsExpandableGroup extends ExpandableGroup<ColorBean> {
    private ColorBean colorBean;

    public ColorsExpandableGroup(String title, List<ColorBean> items) {
        super(title, items);
    }

    public void setGroupColor(ColorBean colorBean) {
        this.colorBean = colorBean;
    }

    public ColorBean getColorBean() {
        return colorBean;
    }
}
