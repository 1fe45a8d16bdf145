package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

class PurchasePresenterUtils
