/*
 * Turns a material id into a page on screen: it asks the server for that material's adverts, takes
 * the first one, picks its link and starts WebActivity with it. Everything happens in the request
 * callback, so nothing opens if the request fails, returns no adverts or the activity is already
 * closing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.makeup.library.http.DataModel;

/**
 * Opens the advert the server keeps for a material (a help or promotion page): the first advert's
 * link in WebActivity.
 */
public class AdvertLauncher {

    public static void launch(Activity activity, int materialId) {
        BusinessRequests.fetchAdvertsByMaterial(new DataModelCallback<AdvertInfos>() {
            @Override
            public void onResult(boolean success, String code, String message, DataModel<AdvertInfos> dataModel) {
                // The answer arrives later, so the activity may be finishing by then; starting a
                // screen from it would be pointless, so the call simply stops.
                if (!success || dataModel == null || dataModel.data == null || activity.isFinishing()
                        || dataModel.data.getAdInfos() == null || dataModel.data.getAdInfos().isEmpty()) {
                    return;
                }
                AdvertBean advert = dataModel.data.getAdInfos().get(0);
                // The redirect URL wins. The button link is used only when the redirect URL is
                // null or empty. With both empty, nothing opens.
                String url = TextUtils.isEmpty(advert.getRedirectUrl()) ? advert.getButtonLink() : advert.getRedirectUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra(WebActivity.EXTRA_URL, url);
                activity.startActivity(intent);
            }
        }, materialId);
    }
}
