/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

public final class PurchaseTypeSwitchMap {
}
