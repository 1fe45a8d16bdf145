/*
 * Handles the splash advert config response for MakeupStartupActivity. On success it takes the
 * first advert and, when its picture URL is set and differs from the activity's splashAdUrl,
 * stores the URL, end time and replace flag in AppPreferences under keys ending in the current
 * language code. An empty advert list instead clears that language's cached splash. A failed
 * response changes nothing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.text.TextUtils;

import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.http.DataModel;
import com.makeup.library.http.HttpConstants;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertBean;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;

import java.util.ArrayList;

class SplashAdCallback extends DataModelCallback<AdvertInfos> {
    final MakeupStartupActivity activity;


    SplashAdCallback(MakeupStartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, String errorMsg, String model, DataModel<AdvertInfos> data) {
        LogUtil.d(HttpConstants.TAG, "onCallback success:" + result);
        if (result) {
            String language = LanguageUtil.getLanguageCode(activity);
            AdvertInfos advertInfos = data.data;
            // Assumes data and its advert list are non-null; only the first entry is used.
            if (advertInfos.getAdInfos().size() > 0) {
                ArrayList<AdvertBean> adInfos = advertInfos.getAdInfos();
                AdvertBean adInfo = adInfos.get(0);
                String adPicture = adInfo.getAdPicture();
                // Only the exact value 1 counts as replace.
                boolean replaceAd = adInfo.getReplaceAd() == 1;
                if (!TextUtils.isEmpty(adPicture)) {
                    if (!adPicture.equals(activity.splashAdUrl)) {
                        // Keys carry the language suffix, so with code "en" the URL goes under
                        // splash_ad_urlen and each language keeps its own advert.
                        AppPreferences.getInstance().put("splash_ad_url" + language, adPicture);
                        AppPreferences.getInstance().put("splash_ad_end_time" + language, adInfo.getEndTime());
                        AppPreferences.getInstance().put("splash_ad_replace_ad" + language, replaceAd);
                    }
                }
            } else {
                activity.clearSplashCache(language);
            }
        }

    }
}
