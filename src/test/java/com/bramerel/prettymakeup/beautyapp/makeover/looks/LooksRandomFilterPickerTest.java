/*
 * Tests the weighted random filter picker on small hand-built groups: loading gives each filter a
 * usage record, picks draw from those, and recordUsage updates use counts and weights that are
 * stored in the camera preferences. Each test reads the stored records back to check the weight
 * rules.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterUsageRecord;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.RandomFilterPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The weighted random filter: picks, recent-pick avoidance and the usage weight rules. */
@RunWith(RobolectricTestRunner.class)
public class LooksRandomFilterPickerTest {

    /**
     * Group ids and filter lists are set directly on a bare group bean.
     */
    private static FilterGroupBean group(int groupId, FilterBean... filters) {
        FilterGroupBean group = new FilterGroupBean();
        group.groupId = groupId;
        group.setFilters(new ArrayList<>(Arrays.asList(filters)));
        return group;
    }

    private static FilterBean filter(int id, int weight) {
        // Only the id and the weight vary; every other field is the same for each filter.
        return new FilterBean(id, "F" + id, 70, weight, null, true, null, null);
    }

    @Test
    public void aSingleFilterIsPickedAgainInsteadOfRecursingForever() {
        Context context = RuntimeEnvironment.getApplication();
        RandomFilterPicker picker = new RandomFilterPicker();
        picker.load(context, new ArrayList<>(Arrays.asList(group(1, filter(7, 2)))));
        // With one filter there is nothing else to pick, so the same id comes back each time.
        assertEquals(7, picker.pickRandom());
        assertEquals(7, picker.pickRandom());
    }

    @Test
    public void fifteenUsesRaiseTheOtherFiltersOfTheSameGroup() {
        Context context = RuntimeEnvironment.getApplication();
        RandomFilterPicker picker = new RandomFilterPicker();
        picker.load(context, new ArrayList<>(Arrays.asList(
                group(1, filter(11, 1), filter(12, 1)), group(2, filter(21, 1)))));
        for (int i = 0; i < 15; i++) {
            picker.recordUsage(context, 11);
        }
        HashMap<Integer, FilterUsageRecord> saved = CameraPrefs.loadFilterUsageRecords(context);
        // 11 got +1 at its fifth use; 12, in the same group and under 15 uses, got +1 at the 15th.
        assertEquals(2, saved.get(11).getWeight());
        assertEquals(2, saved.get(12).getWeight());
        // Filter 21 is in another group, so 11's uses leave its weight at 1.
        assertEquals(1, saved.get(21).getWeight());
        assertEquals(15, saved.get(11).getUseCount());
    }

    @Test
    public void aFilterAddedAfterRecordsWereSavedGetsItsOwnRecord() {
        Context context = RuntimeEnvironment.getApplication();
        RandomFilterPicker first = new RandomFilterPicker();
        first.load(context, new ArrayList<>(Arrays.asList(group(1, filter(11, 1)))));
        // The first picker saves a record of five uses of filter 11.
        for (int i = 0; i < 5; i++) {
            first.recordUsage(context, 11);
        }

        RandomFilterPicker later = new RandomFilterPicker();
        // Loads over the saved records with filter 12 new at weight 3, so it needs a record of its
        // own.
        later.load(context, new ArrayList<>(Arrays.asList(group(1, filter(11, 1), filter(12, 3)))));
        for (int i = 0; i < 5; i++) {
            later.recordUsage(context, 12);
        }
        HashMap<Integer, FilterUsageRecord> saved = CameraPrefs.loadFilterUsageRecords(context);
        assertEquals(5, saved.get(12).getUseCount());
        // Starting from weight 3, the fifth use adds one: 3 + 1 = 4.
        assertEquals(4, saved.get(12).getWeight());
    }
}
