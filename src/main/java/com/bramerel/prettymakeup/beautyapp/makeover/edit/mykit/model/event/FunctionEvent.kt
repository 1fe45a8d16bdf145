/*
 * Pairs a BaseFunctionModel with an Int event type in an immutable data class, so equality,
 * hashing and copy cover both fields.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event

import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel

data class FunctionEvent(
        val functionModel: BaseFunctionModel,
        val eventType: Int
)
