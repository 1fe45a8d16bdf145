/*
 * Three-page onboarding pager. initData marks the guide as shown and builds three models (first,
 * normal, last). It makes one fragment per model and gives them to the pager adapter. A page
 * listener switches the three indicator dots and restarts the animation of pages coming into view.
 * Fragments report a skip through GuideCallback, which finishes the activity. Back presses are
 * ignored, so skipping is the only way out.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.makeup.library.common.ui.BaseFragmentActivity;
import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.FeatureGuideModel;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;

import java.util.ArrayList;

public class MakeupFeatureGuideActivity extends BaseFragmentActivity implements GuideCallback {

    /**
     * Order matters: createFragments reads indexes 0, 1 and 2, so it must run after the three
     * models are added.
     */
    private ArrayList<FeatureGuideModel> guideModels = new ArrayList<>();
    private ImageView pointView1;
    private ImageView pointView2;
    private ImageView pointView3;
    /**
     * The three fragments are kept so the page listener can call restart(); createFragments
     * assigns them before the adapter is attached.
     */
    private FeatureGuideFragment firstFragment;
    private FeatureGuideFragment secondFragment;
    private FeatureGuideFragment thirdFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feture_guide;

    }

    @Override
    protected void initWidgets() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The shown flag is saved as soon as the guide opens, before any page is viewed.
        AppPreferences.setFeatureGuideShown(this, true);
        // Each model holds a raw resource, a button label, content text and its place in the
        // sequence; only the last page uses a different label from "skip".
        FeatureGuideModel sculptModel = new FeatureGuideModel(R.raw.onboarding_sculpt_new, R.string.skip, R.string.feature_guide_content_sculpt, FeatureGuideModel.Timeline.FIRST);
        guideModels.add(sculptModel);
        FeatureGuideModel firmModel = new FeatureGuideModel(R.raw.onboarding_firm_new, R.string.skip, R.string.feature_guide_content_firm, FeatureGuideModel.Timeline.NORMAL);
        guideModels.add(firmModel);
        FeatureGuideModel bokenModel = new FeatureGuideModel(R.raw.onboarding_bokeh_new, R.string.create_your_perfect_photo, R.string.feature_guide_content_boken, FeatureGuideModel.Timeline.LAST);
        guideModels.add(bokenModel);

        // One dot per page; the selected page shows the gray drawable and the others white.
        pointView1 = findViewById(R.id.v_point_1);
        pointView2 = findViewById(R.id.v_point_2);
        pointView3 = findViewById(R.id.v_point_3);

        ViewPager viewPager = findViewById(R.id.vp_feature_guide);
        MakeupFeatureGuideActivity.FeatureGuidePagerAdapter adapter = new MakeupFeatureGuideActivity.
                FeatureGuidePagerAdapter(getSupportFragmentManager());
        adapter.setFragments(createFragments());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                LogUtil.log("xxx", "po" + i + ",positionOffset" + positionOffset);
                // Restart the neighbouring page's animation as it scrolls into view
                if (i == 0 && positionOffset < 0.5f) {
                    secondFragment.restart();
                } else if (i == 1) {
                    if (positionOffset < 0.5f) {
                        thirdFragment.restart();
                    } else if (positionOffset > 0.5f) {
                        firstFragment.restart();
                    }
                } else if (i == 2 && positionOffset > 0.5f) {
                    secondFragment.restart();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 exist, so the default branch does nothing.
                switch (position) {
                    case 0:
                        pointView1.setImageResource(R.drawable.bg_circle_gray_guide2);
                        pointView2.setImageResource(R.drawable.bg_circle_white_guide2);
                        pointView3.setImageResource(R.drawable.bg_circle_white_guide2);
                        firstFragment.restart();
                        break;
                    case 1:
                        pointView1.setImageResource(R.drawable.bg_circle_white_guide2);
                        pointView2.setImageResource(R.drawable.bg_circle_gray_guide2);
                        pointView3.setImageResource(R.drawable.bg_circle_white_guide2);
                        secondFragment.restart();
                        break;
                    case 2:
                        pointView1.setImageResource(R.drawable.bg_circle_white_guide2);
                        pointView2.setImageResource(R.drawable.bg_circle_white_guide2);
                        pointView3.setImageResource(R.drawable.bg_circle_gray_guide2);
                        thirdFragment.restart();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SystemClock.currentThreadTimeMillis is the calling thread's CPU time, not the wall-clock
        // time since launch.
        LogUtil.log("", "app start times:" + SystemClock.currentThreadTimeMillis());
    }

    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        firstFragment = FeatureGuideFragment.newInstance(guideModels.get(0));
        secondFragment = FeatureGuideFragment.newInstance(guideModels.get(1));
        thirdFragment = FeatureGuideFragment.newInstance(guideModels.get(2));

        firstFragment.setListener(this);
        secondFragment.setListener(this);
        thirdFragment.setListener(this);

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        return fragments;
    }

    @Override
    public void onSkip() {
        finish();
    }

    /**
     * Empty on purpose: back does nothing, leaving onSkip as the exit.
     */
    @Override
    public void onBackPressed() {
    }

    class FeatureGuidePagerAdapter extends FragmentPagerAdapter {
        public FeatureGuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Set through setFragments. getCount treats null as zero pages, but getItem assumes the
         * list is set.
         */
        ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Builds the tag format FragmentPagerAdapter gives its fragments, so a page's fragment can
         * be found by tag; with the default getItemId, viewId 7 and id 2 give
         * "android:switcher:7:2".
         */
        public String makeFragmentTag(int viewId, int id) {
            return "android:switcher:" + viewId + ":" + getItemId(id);
        }
    }
}
