package com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack;

/**
 * The filter screen's working-image history; it works like a tool's history.
 */
public class FilterImgStack extends FunctionImgStack {
}
