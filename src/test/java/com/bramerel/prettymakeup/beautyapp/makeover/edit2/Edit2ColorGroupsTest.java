package com.bramerel.prettymakeup.beautyapp.makeover.edit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorGroupFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsExpandableGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Colors tool's palette rules (ColorGroupFactory.createColorGroups). */
@RunWith(RobolectricTestRunner.class)
public class Edit2ColorGroupsTest {

    @Test
    public void nineGroupsOfThreeShadesSharingOneTintWithLightPreselected() {
        List<ColorsExpandableGroup> groups = ColorGroupFactory.createColorGroups();
        assertEquals(9, groups.size());
        String[] prefixes = {"R", "C", "B", "Pu", "F", "Pi", "O", "Y", "G"};
        for (int i = 0; i < groups.size(); i++) {
            ColorsExpandableGroup group = groups.get(i);
            List<ColorBean> items = group.getItems();
            // children: middle then light; the dark shade is the group's own colour
            assertEquals(2, items.size());
            assertEquals(prefixes[i] + "2", items.get(0).getId());
            assertEquals(prefixes[i] + "1", items.get(1).getId());
            assertEquals(prefixes[i] + "3", group.getColorBean().getId());
            assertFalse(items.get(0).isSelected());
            assertTrue(items.get(1).isSelected());
            assertFalse(group.getColorBean().isSelected());
            // all three shades tint with the same base RGB
            for (ColorBean bean : new ColorBean[]{items.get(1), group.getColorBean()}) {
                assertEquals(items.get(0).getR(), bean.getR(), 0f);
                assertEquals(items.get(0).getG(), bean.getG(), 0f);
                assertEquals(items.get(0).getB(), bean.getB(), 0f);
            }
        }
        // red tints with pure red; its light shade shows #B44646, its dark shade #FF0000
        ColorsExpandableGroup red = groups.get(0);
        assertEquals(255f, red.getItems().get(0).getR(), 0f);
        assertEquals(0f, red.getItems().get(0).getG(), 0f);
        assertEquals(Color.parseColor("#B44646"), red.getItems().get(1).getColor());
        assertEquals(Color.parseColor("#FF0000"), red.getColorBean().getColor());
    }
}
