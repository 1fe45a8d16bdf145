/*
 * Requests one house ad of a given type and placement from the server and reports the result
 * through a listener. The Builder collects the context, listener, type and placement.
 * loadMonsterAd adds action, type and placement to the device params, form-encodes them and posts
 * them. The network work runs on a new thread, and results arrive on the main thread. Each emitted
 * body or error ends in a listener call: success with a parsed ad, or failure with a message.
 */
package com.facebook.adx.commons.ad;

import android.content.Context;

import com.facebook.adx.api.SdkApi;
import com.facebook.adx.commons.DeviceUtils;
import com.facebook.adx.commons.EncryptionUtils;

import org.json.JSONObject;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the library's server for a house ad of a type and placement; the answer comes back on the
 * main thread.
 */
public class MonsterAdLoader {
    private final Context context;
    private final OnLoadMonsterAdListener listener;
    private final String adType;
    private final String placementId;

    private MonsterAdLoader(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        adType = builder.adType;
        placementId = builder.placementId;
    }

    /**
     * Needs a listener set in the Builder, because every outcome calls it.
     */
    public void loadMonsterAd() {
        Map<String, String> params = DeviceUtils.getInstance(context).creatDeviceInfoParams();
        // These keys are put after the device params, so they override any device key with the
        // same name.
        params.put("action", "get_ad");
        params.put("type", adType);
        // A null type or placement is sent as the text "null", because the encoder applies
        // String.valueOf.
        params.put("placement_id", placementId);
        SdkApi.requestWithAction(EncryptionUtils.getPostDataStringEncrypt(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    try {
                        JSONObject json = new JSONObject(body);
                        // Success needs status 1 and a data key. For example, {"status":0}, or
                        // status 1 with no data, both report "NO AD".
                        if (json.optInt("status") == 1 && json.has("data")) {
                            listener.onLoadMonsterAdSuccess(new MonsterAd(json.getJSONObject("data")));
                        } else {
                            listener.onLoadMonsterAdFail("NO AD");
                        }
                    } catch (Exception e) {
                        // Invalid JSON, or a data value that is not an object, ends up here. The
                        // message may be null.
                        listener.onLoadMonsterAdFail(e.getMessage());
                    }
                }, throwable -> listener.onLoadMonsterAdFail(String.valueOf(throwable.getMessage())));
    }

    public interface OnLoadMonsterAdListener {
        void onLoadMonsterAdSuccess(MonsterAd monsterAd);

        void onLoadMonsterAdFail(String error);
    }

    public static class Builder {
        private final Context context;
        private OnLoadMonsterAdListener listener;
        private String adType;
        private String placementId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnLoadMonsterAdListener(OnLoadMonsterAdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        /**
         * build checks no fields. Any that were not set stay null.
         */
        public MonsterAdLoader build() {
            return new MonsterAdLoader(this);
        }
    }
}
