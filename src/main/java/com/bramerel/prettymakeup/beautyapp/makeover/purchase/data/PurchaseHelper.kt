/*
 * Empty class; it declares no members, state or behavior.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data

class PurchaseHelper {
}
