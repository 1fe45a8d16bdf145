/*
 * Holds a name and an extras Bundle, both set only in the constructor and exposed through getters,
 * with no setters.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.args;

import android.os.Bundle;

public class FragmentArgs {
    private String name;
    private Bundle extras;

    public FragmentArgs(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getName() {
        return name;
    }
}
