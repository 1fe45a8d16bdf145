/*
 * Pairs a selected FilterBean with its list position; both are public fields that the constructor
 * sets.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

public class FilterSelectEvent {

    public FilterBean filter;
    public int position;

    public FilterSelectEvent(int position, FilterBean filter) {
        this.position = position;
        this.filter = filter;
    }
}
