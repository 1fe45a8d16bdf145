/*
 * Declares an empty class that carries no data or behavior of its own.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model

class HairRenderEvent
