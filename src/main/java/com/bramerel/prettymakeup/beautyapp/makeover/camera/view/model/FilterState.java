/*
 * Declares no fields or methods, so instances carry meaning only through their type.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model;

public class FilterState {
}
