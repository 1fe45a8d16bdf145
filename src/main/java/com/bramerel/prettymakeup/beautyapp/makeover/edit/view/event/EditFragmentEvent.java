/*
 * Wraps a FragmentArgs instance in a public field, set once by the constructor and mutable
 * afterwards.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.args.FragmentArgs;

public class EditFragmentEvent {

    public FragmentArgs fragment;

    public EditFragmentEvent(FragmentArgs fragment) {
        this.fragment = fragment;
    }
}
