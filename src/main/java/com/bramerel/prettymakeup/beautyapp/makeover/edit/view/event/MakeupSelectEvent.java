/*
 * Pairs a selected MakeupBean with its list position; both are public fields that the constructor
 * sets.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;

public class MakeupSelectEvent {

    public MakeupBean makeup;
    public int position;

    public MakeupSelectEvent(int position, MakeupBean makeup) {
        this.position = position;
        this.makeup = makeup;
    }
}
