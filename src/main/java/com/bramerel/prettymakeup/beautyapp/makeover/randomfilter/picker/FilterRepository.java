package com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBeanV2;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeup.library.common.util.AppUtil;
import com.makeup.library.common.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The filter groups the app knows: the groups it ships (assets/filter/filter_groups.json, with the
 * "original" filter, id 0), the server's packs (saved with type VIP|FREE from the filter config) and
 * the downloaded packs (type 4), which the strip shows after the shipped groups. Filters are the
 * same objects for every caller, so an intensity set on one is seen by all.
 */
public class FilterRepository {
    private static final String TAG = "FilterRepository";
    static final String GROUPS_ASSET = "filter/filter_groups.json";
    /** The config file a downloaded filter's folder holds. */
    static final String CONFIG_FILE = "drawArray.plist";

    private static final Object LOCK = new Object();
    private static ArrayList<FilterGroupBean> builtInGroups;
    private static FilterGroupBean originalGroup;
    /** Server packs by pack id, in the config's order. */
    private static final Map<Integer, FilterGroupBean> storeGroups = new LinkedHashMap<>();
    /** Downloaded packs by pack id, in download order. */
    private static final Map<Integer, FilterGroupBean> downloadedGroups = new LinkedHashMap<>();
    private static Map<Integer, FilterBean> filterIndex = new LinkedHashMap<>();

    /** Reads the shipped groups once. */
    public static void preload() {
        synchronized (LOCK) {
            if (builtInGroups != null) {
                return;
            }
            builtInGroups = new ArrayList<>();
            Context context = AppUtil.getContext();
            try (InputStream in = context.getAssets().open(GROUPS_ASSET)) {
                List<FilterGroupBean> groups = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<FilterGroupBean>>() {
                        }.getType());
                for (FilterGroupBean group : groups) {
                    group.setFilters(group.filters);
                    group.type = FilterGroupBean.TYPE_BUILT_IN;
                    if (group.groupId == FilterGroupBean.ORIGINAL_FILTER_ID) {
                        originalGroup = group;
                    } else {
                        builtInGroups.add(group);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "preload " + e);
            }
            rebuildIndex();
        }
    }

    /** The groups of the filter strip: shipped groups, then downloaded packs. */
    public static ArrayList<FilterGroupBean> getFilterGroups() {
        preload();
        synchronized (LOCK) {
            ArrayList<FilterGroupBean> groups = new ArrayList<>(builtInGroups);
            groups.addAll(downloadedGroups.values());
            return groups;
        }
    }

    /** The store tab of the given type: VIP (1) or free (2) server packs, or downloaded packs (4). */
    public static ArrayList<FilterGroupBean> getFilterGroups(int type) {
        preload();
        synchronized (LOCK) {
            ArrayList<FilterGroupBean> groups = new ArrayList<>();
            if (type == FilterGroupBean.TYPE_DOWNLOADED) {
                groups.addAll(downloadedGroups.values());
            } else {
                for (FilterGroupBean group : storeGroups.values()) {
                    if ((group.type & type) != 0) {
                        groups.add(group);
                    }
                }
            }
            return groups;
        }
    }

    public static FilterBean getFilterById(int id) {
        preload();
        synchronized (LOCK) {
            return filterIndex.get(id);
        }
    }

    public static FilterBean getFilter(int id) {
        return getFilterById(id);
    }

    /** The original filter (id 0), then all filters of the groups, in order: what the filter pagers page through. */
    public static ArrayList<FilterBean> getFilters(List<FilterGroupBean> groups) {
        ArrayList<FilterBean> filters = new ArrayList<>();
        FilterBean original = getFilterById(FilterGroupBean.ORIGINAL_FILTER_ID);
        if (original != null) {
            filters.add(original);
        }
        if (groups != null) {
            for (FilterGroupBean group : groups) {
                if (group.filters != null) {
                    filters.addAll(group.filters);
                }
            }
        }
        return filters;
    }

    /** A filter can be used when it is the original, shipped, or in a downloaded pack. */
    public static boolean isAvailable(FilterBean bean) {
        if (bean == null) {
            return false;
        }
        synchronized (LOCK) {
            return filterIndex.get(bean.getFilterId()) == bean
                    && (bean.getGroupBean() == null || bean.getGroupBean().type == FilterGroupBean.TYPE_BUILT_IN
                    || downloadedGroups.containsKey(bean.getGroupId()));
        }
    }

    public static boolean isFilterAvailable(FilterBean bean) {
        return isAvailable(bean);
    }

    /** Filters are there to use: shipped ones or downloaded packs. */
    public static boolean hasDownloadedFilter() {
        preload();
        synchronized (LOCK) {
            return !builtInGroups.isEmpty() || !downloadedGroups.isEmpty();
        }
    }

    /** Records a downloaded pack (or drops it when it is no longer downloaded). */
    public static void saveGroup(FilterGroup group) {
        if (group == null) {
            return;
        }
        synchronized (LOCK) {
            if (group.isDownloaded()) {
                downloadedGroups.put(group.getPackId(), toGroupBean(group, FilterGroupBean.TYPE_DOWNLOADED));
            } else {
                downloadedGroups.remove(group.getPackId());
            }
        }
    }

    /**
     * type 4 replaces the downloaded packs with the given ones; any other type replaces the server
     * packs (each in its VIP or free tab).
     */
    public static void saveGroups(int type, List<FilterGroup> groups) {
        synchronized (LOCK) {
            if (type == FilterGroupBean.TYPE_DOWNLOADED) {
                downloadedGroups.clear();
                if (groups != null) {
                    for (FilterGroup group : groups) {
                        if (group.isDownloaded()) {
                            downloadedGroups.put(group.getPackId(), toGroupBean(group, type));
                        }
                    }
                }
            } else {
                storeGroups.clear();
                if (groups != null) {
                    for (FilterGroup group : groups) {
                        int tab = group.getPayType() == 1 ? FilterGroupBean.TYPE_VIP : FilterGroupBean.TYPE_FREE;
                        storeGroups.put(group.getPackId(), toGroupBean(group, tab & type));
                    }
                }
            }
        }
    }

    /** Makes the saved groups visible to getFilterById. */
    public static void commit() {
        preload();
        synchronized (LOCK) {
            rebuildIndex();
        }
    }

    private static void rebuildIndex() {
        Map<Integer, FilterBean> index = new LinkedHashMap<>();
        if (originalGroup != null) {
            for (FilterBean bean : originalGroup.filters) {
                index.put(bean.getFilterId(), bean);
            }
        }
        for (FilterGroupBean group : builtInGroups) {
            for (FilterBean bean : group.filters) {
                index.put(bean.getFilterId(), bean);
            }
        }
        for (FilterGroupBean group : downloadedGroups.values()) {
            for (FilterBean bean : group.filters) {
                FilterBean old = filterIndex.get(bean.getFilterId());
                // A filter keeps the intensity it was given before the pack was saved again.
                if (old != null && old.getGroupId() == bean.getGroupId()) {
                    bean.setAlpha(old.getAlpha());
                }
                index.put(bean.getFilterId(), bean);
            }
        }
        filterIndex = index;
    }

    static FilterGroupBean toGroupBean(FilterGroup group, int type) {
        FilterGroupBean bean = new FilterGroupBean();
        bean.groupId = group.getPackId();
        bean.key = group.getProductId() != null ? group.getProductId() : "filter_pack_" + group.getPackId();
        bean.name = group.getPackName();
        bean.description = group.getDescription();
        bean.productId = group.getProductId();
        bean.purchaseStatus = group.getPayType() == 1 ? 1 : 0;
        bean.type = type;
        bean.previewUrl = group.getPreviewUrl();
        bean.tag = group.getFilterType();
        try {
            bean.color = TextUtils.isEmpty(group.getColor()) ? Color.GRAY : Color.parseColor(group.getColor());
        } catch (IllegalArgumentException e) {
            bean.color = Color.GRAY;
        }
        List<FilterBean> filters = new ArrayList<>();
        if (group.getFilterInfos() != null) {
            for (FilterBeanV2 info : group.getFilterInfos()) {
                String dir = info.getLocalPath();
                File thumb = dir != null ? new File(dir, "thumb.png") : null;
                filters.add(new FilterBean(info.getFilterId(), info.getFilterName(), info.getAlpha(), info.getWeight(),
                        thumb != null && thumb.isFile() ? thumb.getPath() : info.getPreviewUrl(), false,
                        dir != null ? dir + File.separator + CONFIG_FILE : null, dir));
            }
        }
        bean.setFilters(filters);
        return bean;
    }

    /** Unpacks a zip into dir. Entries leaving dir are refused. */
    public static boolean unzip(String zip, String dir) {
        if (zip == null || dir == null) {
            return false;
        }
        File target = new File(dir);
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            if (!target.isDirectory() && !target.mkdirs()) {
                return false;
            }
            String root = target.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            boolean any = false;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                any = true;
            }
            return any;
        } catch (Exception e) {
            LogUtil.e(TAG, "unzip " + zip + " " + e);
            return false;
        }
    }
}
