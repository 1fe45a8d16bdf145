/*
 * Checks EditARouter through a listener that is registered before and removed after each test and
 * records every fragment the router hands it, in arrival order. Each test builds a path,
 * optionally adds a bundle or the back-to-tools flag, and calls navigation, which reports whether
 * anything was opened. The assertions then read the recorded fragments' type, level, url and
 * arguments.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.CutFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SmoothFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor's router: a path names a screen of the edit container, one level per segment. */
@RunWith(RobolectricTestRunner.class)
public class EditRouterRulesTest {
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list that only
     * the listener below fills.
     */
    private final List<BaseEditFragment> opened = new ArrayList<>();
    /**
     * Only the fragment is kept; the other two arguments are ignored, so these tests say nothing
     * about them.
     */
    private final EditARouter.EditARouterListener listener = (fragment, isFuncFragment, needAnim) -> opened.add(fragment);

    @Before
    public void setUp() throws Exception {
        // The router is a single shared instance, so each test registers its own listener here
        // rather than once per class.
        EditARouter.getInstance().register(listener);
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the shared router would keep calling a finished test's listener while
        // later tests navigate.
        EditARouter.getInstance().unregister(listener);
    }

    @Test
    public void pathsOpenTheirScreenAtTheirLevel() {
        // A one-segment path opens its screen at level L1, as checked below.
        assertTrue(EditARouter.getInstance().build("/SmoothFragment").navigation());
        Bundle args = new Bundle();
        args.putString("k", "v");
        // With two segments the last names the screen, which gets level L2, keeps the whole path
        // as its url, and receives this same Bundle instance (assertSame, not just equal
        // contents).
        assertTrue(EditARouter.getInstance().build("/ToolsFragment/CutFragment").withBundle(args).navigation());

        assertEquals(2, opened.size());
        assertTrue(opened.get(0) instanceof SmoothFragment);
        assertEquals(EditARouter.ARouterLevel.ARouter_L1, opened.get(0).aRouterLevel);
        assertTrue(opened.get(1) instanceof CutFragment);
        assertEquals(EditARouter.ARouterLevel.ARouter_L2, opened.get(1).aRouterLevel);
        assertEquals("/ToolsFragment/CutFragment", opened.get(1).editARouterUrl);
        assertSame(args, opened.get(1).getArguments());
    }

    @Test
    public void backToToolsOpensTheGridFirstAndUnknownPathsOpenNothing() {
        // One navigation call with setBackToTools gives the listener two fragments: the Tools
        // grid, then the named tool.
        assertTrue(EditARouter.getInstance().build("/ToolsFragment/CutFragment").setBackToTools(true).navigation());
        assertEquals(2, opened.size());
        assertTrue(opened.get(0) instanceof ToolsFragment);
        assertTrue(opened.get(1) instanceof CutFragment);

        // An unknown screen name and an empty path both make navigation return false and add
        // nothing, so the count stays at 2.
        assertFalse(EditARouter.getInstance().build("/NoSuchFragment").navigation());
        assertFalse(EditARouter.getInstance().build("").navigation());
        assertEquals(2, opened.size());
    }
}
