/*
 * Keeps the beauty-effect parameters and the bundled makeup for the beauty magic feature in static
 * state. init must run first: it reads default parameters from a JSON asset, restores the current
 * parameters from a serialized file under the app root path, falling back to copies of the
 * defaults, and prepares the makeup from an asset archive. Before init both maps are empty, so
 * most public methods return early and getItem returns a blank item. Camera and editor items are
 * filled from the two id-keyed maps, and edits from items or CameraPrefs are written back.
 * Overrides held in UnlockPrefs are folded in by applyEffect and then cleared, and each save
 * serializes the whole current map, off the main thread when called on it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.beautymagic;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.FileUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.PathUtil;
import com.makeup.library.common.util.StreamUtil;
import com.makeup.library.common.util.StringUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraMagicPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.common.UnlockPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BeautyMagicAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.core.makeup.MakeupArchiveExtractor;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bm.entity.BeautyMagicEffectParam;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bm.entity.BeautyMagicParam;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BeautyMagicManager {
    private static final String TAG = "BeautyMagicTools";


    /**
     * Working folder for the feature, built from PathUtil's root path. It holds both the extracted
     * makeup and the saved parameter file.
     */
    private static final String bmDir = PathUtil.getRootPath() + "bm";

    /** 美妆*/
    private static final String makeupZipAsset = "bm/bm_makeup.zip";
    /**
     * prepareMakeup treats this folder, together with its makeup.plist, as the result of unzipping
     * the archive into bmDir. If either is missing, it extracts the archive again.
     */
    private static final String makeupDir = bmDir + "/bm_makeup";
    private static final String makeupZipPath = bmDir + "/bm_makeup.zip";
    /**
     * Set only by init, so it stays null until init has run.
     */
    private static MakeupBean currentMakeup;


    /** 智能美容参数*/
    private static String originalParamsAsset = "bm/original_params.json";
    /**
     * Target of writeParamFile and source for readParamFile. The file holds a serialized
     * BeautyMagicParam object, not JSON.
     */
    private static final String currentParamsPath = bmDir + "/current_params";
    /**
     * Defaults keyed by effect id and loaded once from the asset. Nothing in this class edits
     * these entries after loading, so they stay the baseline for hasChangesFromDefaults and the
     * sync methods.
     */
    private static Map<Integer, BeautyMagicEffectParam> defaultParams = new HashMap<>(16);
    /**
     * Live parameters keyed by effect id, shared by every public method. Items carry the same id
     * in their visibility field.
     */
    private static Map<Integer, BeautyMagicEffectParam> currentParams = new HashMap<>(16);



    public static MakeupBean getCurrentMakeup() {
        return currentMakeup;
    }

    /**
     * Fills currentParams from the saved file. The defaults are used only when that leaves the map
     * empty, which happens when the file is missing, unreadable or has no entries.
     * loadDefaultParams must run before this, or the fallback finds nothing to copy.
     */
    private static void restoreCurrentParams(Context context) {
        BeautyMagicParam loadParam = readParamFile(currentParamsPath);
        fillParamMap(loadParam, currentParams);
        if (currentParams.isEmpty()) {
            if (!defaultParams.isEmpty()) {
                // no saved parameters yet: start from a copy of the defaults
                Set<Integer> keys = defaultParams.keySet();
                for (int key : keys) {
                    BeautyMagicEffectParam src = defaultParams.get(key);
                    // Each default is copied field by field into a new object, so later edits to
                    // currentParams never change the defaultParams entries used as the comparison
                    // baseline.
                    BeautyMagicEffectParam dst = new BeautyMagicEffectParam();
                    dst.name = src.name;
                    dst.id = src.id;
                    dst.isEnable = src.isEnable;
                    dst.value = src.value;
                    dst.isPremium = src.isPremium;
                    currentParams.put(key, dst);
                }
                // Folds any UnlockPrefs overrides into the fresh copies. It saves the file only
                // when at least one override was applied.
                applyCurrentParams(context);

            }
        }
    }


    /**
     * Extraction happens only when the makeup folder or its plist is absent. A bean with alpha 20
     * is loaded and returned even when extraction did not succeed.
     */
    private static MakeupBean prepareMakeup(Context context) {
        String makeupPlistPath = makeupDir + "/makeup.plist";
        boolean isMakeupExists = FileUtil.exists(makeupDir) && FileUtil.exists(makeupPlistPath);
        if (!isMakeupExists) {
            // The boolean result of this call decides whether the copied zip is unpacked into
            // bmDir.
            boolean isSuccess = com.meitu.library.d.h.b_2.a(
                    context,
                    makeupZipAsset,
                    makeupZipPath
            );
            if (isSuccess) {
                MakeupArchiveExtractor.unzip(makeupZipPath, bmDir);
            }
            // Runs on the zip path whether or not the earlier step succeeded.
            com.meitu.library.d.h.b_2.c(makeupZipPath);
        }
        MakeupBean makeupBean = new MakeupBean();
        makeupBean.setAlpha(20);
        MakeupDataManager.getInstance().loadMakeup(makeupBean, makeupDir, makeupPlistPath);
        return makeupBean;
    }

    /**
     * Reads and parses the JSON asset into defaultParams. Any failure, such as a missing asset or
     * bad JSON, is only logged and leaves the map as it was.
     */
    private static void loadDefaultParams(Context context) {
        try {
            InputStream is = context.getAssets().open(originalParamsAsset);
            String content = StreamUtil.readString(is);
            if (StringUtil.isNotEmpty(content)) {
                BeautyMagicParam param = new Gson().fromJson(content, BeautyMagicParam.class);
                fillParamMap(param, defaultParams);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Offers every current entry to applyEffect without saving on each step. The file is then
     * written once if any entry took an override.
     */
    private static void applyCurrentParams(Context context) {
        if (!currentParams.isEmpty()) {
            boolean needSave = false;
            Set<Integer> keys = currentParams.keySet();
            for (int key : keys) {
                boolean result = applyEffect(context, key, false);
                if (result) {
                    needSave = true;
                }
            }
            if (needSave) {
                saveCurrentParams();
            }
        }
    }

    /**
     * Defaults must load before the restore, because the restore falls back to them. The makeup
     * step is independent of both.
     */
    public static void init(Context context) {
        loadDefaultParams(context);
        restoreCurrentParams(context);
        currentMakeup = prepareMakeup(context);
    }


    /**
     * Returns true only when id is present and applyParam found and consumed an UnlockPrefs
     * override. applyParam is always passed true here, so that override is cleared. The isSave
     * argument only decides whether the params file is written afterwards.
     */
    public static boolean applyEffect(Context context, int id, boolean isSave) {
        if (currentParams.isEmpty() || !currentParams.containsKey(id)) {
            return false;
        }
        BeautyMagicEffectParam param = currentParams.get(id);
        boolean isEnabled = applyParam(param, context, true);
        if (isEnabled && isSave) {
            saveCurrentParams();
        }
        return isEnabled;
    }

    /**
     * Sets the item's state for effect ids 11, 7, 13, 1 and 10; any other id leaves the item
     * untouched. A pending UnlockPrefs value wins over the stored parameter, and it is only read
     * here, never cleared.
     */
    public static void fillItemState(Context context, CameraMagicPresenter.CameraMagicItem item) {
        if (item == null) {
            return;
        }
        if (currentParams.isEmpty() || !currentParams.containsKey(item.visibility)) {
            return;
        }
        BeautyMagicEffectParam param = currentParams.get(item.visibility);
        switch (item.visibility) {
            case 11:
                if (UnlockPrefs.hasWhiteBalance(context)) {
                    item.enabled = UnlockPrefs.isWhiteBalanceEnabled(context);
                } else {
                    item.enabled = param.isEnable;
                }
                break;
            case 7:
                if (UnlockPrefs.hasContrast(context)) {
                    item.enabled = UnlockPrefs.isContrastEnabled(context);
                } else {
                    item.enabled = param.isEnable;
                }
                break;
            case 13:
                if (UnlockPrefs.hasSkinTone(context)) {
                    item.skinToneIndex = UnlockPrefs.getSkinToneLevel(context);
                } else {
                    // Inverts the mapping in applyParam: 0.75 gives index 1, -0.75 gives index 2,
                    // and 0 gives index 0.
                    float ruddyValue = param.value;
                    if (ruddyValue == 0.0F) {
                        item.skinToneIndex = 0;
                    } else if (0.0F < ruddyValue) {
                        item.skinToneIndex = 1;
                    } else if (ruddyValue <= 0.0F) {
                        item.skinToneIndex = 2;
                    }
                }
                break;
            case 1:
                if (UnlockPrefs.hasToneColorLevel(context)) {
                    item.skinToneIndex = UnlockPrefs.getToneColorLevel(context);
                } else {
                    // map the stored value back to a level from 0 to 5
                    float preset = param.value;
                    // Inverts the level table in applyParam. For example, 0.5 falls in 0.5 to 0.69
                    // and gives 3, 0.9 gives 5, and 0.1 gives 0. A value between the listed bands
                    // leaves skinToneIndex as it was.
                    if (preset < 0.2F) {
                        item.skinToneIndex = 0;
                    } else if (0.2F <= preset && preset <= 0.29F) {
                        item.skinToneIndex = 1;
                    } else if (0.3F <= preset && preset <= 0.49F) {
                        item.skinToneIndex = 2;
                    } else if (0.5F <= preset && preset <= 0.69F) {
                        item.skinToneIndex = 3;
                    } else if (0.7F <= preset && preset <= 0.89F) {
                        item.skinToneIndex = 4;
                    } else if (0.9F <= preset && preset <= 1.0F) {
                        item.skinToneIndex = 5;
                    }
                }
                break;
            case 10:
                if (UnlockPrefs.hasFillLight(context)) {
                    item.enabled = UnlockPrefs.isFillLightEnabled(context);
                } else {
                    item.enabled = param.isEnable;
                }
                break;
        }
    }

    /**
     * Copies the camera setting of one item type (1 smooth, 10 whiten, 11 brighten, 13 skin tone,
     * 7 dark circle) from CameraPrefs into the current params, so fillItemState and the renderer
     * read it back after a restart; save also writes the params file.
     */
    public static void updateItemState(Context context, int type, boolean save) {
        // Types without a current entry are ignored, and nothing is saved for them.
        BeautyMagicEffectParam param = currentParams.get(type);
        if (param == null) {
            return;
        }
        switch (type) {
            case 1: {
                // Index is the smooth level. Level 2 gives 0.3 and enables the effect, while level
                // 0 or any level outside 0 to 5 gives 0.0 and disables it.
                float[] values = {0.0F, 0.2F, 0.3F, 0.5F, 0.7F, 0.9F};
                int level = CameraPrefs.getSmoothLevel(context);
                param.value = level >= 0 && level < values.length ? values[level] : 0.0F;
                param.isEnable = param.value > 0.0F;
                break;
            }
            case 10:
                param.isEnable = CameraPrefs.getWhiten(context);
                break;
            case 11:
                param.isEnable = CameraPrefs.getBrighten(context);
                break;
            case 7:
                param.isEnable = CameraPrefs.getDarkCircle(context);
                break;
            case 13: {
                int tone = CameraPrefs.getSkinTone(context);
                // Tone 1 stores 0.75, tone 2 stores -0.75, and anything else stores 0 with the
                // effect off. These are the same values applyParam uses for skin tone levels.
                param.value = tone == 1 ? 0.75F : tone == 2 ? -0.75F : 0.0F;
                param.isEnable = tone == 1 || tone == 2;
                break;
            }
            default:
                // Other types return here, so no save happens for them.
                return;
        }
        if (save) {
            saveCurrentParams();
        }
    }

    /**
     * Copies each item's intensity and enabled flag into the current entry with the same id, then
     * writes the whole map once.
     */
    public static void updateFromItems(List<BeautyMagicAdapter.BeautyMagicItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (currentParams.isEmpty()) {
            return;
        }
        for (BeautyMagicAdapter.BeautyMagicItem item : items) {
            BeautyMagicEffectParam param = currentParams.get(item.visibility);
            param.value = item.intensity;
            param.isEnable = item.enabled;
        }
        saveCurrentParams();
    }

    /**
     * Builds the list from the current map when the method is called. On the main thread the file
     * write is handed to the shared executor; on any other thread it runs immediately.
     */
    private static void saveCurrentParams() {

        BeautyMagicParam param = new BeautyMagicParam();
        param.version = "4.1.0";
        param.beautyMagicParams = new ArrayList<>(currentParams.values());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ExecutorUtil.getExecutor().execute(() -> {
                writeParamFile(param, currentParamsPath);
            });
        } else {
            writeParamFile(param, currentParamsPath);
        }
    }

    /**
     * Looks for a pending UnlockPrefs value for this param's id and copies it into the param. When
     * isSave is set it also clears that pref, so each override is applied once. It returns true
     * only when an override existed; unknown ids and ids with no pending value return false and
     * leave the param unchanged.
     */
    private static boolean applyParam(BeautyMagicEffectParam param, Context context, boolean isSave) {
        if (param == null) {
            return false;
        }
        switch (param.id) {
            case 12:
                if (UnlockPrefs.hasSaturation(context)) {
                    param.isEnable = UnlockPrefs.isSaturationEnabled(context);
                    if (isSave) {
                        UnlockPrefs.clearSaturation(context);
                    }
                } else {
                    return false;
                }
                break;
            case 7:
                if (UnlockPrefs.hasContrast(context)) {
                    param.isEnable = UnlockPrefs.isContrastEnabled(context);
                    if (isSave) {
                        UnlockPrefs.clearContrast(context);
                    }
                } else {
                    return false;
                }
                break;
            case 13:
                if (UnlockPrefs.hasSkinTone(context)) {
                    int level = UnlockPrefs.getSkinToneLevel(context);
                    // A level outside 0 to 2 leaves value and isEnable as they were, yet the pref
                    // is still cleared and true is returned.
                    switch (level) {
                        case 0: {
                            param.value = 0.0F;
                            param.isEnable = false;
                            break;
                        }
                        case 1: {
                            param.value = 0.75F;
                            param.isEnable = true;
                            break;
                        }
                        case 2: {
                            param.value = -0.75F;
                            param.isEnable = true;
                            break;
                        }
                    }
                    if (isSave) {
                        UnlockPrefs.clearSkinTone(context);
                    }
                } else {
                    return false;
                }
                break;
            case 15:
                if (UnlockPrefs.hasSharpen(context)) {
                    param.isEnable = UnlockPrefs.isSharpenEnabled(context);
                    if (isSave) {
                        UnlockPrefs.clearSharpen(context);
                    }
                } else {
                    return false;
                }
                break;
            case 1:
                if (UnlockPrefs.hasToneColorLevel(context)) {
                    int level = UnlockPrefs.getToneColorLevel(context);
                    // Level to value, for example 3 gives 0.5 and 5 gives 0.9. A level outside 0
                    // to 5 keeps the old value, and isEnable then follows that value.
                    switch (level) {
                        case 0:
                            param.value = 0.0F;
                            break;
                        case 1:
                            param.value = 0.2F;
                            break;
                        case 2:
                            param.value = 0.3F;
                            break;
                        case 3:
                            param.value = 0.5F;
                            break;
                        case 4:
                            param.value = 0.7F;
                            break;
                        case 5:
                            param.value = 0.9F;
                            break;
                    }
                    param.isEnable = param.value > 0.0F;
                    if (isSave) {
                        UnlockPrefs.clearToneColorLevel(context);
                    }
                } else {
                    return false;
                }
                break;
            case 11:
                if (UnlockPrefs.hasWhiteBalance(context)) {
                    param.isEnable = UnlockPrefs.isWhiteBalanceEnabled(context);
                    if (isSave) {
                        UnlockPrefs.clearWhiteBalance(context);
                    }
                } else {
                    return false;
                }
                break;
            case 10:
                if (UnlockPrefs.hasFillLight(context)) {
                    param.isEnable = UnlockPrefs.isFillLightEnabled(context);
                    if (isSave) {
                        UnlockPrefs.clearFillLight(context);
                    }
                } else {
                    return false;
                }
                break;
            case 6:
                if (UnlockPrefs.hasEliminateAcne(context)) {
                    param.isEnable = UnlockPrefs.isEliminateAcneEnabled(context);
                    if (isSave) {
                        UnlockPrefs.clearEliminateAcne(context);
                    }
                } else {
                    return false;
                }
                break;
            case 14:
                if (UnlockPrefs.hasSmoothWrinkles(context)) {
                    param.isEnable = UnlockPrefs.isSmoothWrinklesEnabled(context);
                    if (isSave) {
                        UnlockPrefs.clearSmoothWrinkles(context);
                    }
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Compares each item with the default for its id using exact equality, and returns true at the
     * first mismatch. For example, a default of enabled at 0.5 against an item enabled at 0.5
     * counts as unchanged. Items whose id has no default are skipped.
     */
    public static boolean hasChangesFromDefaults(List<BeautyMagicAdapter.BeautyMagicItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        if (defaultParams.isEmpty()) {
            return false;
        }
        for (BeautyMagicAdapter.BeautyMagicItem item : items) {
            BeautyMagicEffectParam defaultParam = defaultParams.get(item.visibility);
            if (defaultParam != null) {
                if (defaultParam.isEnable != item.enabled || defaultParam.value != item.intensity) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Resets items to their default enabled flag and intensity. When onlyPremiumItems is set, only
     * items showing the purchase badge are reset.
     */
    public static void syncItemsFromDefaults(List<BeautyMagicAdapter.BeautyMagicItem> items, boolean onlyPremiumItems) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (defaultParams.isEmpty()) {
            return;
        }
        for (BeautyMagicAdapter.BeautyMagicItem item : items) {
            if (onlyPremiumItems && !item.showPurchaseBadge) {
                continue;
            }
            BeautyMagicEffectParam defaultParam = defaultParams.get(item.visibility);
            if (defaultParam != null) {
                item.enabled = defaultParam.isEnable;
                item.intensity = defaultParam.value;
            }
        }
    }

    public static void syncItemFromDefault(BeautyMagicAdapter.BeautyMagicItem item) {
        if (item == null) {
            return;
        }
        if (defaultParams.isEmpty()) {
            return;
        }
        if (!defaultParams.containsKey(item.visibility)) {
            return;
        }
        BeautyMagicEffectParam defaultParam = defaultParams.get(item.visibility);
        if (defaultParam != null) {
            item.enabled = defaultParam.isEnable;
            item.intensity = defaultParam.value;
        }

    }

    /**
     * Looks in the current parameters first, then the defaults, and returns a new blank item when
     * neither map has the id.
     */
    public static BeautyMagicAdapter.BeautyMagicItem getItem(int id) {
        BeautyMagicAdapter.BeautyMagicItem item = toItem(id, currentParams);
        if (item != null) {
            return item;
        }

        item = toItem(id, defaultParams);
        if (item != null) {
            return item;
        }

        return new BeautyMagicAdapter.BeautyMagicItem();
    }

    /**
     * Returns null when the map lacks the id, which lets getItem fall through to the next map. The
     * purchase badge mirrors the param's premium flag.
     */
    private static BeautyMagicAdapter.BeautyMagicItem toItem(int id, Map<Integer, BeautyMagicEffectParam> paramMap) {
        BeautyMagicAdapter.BeautyMagicItem item;
        if (paramMap != null && paramMap.containsKey(id)) {
            BeautyMagicEffectParam param = paramMap.get(id);
            item = new BeautyMagicAdapter.BeautyMagicItem();
            item.visibility = id;
            item.intensity = param.value;
            item.enabled = param.isEnable;
            item.showPurchaseBadge = param.isPremium;
            return item;
        }
        return null;
    }


    /**
     * A null, missing or empty list returns before clearing, so the map keeps its previous
     * contents. Otherwise the map is replaced, and if two entries share an id the later one wins.
     */
    private static void fillParamMap(BeautyMagicParam param, Map<Integer, BeautyMagicEffectParam> paramMap) {
        if (param == null || paramMap == null) {
            return;
        }

        Collection<BeautyMagicEffectParam> paramList = param.beautyMagicParams;
        if (paramList == null) {
            return;
        }

        if (paramList.isEmpty()) {
            return;
        }

        paramMap.clear();
        for (BeautyMagicEffectParam p : paramList) {
            paramMap.put(p.id, p);
        }
    }


    /**
     * Returns null when the file is missing or holds some other type. fillParamMap treats null as
     * nothing to load.
     */
    private static BeautyMagicParam readParamFile(String path) {
        Object obj = FileUtil.readObject(path);
        if (obj != null && obj instanceof BeautyMagicParam) {
            return (BeautyMagicParam) obj;
        }
        return null;
    }

    /**
     * Returns false for a null param without touching the file. Otherwise it returns FileUtil's
     * write result.
     */
    private static boolean writeParamFile(BeautyMagicParam param, String path) {
        return param != null && FileUtil.writeObject(path, param);
    }

}
