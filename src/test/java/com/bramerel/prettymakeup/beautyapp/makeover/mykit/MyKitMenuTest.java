package com.bramerel.prettymakeup.beautyapp.makeover.mykit;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.component.mvp.fragment.config.ConfigClassFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MakeupMykitManageActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SmoothFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SmoothFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SmoothFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.meitu.library.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor's My Kit row: the saved tools, the empty state, "manage", and where an entry goes.
 * (The editor puts the row in its bottom bar; it is hosted on its own here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyKitMenuTest {

    /** The editor's entries of the app's registry (ConfigClassFactoryImpl) the routes use, while it does not compile yet. */
    public static final class EditorKitRegistry extends ConfigClassFactory {
        @Override
        public void initClzMap() {
            mComponentWrappers.put(MyKitMenuFragment.class, MyKitMenuFragmentConfig.class);
            mComponentWrappers.put(SmoothFragment.class, SmoothFragmentConfig.class);
            mComponentWrappers.put(MyKitFilterComponent.class, MyKitFilterComponentConfig.class);
            mComponentWrappers.put(MyKitMakeupComponent.class, MyKitMakeupComponentConfig.class);
            ArrayList<Class<?>> list = new ArrayList<>();
            list.add(MyKitMenuFragment.class);
            list.add(SmoothFragment.class);
            list.add(MyKitFilterComponent.class);
            list.add(MyKitMakeupComponent.class);
            mCompontents.put(EditContainerConfig.class, list);
        }
    }

    private boolean installed;
    private final List<BaseEditFragment> opened = new ArrayList<>();
    private final EditARouter.EditARouterListener editor = (fragment, isFuncFragment, needAnim) -> opened.add(fragment);

    @Before
    public void setUp() throws Exception {
        installed = PayTestSupport.installRegistry(new EditorKitRegistry());
        MyKitManager.getInstance().clearBackup();
        MyKitManager.getInstance().loadFunctions();
        EditARouter.getInstance().register(editor);
    }

    @After
    public void tearDown() throws Exception {
        EditARouter.getInstance().unregister(editor);
        if (installed) {
            PayTestSupport.dropRegistry();
        }
    }

    private static MyKitMenuFragment showMenu(FragmentActivity activity) {
        MyKitMenuFragment menu = new MyKitMenuFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        idleUntil(() -> true);
        return menu;
    }

    private static List<String> rowNames(MyKitMenuFragment menu) {
        RecyclerView row = menu.requireView().findViewById(R.id.rv_mykit_menu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_mykit_item_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void emptyKitShowsPlaceholderManageOpensTheManagerAndOkReloadsTheRow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyKitMenuFragment menu = showMenu(activity);
        View empty = menu.requireView().findViewById(R.id.rv_mykit_menu_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(List.of(), rowNames(menu));
        assertEquals(View.VISIBLE, menu.requireView().findViewById(R.id.btn_manage).getVisibility());

        menu.requireView().findViewById(R.id.btn_manage).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MakeupMykitManageActivity.class.getName(), manage.getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().getBoolean("is_first_show_mykit_manage", true));

        // the manager saved two tools and answers OK
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(
                new SmoothFunctionModel(), new FilterFunctionModel("101", "Rose", 0, null, null))));
        shadowOf(activity).receiveResult(manage, Activity.RESULT_OK, null);
        idleUntil(() -> true);
        assertEquals(Arrays.asList(activity.getString(R.string.edit_main_smooth), "Rose"), rowNames(menu));
        assertEquals(View.INVISIBLE, empty.getVisibility());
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
