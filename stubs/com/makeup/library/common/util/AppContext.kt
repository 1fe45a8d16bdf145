// Stand-in for the makeup library's Kotlin top-level context accessors.
package com.makeup.library.common.util

import android.content.Context
import android.content.res.Resources

fun getAppContext(): Context = AppUtil.getContext()

fun getAppResources(): Resources = AppUtil.getContext().resources
