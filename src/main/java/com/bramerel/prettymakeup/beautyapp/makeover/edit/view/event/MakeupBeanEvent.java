/*
 * Wraps a single MakeupBean in a public field set by the constructor and left open to later
 * changes.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;

public class MakeupBeanEvent {

    public MakeupBean makeup;

    public MakeupBeanEvent(MakeupBean makeup) {
        this.makeup = makeup;
    }
}
