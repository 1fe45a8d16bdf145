/*
 * Three shared integer constants, each named after the value it holds.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs;

public interface DialogConstants {
    int FIVE = 5;
    int TEN = 10;
    int TWO = 2;
}
