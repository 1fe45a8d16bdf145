/*
 * Registers with EventBus from onCreate until onDestroy and calls the subclass's updateFuncStatus
 * on each resume and on each RedDot event, which is delivered on the main thread. Subclasses only
 * decide how to redraw their menu state; this class decides when that happens.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.component.mvp.fragment.MTComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMenuComponent extends MTComponent {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedDot event) {
        updateFuncStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFuncStatus();
    }

    /**
     * Package-private and abstract, so only subclasses in this package can provide it.
     */
    abstract void updateFuncStatus();

    enum EditMenuType {
        MagicEdit, MyKit
    }

}
