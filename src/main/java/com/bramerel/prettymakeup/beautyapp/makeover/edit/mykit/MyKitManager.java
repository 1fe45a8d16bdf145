/*
 * Holds the user's kit, a list of function models, in one process-wide instance. The list is read
 * lazily from a serialized MyKitInfo file under the files directory, and it is written back on a
 * background executor after changes. A second backup list holds a snapshot taken by
 * backupFunctions, which the backup methods then edit. setFunctions checks that snapshot against
 * the outgoing list and reports the backup models the kit lacks. removeInvalidFunctions prunes
 * stale makeup entries and locked paid ones, and it saves only when something was removed.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit;

import android.text.TextUtils;

import com.makeup.library.common.util.ExecutorUtil;
import com.makeup.library.common.util.FileUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.PathUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MyKitInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event.EventHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

public class MyKitManager {



    private static final String TAG = "g";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MyKitManager instance;
    private ArrayList<BaseFunctionModel> functionList;
    private ArrayList<BaseFunctionModel> backupList;

    private String getFilePath() {
        return PathUtil.getDirPath("files") + "Mykit";
    }

    public static MyKitManager getInstance() {
        if (instance == null) {
            synchronized (MyKitManager.class) {
                if (instance == null) {
                    instance = new MyKitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes from the backup every model equal to one in the current kit, then reports each model
     * left, which are those only in the backup. Example: backup [A, B, C] and kit [A, C] leave the
     * backup as [B] and report B. This changes the backup itself, and it does nothing when there
     * is no snapshot.
     */
    private void syncBackup() {
        if (backupList == null) return;
        for (BaseFunctionModel model : functionList) {
            backupList.remove(model);
        }
        for (BaseFunctionModel model : backupList) {
            model.reportSavedToMykitManage();
        }
    }

    /**
     * Does nothing before the kit is loaded, because it reads the field directly instead of
     * calling getFunctions.
     */
    public void removeInvalidFunctions() {
        if (functionList != null) {
            boolean needSave = false;
            Iterator<BaseFunctionModel> iterator = functionList.iterator();
            while (iterator.hasNext()) {
                BaseFunctionModel model = iterator.next();
                if (model instanceof MakeupFunctionModel) {
                    boolean isFinished = MakeupDataManager.getInstance().isLoadFinished();
                    LogUtil.d(TAG, "checkFunctionPermission isFinished :" + isFinished);
                    // While makeup data is still loading, a load is started and the entry is kept,
                    // so a later call can check it.
                    if (!isFinished) {
                        MakeupDataManager.getInstance().loadData();
                        continue;
                    }
                    MakeupFunctionModel makeupModel = (MakeupFunctionModel) model;
                    if (!isExistedInMakeup(makeupModel)) {
                        iterator.remove();
                        needSave = true;
                        LogUtil.d(TAG, "remove Mykit = " + model.getClass().getName() + ", id :" + makeupModel.id);
                    }
                } else {
                    // A non-makeup entry is removed only when it is paid (not free), still locked
                    // and nothing is purchased. Free or unlocked entries are always kept.
                    if (!model.isFreeFunction() && !model.isUnlock()) {
                        if (!PurchaseRules.isPurchased()) {
                            iterator.remove();
                            needSave = true;
                            LogUtil.d(TAG, "remove Mykit = " + model.getClass().getName());
                        }
                    } else {
                        LogUtil.e(TAG, "Fill Mykit = " + model.getClass().getName());
                    }
                }
            }
            if (needSave) {
                saveFunctions(functionList);
            }
        }
    }

    /**
     * Reads only the in-memory list, so it returns false before the kit has been loaded.
     * TextUtils.equals lets a null id match a filter whose id is null.
     */
    public boolean containsFilterId(String filterId){
        if (functionList != null) {
            for (BaseFunctionModel model : functionList) {
                if (model instanceof FilterFunctionModel && TextUtils.equals(filterId,((FilterFunctionModel) model).id)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first call reads the kit file, so callers always get a list (empty when nothing was
     * saved).
     */
    public ArrayList<BaseFunctionModel> getFunctions() {
        if (functionList == null) {
            loadFunctions();
        }
        return functionList;
    }

    /**
     * Always replaces the list with a new one and drops unsaved in-memory edits. A file that
     * doesn't yield a MyKitInfo gives an empty kit.
     */
    public void loadFunctions() {
        functionList = new ArrayList<>();
        MyKitInfo lastFunctions = readMykitInfo(getFilePath());
        if (lastFunctions != null && lastFunctions.infos.size() > 0) {
            functionList.addAll(lastFunctions.infos);
        }
    }

    /**
     * Only the first call takes a snapshot; later calls keep it until clearBackup. The kit is
     * loaded first if it wasn't yet.
     */
    public void backupFunctions() {
        if (backupList == null) {
            backupList = new ArrayList<>();
            backupList.addAll(getFunctions());
        }
    }

    public void setFunctions(ArrayList<BaseFunctionModel> list) {
        // syncBackup must run before clear(), because it compares the backup against the old list.
        // The kit is loaded first if it wasn't yet.
        getFunctions();
        syncBackup();
        functionList.clear();
        functionList.addAll(list);
        saveFunctions(list);
    }

    /**
     * The copy is made on the caller's thread, so later changes to list don't alter what the
     * background task writes. The write result is only logged.
     */
    public void saveFunctions(ArrayList<BaseFunctionModel> list) {
        //save
        ArrayList<BaseFunctionModel> snapshot = new ArrayList<>(list);
        ExecutorUtil.getExecutor().execute(() -> {
            boolean save2 = writeMykitInfo(new MyKitInfo(snapshot), getFilePath());
            LogUtil.e(TAG, "saveToMyKit =" + save2);
        });
    }

    /**
     * Replaces the snapshot's contents and posts an EventHelper on the default EventBus. A null
     * list or a missing snapshot makes it a no-op with no event.
     */
    public void updateBackup(ArrayList<BaseFunctionModel> list) {
        if (list != null && backupList != null) {
            backupList.clear();
            backupList.addAll(list);
            EventBus.getDefault().post(new EventHelper());
        }
    }

    /**
     * Adds only when a snapshot exists and no equal model is already in it, so this path adds no
     * duplicates.
     */
    public void addToBackup(BaseFunctionModel model) {
        if (model != null) {
            if (backupList != null && !isInBackup(model)) {
                backupList.add(model);
            }
        }
    }

    public void removeFromBackup(BaseFunctionModel model) {
        if (model != null) {
            if (backupList != null && isInBackup(model)) {
                backupList.remove(model);
            }
        }
    }

    private MyKitInfo readMykitInfo(String filePath) {
        Object readMykitObject = FileUtil.readObject(filePath);
        if (readMykitObject instanceof MyKitInfo) {
            LogUtil.e(TAG, "readMykitObject = true");
            return (MyKitInfo) readMykitObject;
        }
        return null;
    }

    private boolean writeMykitInfo(MyKitInfo info, String filePath) {
        return FileUtil.writeObject(filePath, info);
    }

    /**
     * Setting the field to null lets the next backupFunctions take a fresh snapshot. Until then,
     * syncBackup and the backup edits do nothing.
     */
    public void clearBackup() {
        if (backupList != null) {
            backupList.clear();
            backupList = null;
        }
    }

    public boolean isInBackup(BaseFunctionModel functionModel) {
        if (backupList != null) {
            for (BaseFunctionModel model : backupList) {
                if (model.equals(functionModel)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The model id is stored as text. A value that isn't an int, such as "12a", returns false, so
     * removeInvalidFunctions drops that entry.
     */
    private boolean isExistedInMakeup(MakeupFunctionModel model) {
        try {
            int id = Integer.parseInt(model.id);
            return MakeupDataManager.getInstance().getMakeupById(id) != null;
        } catch (NumberFormatException e) {
            LogUtil.d(TAG, "isExistedInMakeup error : " + e.getMessage());
        }
        return false;
    }

    /**
     * Removes only the first filter with a matching id and saves at once. Nothing is saved when
     * none matches or when the kit isn't loaded.
     */
    public void removeFilterById(String id){
        if (functionList != null){

            Iterator<BaseFunctionModel> iterator = functionList.iterator();
            while (iterator.hasNext()) {
                BaseFunctionModel model = iterator.next();
                if (model instanceof FilterFunctionModel && TextUtils.equals(id, ((FilterFunctionModel) model).id)) {
                    iterator.remove();
                    saveFunctions(functionList);
                    return;
                }
            }

        }
    }



}
