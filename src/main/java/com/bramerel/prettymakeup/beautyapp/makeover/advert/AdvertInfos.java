package com.bramerel.prettymakeup.beautyapp.makeover.advert;

import java.util.ArrayList;

/**
 * The adverts the server answers for the asked slots or materials.
 */
public class AdvertInfos {

    private ArrayList<AdvertBean> adInfos = new ArrayList<>();

    public ArrayList<AdvertBean> getAdInfos() {
        return adInfos;
    }
}
