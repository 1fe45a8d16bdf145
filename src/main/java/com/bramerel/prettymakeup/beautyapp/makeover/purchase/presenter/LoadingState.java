/*
 * Holds one loading status as a mutable string, drawn from the constants in the nested StateDef
 * annotation.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingState {
    public String state = StateDef.READY;

    /**
     * The READY default is always overwritten here, so an instance holds whatever string the
     * caller passes, null included.
     */
    public LoadingState(String state) {
        this.state = state;
    }

    /**
     * SOURCE retention drops this annotation after compiling, so only the plain string constants
     * remain at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {
        /**
         * not loaded yet, ready to load
         */
        String READY = "ready";
        /**
         * loading
         */
        String LOADING = "loading";
        /**
         * load failed and reloading
         */
        String RELOADING = "reloading";
        /**
         * loaded successfully
         */
        String LOADED_SUCCESS = "loaded_success";
        /**
         * load failed
         */
        String LOADED_FAILED = "loaded_failed";

    }
}
