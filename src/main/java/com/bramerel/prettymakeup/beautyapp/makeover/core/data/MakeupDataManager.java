/*
 * Keeps the makeup looks in one eager singleton, with all shared state guarded by the instance
 * lock. loadShipped() runs once: it fills the "none" bean, the My Look template and the shipped
 * looks from the asset list, restores the saved My Look from a file and restores the last look
 * from its stored id; the getters call it lazily. loadData() runs that load and posts a reload
 * event, then fetches the server config, whose new looks addRemoteLooks() appends before a second
 * reload event. loadMakeup() fills a look's parts from the plist in its material folder.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupConfigData;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupReloadEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeup.library.common.util.AppUtil;
import com.makeup.library.common.util.FileUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.http.DataModel;
import com.meitu.core.parse.MteDict;
import com.meitu.core.parse.MtePlistParser;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * The makeup looks: the ones the app ships (assets/makeup/makeup_list.json: "none" (-1), the My
 * Look template (-100) and the shipped looks), the server's looks (makeup.php; they download
 * before use), the saved My Look and the last look used.
 */
public class MakeupDataManager {
    private static final String TAG = "MakeupDataManager";
    static final String LIST_ASSET = "makeup/makeup_list.json";
    private static final String PREFS = "makeup_data";
    private static final String KEY_LAST_MAKEUP_ID = "last_makeup_id";
    private static final String MY_LOOK_FILE = "my_look";

    private static final MakeupDataManager INSTANCE = new MakeupDataManager();

    /**
     * Shipped looks followed by server looks in arrival order; the "none" bean and My Look are
     * kept apart from this list.
     */
    private final ArrayList<MakeupBean> looks = new ArrayList<>();
    private MakeupBean noneBean;
    /**
     * The template comes from the asset; the user's saved look in the next field replaces it in
     * the list once set.
     */
    private MakeupBean myLookTemplate;
    private MakeupBean myLookBean;
    private MakeupBean lastMakeup;
    /**
     * Volatile because it is written on the calling thread and may be read from others without the
     * lock.
     */
    private volatile boolean loadFinished;
    private boolean shippedLoaded;

    public static MakeupDataManager getInstance() {
        return INSTANCE;
    }

    /** Reads the shipped looks and the saved My Look now, then asks the server for its looks. */
    public void loadData() {
        // The shipped looks are ready and announced before the network request, so screens can
        // show them without waiting for the server.
        loadShipped();
        loadFinished = true;
        EventBus.getDefault().post(new MakeupReloadEvent());
        BusinessRequests.fetchMakeupConfig(new DataModelCallback<MakeupConfigData>() {
            @Override
            public void onResult(boolean success, String code, String message, DataModel<MakeupConfigData> dataModel) {
                // On failure the list stays shipped-only, and the failure is only logged.
                if (success && dataModel != null && dataModel.data != null) {
                    addRemoteLooks(dataModel.data);
                    EventBus.getDefault().post(new MakeupReloadEvent());
                } else {
                    LogUtil.d(TAG, "makeup config not loaded: " + message);
                }
            }
        });
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    private synchronized void loadShipped() {
        if (shippedLoaded) {
            return;
        }
        // The flag is set before reading, so a failed asset read is not retried, and later calls
        // work with whatever was loaded.
        shippedLoaded = true;
        Context context = AppUtil.getContext();
        try (InputStream in = context.getAssets().open(LIST_ASSET)) {
            JsonArray array = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement element : array) {
                MakeupBean bean = toBean(element.getAsJsonObject());
                // Shipped entries are sorted by id: NONE_ID and MY_LOOK_ID go to their own fields
                // and every other id goes into the list.
                if (bean.getMakeupId() == MakeupBean.NONE_ID) {
                    noneBean = bean;
                } else if (bean.getMakeupId() == MakeupBean.MY_LOOK_ID) {
                    myLookTemplate = bean;
                } else {
                    looks.add(bean);
                }
            }
        } catch (Exception e) {
            // Entries parsed before the failing one stay in the list.
            LogUtil.e(TAG, "loadShipped " + e);
        }
        // Anything that is not a MakeupBean, such as a missing file, leaves myLookBean null.
        Object saved = FileUtil.readObject(myLookPath());
        if (saved instanceof MakeupBean) {
            myLookBean = (MakeupBean) saved;
        }
        // The restore happens before any server looks arrive, so a stored id of a server-only look
        // resolves to null here.
        lastMakeup = getMakeupById(prefs().getInt(KEY_LAST_MAKEUP_ID, MakeupBean.NONE_ID));
    }

    /** Server looks not shipped yet join the list as not downloaded (unless their folder exists). */
    synchronized void addRemoteLooks(MakeupConfigData data) {
        // Ids already present are skipped: a shipped look wins over a server look with the same
        // id, and repeats within the server list after the first are dropped.
        for (Map<String, Object> info : data.getMakeupInfos()) {
            // Each server map is turned back into a JsonObject so the same toBean() parsing serves
            // both sources.
            MakeupBean bean = toBean(new Gson().toJsonTree(info).getAsJsonObject());
            if (findLook(bean.getMakeupId()) != null) {
                continue;
            }
            File dir = new File(lookDir(bean.getMakeupId()));
            File plist = new File(dir, "makeup.plist");
            bean.setDownloaded(plist.isFile());
            // A look whose plist already exists on disk is loaded from its folder now instead of
            // waiting for a download.
            if (plist.isFile()) {
                loadMakeup(bean, dir.getPath(), plist.getPath());
            }
            looks.add(bean);
        }
    }

    private static MakeupBean toBean(JsonObject json) {
        // makeupId is required; the name defaults to "".
        MakeupBean bean = new MakeupBean(json.get("makeupId").getAsInt(),
                json.has("makeupName") ? json.get("makeupName").getAsString() : "");
        if (json.has("subStatus")) {
            bean.setSubStatus(json.get("subStatus").getAsInt());
        }
        if (json.has("previewPhoto")) {
            bean.setPreviewPhoto(json.get("previewPhoto").getAsString());
        }
        if (json.has("alpha")) {
            bean.setAlpha(json.get("alpha").getAsInt());
        }
        if (json.has("url")) {
            bean.setUrl(json.get("url").getAsString());
            // An entry with a url has material still to download, so it starts as not downloaded.
            bean.setDownloaded(false);
        }
        if (json.has("params")) {
            for (JsonElement element : json.getAsJsonArray("params")) {
                JsonObject param = element.getAsJsonObject();
                int part = param.get("part").getAsInt();
                // Color.parseColor takes forms like "#FF0000" and throws on anything else; nothing
                // here catches it, so in loadShipped one bad colour ends the remaining entries.
                // Alpha defaults to 100.
                bean.getParams().put(part, new MakeupParam(part, Color.parseColor(param.get("color").getAsString()),
                        param.has("alpha") ? param.get("alpha").getAsInt() : 100));
            }
        }
        return bean;
    }

    /**
     * Fills a look from its material folder: the plist's top array holds one dict per part with
     * "Part" (100..400), "Color" ("#RRGGBB") and "Alpha" (0..100).
     */
    public void loadMakeup(MakeupBean bean, String dir, String plistPath) {
        bean.setMaterialPath(dir);
        // A missing or unparsable plist, or a first object that is not a dict, leaves the params
        // as they were.
        MteDict root = new MtePlistParser().parse(plistPath, null);
        Object top = root == null ? null : root.objectForIndex(0);
        if (top instanceof MteDict) {
            MteDict parts = (MteDict) top;
            for (int i = 0; i < parts.size(); i++) {
                Object item = parts.objectForIndex(i);
                if (item instanceof MteDict) {
                    MteDict dict = (MteDict) item;
                    int part = dict.intValueForKey("Part");
                    String color = dict.stringValueForKey("Color");
                    // A part without "Alpha" gets full strength, 100.
                    int alpha = dict.objectForKey("Alpha") != null ? dict.intValueForKey("Alpha") : 100;
                    try {
                        bean.getParams().put(part, new MakeupParam(part, Color.parseColor(color), alpha));
                    } catch (RuntimeException e) {
                        // A missing or malformed colour skips only that part, and the remaining
                        // parts still load.
                        LogUtil.e(TAG, "bad part in " + plistPath + ": " + e);
                    }
                }
            }
        }
        // Marked downloaded even when no part could be read.
        bean.setDownloaded(true);
    }

    /** Where a downloaded look's material lives. */
    public String lookDir(int makeupId) {
        // For id 12 this gives <filesDir>/makeup/12.
        return AppUtil.getContext().getFilesDir().getPath() + File.separator + "makeup" + File.separator + makeupId;
    }

    /** The list the makeup screen shows: none, My Look, then the looks. */
    public synchronized ArrayList<MakeupBean> getMakeupList() {
        loadShipped();
        ArrayList<MakeupBean> list = new ArrayList<>();
        // The order is "none", then the saved My Look or else its template, then the looks; a bean
        // that is null is left out.
        if (noneBean != null) {
            list.add(noneBean);
        }
        if (myLookBean != null) {
            list.add(myLookBean);
        } else if (myLookTemplate != null) {
            list.add(myLookTemplate);
        }
        list.addAll(looks);
        return list;
    }

    /** The looks (without "none" and My Look). */
    public synchronized ArrayList<MakeupBean> getMakeupBeans() {
        loadShipped();
        // Returns a new list, so callers can reorder it without touching the stored one, though
        // the beans themselves are shared.
        return new ArrayList<>(looks);
    }

    public MakeupBean getDefaultBean() {
        loadShipped();
        return noneBean;
    }

    public synchronized MakeupBean getMyLookBean() {
        loadShipped();
        return myLookBean;
    }

    public MakeupBean getMyLookTemplate() {
        loadShipped();
        return myLookTemplate;
    }

    /** Keeps the user's My Look (id -100) for later sessions. */
    public synchronized void setMyLookBean(MakeupBean bean) {
        myLookBean = bean;
        if (bean != null) {
            // The makeup folder may not exist yet on a fresh install, so it is created before
            // writing.
            new File(myLookPath()).getParentFile().mkdirs();
            FileUtil.writeObject(myLookPath(), bean);
        } else {
            // Passing null removes the saved look from disk as well as from memory.
            FileUtil.delete(myLookPath());
        }
    }

    public synchronized MakeupBean getMakeupById(int id) {
        loadShipped();
        if (noneBean != null && id == noneBean.getMakeupId()) {
            return noneBean;
        }
        // Only the saved look answers MY_LOOK_ID, never the template, so this returns null until
        // the user saves one.
        if (id == MakeupBean.MY_LOOK_ID) {
            return myLookBean;
        }
        return findLook(id);
    }

    private MakeupBean findLook(int id) {
        for (MakeupBean bean : looks) {
            if (bean.getMakeupId() == id) {
                return bean;
            }
        }
        return null;
    }

    public synchronized MakeupBean getLastMakeup() {
        return lastMakeup;
    }

    public synchronized void setLastMakeup(MakeupBean bean) {
        // A null bean clears the in-memory value but keeps the stored id, so the next process
        // start still restores the old look.
        lastMakeup = bean;
        if (bean != null) {
            setLastMakeupId(bean.getMakeupId());
        }
    }

    public void setLastMakeupId(int id) {
        // apply() writes asynchronously, so the method returns before the value is on disk.
        prefs().edit().putInt(KEY_LAST_MAKEUP_ID, id).apply();
    }

    public int getLastMakeupId() {
        return prefs().getInt(KEY_LAST_MAKEUP_ID, MakeupBean.NONE_ID);
    }

    private static SharedPreferences prefs() {
        return AppUtil.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String myLookPath() {
        // The saved My Look file sits in the same makeup folder as the per-id material folders
        // from lookDir().
        return AppUtil.getContext().getFilesDir().getPath() + File.separator + "makeup" + File.separator + MY_LOOK_FILE;
    }
}
