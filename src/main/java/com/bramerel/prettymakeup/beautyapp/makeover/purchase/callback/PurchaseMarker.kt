/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback

interface PurchaseMarker {
}
