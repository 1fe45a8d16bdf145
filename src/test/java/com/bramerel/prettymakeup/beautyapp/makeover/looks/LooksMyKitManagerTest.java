package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The kit file round trip and the backup rules the manage screen's OK / cancel rest on. */
@RunWith(RobolectricTestRunner.class)
public class LooksMyKitManagerTest {

    @Test
    public void kitIsSavedInOrderAndReadBackAndBackupTracksAddsAndRemoves() throws Exception {
        MyKitManager manager = MyKitManager.getInstance();
        // Before any load the kit is a list, never null.
        assertNotNull(manager.getFunctions());
        manager.backupFunctions();

        BaseFunctionModel rose = new FilterFunctionModel("101", "Rose", 0, null, null);
        BaseFunctionModel party = new MakeupFunctionModel("2", "Party", 0, null);
        manager.addToBackup(rose);
        manager.addToBackup(party);
        manager.addToBackup(rose);
        assertTrue(manager.isInBackup(rose));
        manager.removeFromBackup(rose);
        assertFalse(manager.isInBackup(rose));

        manager.setFunctions(new ArrayList<>(Arrays.asList(party, rose)));
        manager.clearBackup();
        // The kit file is written in the background: read it back until it holds the two tools.
        long end = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            manager.loadFunctions();
        } while (manager.getFunctions().size() < 2 && System.currentTimeMillis() < end);
        assertEquals(Arrays.asList(party, rose), manager.getFunctions());
        assertTrue(manager.containsFilterId("101"));
        manager.removeFilterById("101");
        assertEquals(Arrays.asList(party), manager.getFunctions());
    }
}
