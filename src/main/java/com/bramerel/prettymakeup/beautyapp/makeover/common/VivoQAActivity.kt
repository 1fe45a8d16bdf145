/*
 * Subclasses the toolbar activity base, overriding only the root-view and label accessors.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common

class VivoQAActivity : BaseToolBarActivity() {
    override fun getRootViewRes(): Int =  TODO("not implemented")

    override fun getActivityLabel(): Int =  TODO("not implemented")
}
