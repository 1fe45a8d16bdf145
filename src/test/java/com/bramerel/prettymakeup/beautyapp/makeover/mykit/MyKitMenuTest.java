package com.bramerel.prettymakeup.beautyapp.makeover.mykit;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;


import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SmoothFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SmoothFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where a My Kit entry goes: a tool by its route, a filter or makeup look to its kit screen with the
 * entry's bean (the row hosted on its own; MyKitEditorTest has it in the editor).
 */
@RunWith(RobolectricTestRunner.class)
public class MyKitMenuTest {

    private final List<BaseEditFragment> opened = new ArrayList<>();
    private final EditARouter.EditARouterListener editor = (fragment, isFuncFragment, needAnim) -> opened.add(fragment);

    @Before
    public void setUp() throws Exception {
        MyKitManager.getInstance().clearBackup();
        MyKitManager.getInstance().loadFunctions();
        EditARouter.getInstance().register(editor);
    }

    @After
    public void tearDown() throws Exception {
        EditARouter.getInstance().unregister(editor);
    }

    private static MyKitMenuFragment showMenu(FragmentActivity activity) {
        MyKitMenuFragment menu = new MyKitMenuFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        idleUntil(() -> true);
        return menu;
    }

    @Test
    public void eachEntryOpensItsToolOrItsKitScreen() {
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(new SmoothFunctionModel(),
                new FilterFunctionModel("101", "Rose", 0, null, null), new MakeupFunctionModel("2", "Party", 0, null))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyKitMenuFragment menu = showMenu(activity);
        RecyclerView row = menu.requireView().findViewById(R.id.rv_mykit_menu);
        for (int i = 0; i < 3; i++) {
            row.getChildAt(i).performClick();
        }
        assertEquals(3, opened.size());
        assertSame(SmoothFragment.class, opened.get(0).getClass());
        assertEquals(EditARouter.ARouterLevel.ARouter_L1, opened.get(0).aRouterLevel);

        assertSame(MyKitFilterComponent.class, opened.get(1).getClass());
        FilterBean rose = opened.get(1).getArguments().getParcelable("tag_mykit_filter_bean");
        assertEquals(101, rose.getFilterId());
        assertEquals(1, opened.get(1).getArguments().getInt("tag_mykit_data_position"));

        assertSame(MyKitMakeupComponent.class, opened.get(2).getClass());
        assertEquals(2, opened.get(2).getArguments().getInt(MyKitMakeupComponent.TAG_MYKIT_MAKEUP_ID));
        MakeupBean party = (MakeupBean) opened.get(2).getArguments().getSerializable("tag_mykit_makeup_bean");
        assertNotNull(party);
        assertEquals(3, opened.get(2).getArguments().getInt("tag_mykit_data_count"));
    }

    @Test
    public void anEntryWhoseFilterIsGoneOpensNothing() {
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(
                new FilterFunctionModel("9999", "Gone", 0, null, null))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyKitMenuFragment menu = showMenu(activity);
        RecyclerView row = menu.requireView().findViewById(R.id.rv_mykit_menu);
        row.getChildAt(0).performClick();
        assertEquals(List.of(), opened);
    }
}
