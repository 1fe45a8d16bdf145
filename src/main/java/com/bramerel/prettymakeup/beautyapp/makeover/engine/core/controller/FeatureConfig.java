package com.bramerel.prettymakeup.beautyapp.makeover.engine.core.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.NewFeatureConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.NewFeatureModel;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The features this version announces in the editor, read once from the shipped asset
 * new_feature_config.json (a NewFeatureConfig). A feature counts as announced once its key is set
 * in the preferences (the editor's title bar sets it when it shows the popup).
 */
public final class FeatureConfig {

    private static final String ASSET = "new_feature_config.json";
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    private NewFeatureConfig mConfig;
    private boolean mLoaded;

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    /** The first feature not announced yet, or null when there is none. */
    public NewFeatureModel getNewFeatureModel() {
        NewFeatureConfig config = load();
        if (config == null || config.newFeatures == null) {
            return null;
        }
        for (NewFeatureModel model : config.newFeatures) {
            if (model.key != null && !AppPreferences.getInstance().getBoolean(model.key, false)) {
                return model;
            }
        }
        return null;
    }

    private synchronized NewFeatureConfig load() {
        if (!mLoaded) {
            mLoaded = true;
            Context context = BaseApplication.getApplication();
            try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), "UTF-8")) {
                mConfig = new Gson().fromJson(reader, NewFeatureConfig.class);
            } catch (Exception e) {
                mConfig = null;
            }
        }
        return mConfig;
    }
}
