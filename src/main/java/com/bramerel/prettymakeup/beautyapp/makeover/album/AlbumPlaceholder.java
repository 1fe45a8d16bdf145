/*
 * Declares an empty class with no fields or methods.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

public class AlbumPlaceholder {
}
