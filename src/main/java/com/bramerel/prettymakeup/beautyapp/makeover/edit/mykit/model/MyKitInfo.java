/*
 * Serializable wrapper holding a list of kit function models, stored as given.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyKitInfo implements Serializable {

    public MyKitInfo(ArrayList<BaseFunctionModel> infos) {
        this.infos = infos;
    }

    public ArrayList<BaseFunctionModel> infos;
}
