package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.settle;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.waitPastClickGuard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MakeupMykitManageActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SkinToneFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SmoothFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditMenuComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.mykit.MyKitEffectScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editor's My Kit tab: the saved tools, the empty state, "manage", an entry opening its tool, My Kit as default. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyKitEditorTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        photo = photo(40, 60);
        MyKitManager.getInstance().clearBackup();
        MyKitManager.getInstance().loadFunctions();
    }

    private static List<String> kitRow(Activity activity) {
        return MyKitEffectScreenTest.kitRow(activity.findViewById(android.R.id.content));
    }

    @Test
    public void emptyKitThenManageAndOkShowsTheSavedTools() {
        MakeupEditActivity activity = open(photo);
        click(activity, R.id.btn_mykit);
        assertNotNull(screen(activity, MyKitMenuFragment.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_mykit_menu_empty).getVisibility());
        assertEquals(List.of(), kitRow(activity));
        // first visit: the tip points at "manage"
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(activity.getString(R.string.edit_mykit_manage_tip), ((TextView) tip.getContentView()).getText().toString());

        click(activity, R.id.btn_manage);
        Intent manage = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MakeupMykitManageActivity.class.getName(), manage.getComponent().getClassName());

        // the manager saved two tools and answers OK
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(new SmoothFunctionModel(), new SkinToneFunctionModel())));
        shadowOf(activity).receiveResult(manage, Activity.RESULT_OK, null);
        settle();
        assertEquals(Arrays.asList(activity.getString(R.string.edit_main_smooth),
                new SkinToneFunctionModel().getFunctionName(activity)), kitRow(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rv_mykit_menu_empty).getVisibility());
    }

    @Test
    public void kitEntryOpensItsToolAndTheKitCanBeTheDefaultMenu() {
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(new SmoothFunctionModel(), new SkinToneFunctionModel())));
        AppPreferences.saveDefaultSetting(RuntimeEnvironment.getApplication(), true);
        MakeupEditActivity activity = open(photo);
        settle();
        assertNotNull(screen(activity, MyKitMenuFragment.class));
        assertNull(screen(activity, EditMenuComponent.class));

        RecyclerView row = activity.findViewById(R.id.rv_mykit_menu);
        waitPastClickGuard();
        row.getChildAt(1).performClick();
        settle();
        assertNotNull(screen(activity, SkinFragment.class));
    }
}
