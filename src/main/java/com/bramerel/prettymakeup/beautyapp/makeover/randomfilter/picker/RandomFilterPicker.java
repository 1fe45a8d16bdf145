/*
 * Picks filter ids at random, weighted per filter, while steering away from ids picked recently.
 * load must run first: it merges saved usage records from CameraPrefs with the filters in the
 * group list. It also builds availableFilterIds, a pool holding each usable id as many times as
 * its bean weight, along with totalCount and filterCount. pickRandom draws from that pool and asks
 * isUsable whether the draw clashes with recentFilterIds, redrawing when some other pool id would
 * pass; rememberRecent puts each accepted id at the head of that list. recordUsage counts uses
 * and, at set counts, raises weights, adds pool copies and saves the records.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker;

import android.content.Context;
import android.text.TextUtils;

import com.meitu.library.util.Debug.Debug;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RandomFilterPicker {
   private static final String TAG = "com.bramerel.prettymakeup.beautyapp.makeover.i.d.e";
   /**
    * 数量因子
    */
   private static final int USAGE_FACTOR= 4;
   /**
    * 最近随机结果的最大记录条数
    */
   private static final int MAX_RECENT_COUNT = 6;
   /**
    * 保存所有滤镜的使用数据
    */
   private HashMap<Integer,FilterUsageRecord> usageRecords; //key = filterId,value= FilterUsageRecord
   /**
    * Sum of record weights over the filters accepted by load; it stays fixed until the next load,
    * because recordUsage's weight increases do not touch it.
    */
   private int totalCount = 0;
   /**
    * Number of group-list entries accepted by load, counting a filter again if it appears in
    * several groups.
    */
   private int filterCount = 0;
   /**
    * 可用滤镜
    */
   private HashMap<Integer,FilterBean> filterBeans;
   /**
    * 按权重展开的随机滤镜 id 池
    */
   private List<Integer> availableFilterIds;
   /**
    * 最近随机出的滤镜 id，最新的在前
    */
   private List<Integer> recentFilterIds = new ArrayList<>();

   /**
    * 需要先调用一次，统计可用滤镜
    * @param context
    * @param groupList
    */
   public void load(Context context, ArrayList<FilterGroupBean> groupList){
      // A null context is rejected before any state is reset.
      if (context == null) {
         throw new NullPointerException("context == null");
      }

      // Saved records take priority. Bean weights seed new records for filters with no saved record.
      usageRecords = CameraPrefs.loadFilterUsageRecords(context);
      if (usageRecords == null) {
         usageRecords = new HashMap<>();
      }
      // With no saved records, every accepted bean seeds a fresh record. Otherwise saved records
      // are kept with their weights and use counts, and only filters without one get a fresh
      // record.
      boolean fromEmpty = usageRecords.isEmpty();
      // Pool, counters and bean map are rebuilt on each load; recentFilterIds is kept, so after a
      // reload the next picks still avoid the recent ones.
      availableFilterIds = new ArrayList<>();
      totalCount = 0;
      filterCount = 0;
      filterBeans = new HashMap<>();
      //如果usageRecords为空，就从FilterGroupBeans创建
      if ((groupList != null) && !groupList.isEmpty()) {
         for (FilterGroupBean groupBean: groupList){
            if(null != groupBean.filterList && !groupBean.filterList.isEmpty()){
               for (FilterBean filterBean: groupBean.filterList){
                  if(filterBean instanceof FilterBean){
                     // Filters with id 0 or weight 0 are left out of the pool, the counters and
                     // filterBeans, so recordUsage later ignores them.
                     if (filterBean.getFilterId() != 0 && filterBean.getWeight() != 0){
                        if (fromEmpty) {
                           usageRecords.put(filterBean.getFilterId(),
                                   new FilterUsageRecord(filterBean.getFilterId(), filterBean.getWeight(), groupBean.groupId,0));
                           totalCount += filterBean.getWeight();
                        } else {
                           FilterUsageRecord filterUsageRecord = usageRecords.get(filterBean.getFilterId());
                           if (filterUsageRecord == null) {
                              filterUsageRecord = new FilterUsageRecord(filterBean.getFilterId(), filterBean.getWeight(), groupBean.groupId,0);
                              usageRecords.put(filterBean.getFilterId(), filterUsageRecord);
                           }
                           totalCount += filterUsageRecord.getWeight();
                        }
                        //可使用的滤镜
                        filterCount += 1;
                        // The number of pool copies comes from the bean weight even when a saved
                        // record supplies this filter's share of totalCount; for example, id 7
                        // with weight 3 appends 7, 7, 7, giving it three chances per draw.
                        Integer[] filterIds = new Integer[filterBean.getWeight()];
                        Arrays.fill(filterIds, filterBean.getFilterId());
                        availableFilterIds.addAll(Arrays.asList(filterIds));
                        filterBeans.put(filterBean.getFilterId(), filterBean);
                     }
                  }

               }
            }
         }
      }
   }
   /**
    * Decides whether a record's filter may be picked now by checking how far back in
    * recentFilterIds it must not appear; record must be non-null.
    */
   public boolean isUsable(FilterUsageRecord record){
      boolean isRandomFilterCanUse = true;
      //没有统计数据或没有最近记录时，统一返回true
      if (filterCount == 0 || totalCount == 0 || recentFilterIds == null || recentFilterIds.isEmpty()) {
         return true;
      }
      // Lighter filters look further back. With totalCount 20 and filterCount 10, weight 2 gives
      // 80 / 20 = 4 recent picks to check, weight 1 gives 8 clamped to 6, and weight 10 gives 0
      // raised to 1.
      int rate = (totalCount * USAGE_FACTOR) / (record.getWeight()* filterCount);
      if (rate < 1) {
         rate = 1;//至少比较一个
      }else if (rate > MAX_RECENT_COUNT) {
         rate = MAX_RECENT_COUNT;
      }
      // Stops early when the recent list is shorter than the window, so a short history checks
      // only what it holds.
      for (int i=0; i < rate; i++) {
         if (i < recentFilterIds.size()) {
            int recentFilterId = recentFilterIds.get(i);
            if (record.getFilterId() == recentFilterId) {
               isRandomFilterCanUse = false;
               break;
            }
         } else {
            break;
         }
      }
      Debug.j(TAG, ">>>isRandomFilterCanUse = "+ isRandomFilterCanUse);
      return isRandomFilterCanUse;
   }
   /**
    * Counts one use of a loaded filter and persists the records only when a count reaches exactly
    * 5 or 15; other counts stay in memory until a later save. load must have run, since
    * filterBeans is read here.
    */
   public void recordUsage(Context context, int filterId) {
      if (context == null) {
         throw new NullPointerException("context == null");
      }

      if (filterId <= 0) {
         return;
      }

      if (!filterBeans.containsKey(filterId)) {
         return;
      }
      // Every id in filterBeans has a record, because load puts one in for each accepted bean.
      FilterUsageRecord record = usageRecords.get(filterId);
      int usageCount = record.getUseCount() + 1;
      record.setUseCount(usageCount);

      boolean needSavePref = false;
      // 每个滤镜使用5 次后，将该滤镜的权重+1，同时再次放入随机池
      if (usageCount == 5) {
         // At exactly the fifth use the weight grows by one and one more copy enters the pool,
         // raising this filter's chance in later draws.
         record.setWeight(record.getWeight() + 1);
         availableFilterIds.add(filterId);
         needSavePref = true;
      }
      //当该滤镜使用次数达到15次时，检查同组中使用次数小于15的其他滤镜
      if (usageCount == 15) {
         // At exactly the fifteenth use, every record in the same group still under 15 uses gets
         // one more weight and one more pool copy. The filter itself is excluded because its count
         // is now 15.
         String category = record.getGroupId();
         if (!TextUtils.isEmpty(category)) {
            boolean allChecked = false;
            ArrayList<Integer> groupFilters = new ArrayList<>();
            Iterator<FilterUsageRecord> iterator = usageRecords.values().iterator();
            // The loop makes one pass over all records: each record either continues or is
            // collected, and the first false hasNext applies the results and breaks.
            while (true) {
               if (iterator.hasNext()) {
                  FilterUsageRecord r = iterator.next();
                  if (!category.equals(r.getGroupId()) || r.getUseCount() >= 15) {
                     continue;
                  }
                  groupFilters.add(r.getFilterId());
                  continue;
               } else {
                  allChecked = true;
               }
               // Nothing is changed or saved when no other filter in the group is under 15 uses.
               if (allChecked && !groupFilters.isEmpty()) {

                  for (Integer id : groupFilters) {
                     FilterUsageRecord r = usageRecords.get(id);
                     r.setWeight(r.getWeight() + 1);
                     availableFilterIds.add(id);
                  }
                  needSavePref = true;
               }
               break;
            }
         }
      }
      if (needSavePref) {
         //保存 随机滤镜使用数据 到sp中
         CameraPrefs.saveFilterUsageRecords(context, usageRecords);
      }
   }

   /**
    * Returns -1 if the pool is empty or load has not run. Otherwise it draws from the pool and
    * draws again while the pick clashes with recent ones and some other pick would not. Exceptions are logged, and the id drawn
    * so far is returned.
    */
   public int pickRandom() {
      int ret = -1;

      if (availableFilterIds == null || availableFilterIds.isEmpty()) {
         return ret;
      }

      try {
         Random random = new Random();
         // Each id's chance is its number of copies divided by the pool size.
         int num = random.nextInt(availableFilterIds.size());
         Debug.j(TAG, ">>>randomFilter num="+ num);
         ret = availableFilterIds.get(num);
         FilterUsageRecord usageRecord = usageRecords.get(ret);
         //判断是否与最近随机出的滤镜重复
         if (!isUsable(usageRecord) && hasUsableFilter()) {
            //重复则重新随机
            ret = pickRandom();
         } else {
            // Only an accepted id is remembered; a redraw remembers its own result, so one call
            // adds a single entry unless an exception cuts it short.
            rememberRecent(usageRecord);
         }
      } catch (Exception e) {
         Debug.b(TAG, e);
      }
      return ret;
   }

   /**
    * Whether some pool id is not among the recent picks; when none is, a redraw could never
    * succeed, so the clashing pick is taken.
    */
   private boolean hasUsableFilter() {
      // Scans the whole pool, duplicates included, so the cost grows with the sum of weights; it
      // runs once for each rejected draw.
      for (Integer id : availableFilterIds) {
         if (isUsable(usageRecords.get(id))) {
            return true;
         }
      }
      return false;
   }

   /**
    * 将滤镜记录到最近随机结果的头部
    * @param usageRecord
    */
   public void rememberRecent(FilterUsageRecord usageRecord) {
      if (usageRecord != null) {
         if (recentFilterIds == null) {
            recentFilterIds = new ArrayList<>();
         }
         // Keeps at most 6 entries: the oldest, at the tail, is dropped before the new id goes to
         // the head. The same id may appear more than once.
         if (recentFilterIds.size() == MAX_RECENT_COUNT) {
            recentFilterIds.remove(MAX_RECENT_COUNT - 1);
         }
         recentFilterIds.add(0, usageRecord.getFilterId());
      }
   }
}
