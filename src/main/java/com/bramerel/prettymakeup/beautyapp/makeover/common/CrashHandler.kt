/*
 * Installs itself as the process-wide default uncaught-exception handler and filters crashes
 * before passing them on. register saves whatever default handler existed and replaces it with
 * this one. uncaughtException first asks crashInterceptor, and forwards to the saved handler only
 * when that returns false. The single instance comes from the synchronized getInstance getter.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common

import android.text.TextUtils

/**
 * Swallows the known "Results have already been set" crash thrown off the main thread
 * from Preconditions.java or gms code; other crashes go to the previous default handler.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var mUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, throwable: Throwable?) {
        if (crashInterceptor(thread, throwable)) return
        // If there was no default handler at registration, a crash that is not intercepted ends
        // here and goes nowhere further.
        if (null != mUncaughtExceptionHandler) {
            mUncaughtExceptionHandler!!.uncaughtException(thread, throwable)
        }
    }


    fun register() {
        mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private fun crashInterceptor(thread: Thread, throwable: Throwable?): Boolean {
        if (thread.id != 1L
            && throwable != null
            && throwable.message != null
            && throwable.stackTrace != null
        ) {
            var stack1: String? = null
            var fileName: String? = null
            if (throwable.stackTrace != null && throwable.stackTrace.size != 0) {
                // Joins the strings of the first two frames, or only the first when there is one,
                // so the gms package check can match either frame; a top frame in
                // Preconditions.java matches by file name alone.
                stack1 = throwable.stackTrace[0].toString() +
                    (if (throwable.stackTrace.size > 1) throwable.stackTrace[1].toString() else "")
                fileName = throwable.stackTrace[0].fileName
            }
            if (stack1 != null) {
                if (throwable.message!!.contains("Results have already been set")
                    && (TextUtils.equals("Preconditions.java", fileName) || stack1.contains("com.go.android.gms"))
                ) {
                    return true
                }
            }
        }
        return false
    }

    companion object {

        private var instance: CrashHandler? = null
        @get:Synchronized
        val getInstance: CrashHandler
            get() {
                if (instance == null) {
                    instance = CrashHandler()
                }
                return instance!!
            }
    }
}
