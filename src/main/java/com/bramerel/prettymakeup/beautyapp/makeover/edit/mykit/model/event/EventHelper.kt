/*
 * Declares EventHelper, an empty class with no state or members.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event

class EventHelper {
}
