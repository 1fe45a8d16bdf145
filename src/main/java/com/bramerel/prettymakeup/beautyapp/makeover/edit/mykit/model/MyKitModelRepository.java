/*
 * Singleton cache of the function models offered in the kit, grouped as retouch, tools, filters
 * and makeup. Filter and makeup lists are built from their data sources on first access, then
 * rebuilt on request or when empty. Retouch and tool lists are fixed sets created once. Each
 * getter returns the cached list itself, so a reload clears and refills the same instance a caller
 * already holds.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model;

import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.ConvralerFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.GlitterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.HairDyeFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.HighlighterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.MagicFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.MatteFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.ResizeFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SculptFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SkinToneFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SmoothFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.StretchFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.BokehFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.ColorsFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.CropFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.EnhanceFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.EraserFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.PrismFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.RotateFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filters.data.FilterDataHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;

import java.util.ArrayList;
import java.util.List;

public class MyKitModelRepository {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile MyKitModelRepository instance;

    /**
     * Each list is null until its getter first runs, and that getter allocates it.
     */
    private ArrayList<BaseFunctionModel> retouchModels;
    private ArrayList<BaseFunctionModel> toolModels;
    private ArrayList<BaseFunctionModel> filterModels;
    private ArrayList<BaseFunctionModel> makeupModels;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating
     * separate instances.
     */
    public static MyKitModelRepository getInstance() {
        if (instance == null) {
            synchronized (MyKitModelRepository.class) {
                if (instance == null) {
                    instance = new MyKitModelRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Clears filterModels before refilling it, so a reload replaces the entries. A null or empty
     * source leaves the list as it was.
     */
    private void loadFilterModels() {
        ArrayList<FilterBean> filterBeans = FilterDataHelper.getFilterBeans();
        if (filterBeans == null || filterBeans.size() <= 0)
            return;
        filterModels.clear();
        for (FilterBean bean : filterBeans) {
            filterModels.add(createFilterModel(bean));
        }
    }

    private void loadMakeupModels() {
        // Unlike loadFilterModels, this clears the list before the null check, so a null or empty
        // source leaves makeupModels empty and the next getMakeupModels call loads again.
        ArrayList<MakeupBean> models = MakeupDataManager.getInstance().getMakeupBeans();
        makeupModels.clear();
        if (models == null || models.size() <= 0)
            return;
        for (MakeupBean bean : models) {
            makeupModels.add(createMakeupModel(bean));
        }
    }


    /**
     * Creates and fills the list on the first call. Afterwards it reloads when checkChange is true
     * or the list is empty, so after clearCachedModels the next call rebuilds it. If the source is
     * still empty, the same empty list comes back.
     */
    public List<BaseFunctionModel> getFilterModels(boolean checkChange) {
        if (filterModels == null) {
            filterModels = new ArrayList<>();
            loadFilterModels();
        } else if (checkChange || filterModels.size() == 0) {
            loadFilterModels();
        }
        return filterModels;
    }

    /**
     * Same lazy-load and reload rule as getFilterModels, applied to makeup data.
     */
    public List<BaseFunctionModel> getMakeupModels(boolean checkChange) {
        if (makeupModels == null) {
            makeupModels = new ArrayList<>();
            loadMakeupModels();
        } else if (checkChange || makeupModels.size() == 0) {
            loadMakeupModels();
        }
        return makeupModels;
    }

    /**
     * Built once with eleven entries in a fixed order. Later calls return the same list and never
     * rebuild it.
     */
    public List<BaseFunctionModel> getRetouchModels() {
        if (retouchModels == null) {
            retouchModels = new ArrayList<>();

            retouchModels.add(new MagicFunctionModel());
            retouchModels.add(new SmoothFunctionModel());
            retouchModels.add(new SculptFunctionModel());
            retouchModels.add(new ConvralerFunctionModel());
            retouchModels.add(new ResizeFunctionModel());
            retouchModels.add(new HighlighterFunctionModel());
            retouchModels.add(new HairDyeFunctionModel());
            retouchModels.add(new MatteFunctionModel());
            retouchModels.add(new GlitterFunctionModel());
            retouchModels.add(new StretchFunctionModel());
            retouchModels.add(new SkinToneFunctionModel());
        }
        return retouchModels;
    }

    /**
     * Built once with seven entries in a fixed order, and the same list is returned on every call.
     */
    public List<BaseFunctionModel> getToolModels() {
        if (toolModels == null) {
            toolModels = new ArrayList<>();
            toolModels.add(new BokehFunctionModel());
            toolModels.add(new RotateFunctionModel());
            toolModels.add(new CropFunctionModel());
            toolModels.add(new ColorsFunctionModel());
            toolModels.add(new PrismFunctionModel());
            toolModels.add(new EnhanceFunctionModel());
            toolModels.add(new EraserFunctionModel());
        }
        return toolModels;
    }

    private BaseFunctionModel createFilterModel(FilterBean bean) {
        String imagePath;
        // Asset-backed filters get the asset URI prefix so the path points into the app's assets.
        // Other paths are used unchanged.
        if (bean.isAssetFilter())
            imagePath = "file:///android_asset/" + bean.getImagePath();
        else
            imagePath = bean.getImagePath();
        FilterGroupBean filterGroupBean = bean.getFilterGroup();
        // The numeric filter id becomes a string by concatenation. Purchase status and product id
        // come from the filter's group, so every filter in a group shares them.
        return new FilterFunctionModel("" + bean.getFilterId(), bean.getFilterName(), filterGroupBean.purchaseStatus, imagePath, filterGroupBean.productId);
    }

    private BaseFunctionModel createMakeupModel(MakeupBean bean) {
        // -100 is the id of the user's custom look
        if (bean.getMakeupId() == MakeupBean.MY_LOOK_ID) {
            // The custom look takes its display name from a string resource instead of the bean.
            String makeupName = BaseApplication.getApplication().getResources().getString(R.string.makeup_customization_my_look);
            return new MakeupFunctionModel("-100", makeupName, bean.getSubStatus(), bean.getPreviewPhoto());
        }
        // For other looks the numeric id becomes the string id; for example, 57 gives "57".
        return new MakeupFunctionModel("" + bean.getMakeupId(), bean.getMakeupName(), bean.getSubStatus(), bean.getPreviewPhoto());
    }

    /**
     * Empties the filter and makeup lists in place without nulling them, and leaves the retouch
     * and tool lists untouched. Because the getters reload empty lists, the next getFilterModels
     * or getMakeupModels call rebuilds from the data sources.
     */
    public void clearCachedModels() {
        if(makeupModels != null) {
            makeupModels.clear();
        }
        if(filterModels != null) {
            filterModels.clear();
        }
    }
}
