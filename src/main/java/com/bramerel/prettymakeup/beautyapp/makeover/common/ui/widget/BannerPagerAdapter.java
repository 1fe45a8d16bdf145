/*
 * Feeds a ViewPager with one fragment per advert in the adapter's own list. setBanners replaces
 * the list and asks the pager to rebuild. getItem wraps the advert at that position in a
 * BannerPageFragment through its arguments, and the fragment reads it back when its view is made,
 * loads the picture and wires the tap to ActivityNavigator. Because getItemPosition answers
 * POSITION_NONE, every page fragment is recreated after each notifyDataSetChanged.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertBean;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.LinkValidator;
import com.makeup.library.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** One page per banner advert of the home screen. */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page positions index straight into this list, so getCount and getItem stay in step only
     * while it changes through setBanners.
     */
    private final List<AdvertBean> banners = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is resumed; the neighbouring pages the pager
        // keeps stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setBanners(List<AdvertBean> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; adding to it skips notifyDataSetChanged, so the pager
     * would not learn of the change.
     */
    public List<AdvertBean> getBanners() {
        return banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return BannerPageFragment.newInstance(banners.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // redraw every page when the banner list changes
        return POSITION_NONE;
    }

    /** A banner's picture; a tap follows its link (an app link in the app, else a web page). */
    public static class BannerPageFragment extends Fragment {

        private static final String KEY_BANNER = "banner";

        /**
         * The advert travels in the arguments bundle, which the fragment manager saves and
         * restores, so a recreated page still finds it; this needs AdvertBean to be Serializable.
         */
        static BannerPageFragment newInstance(AdvertBean banner) {
            Bundle args = new Bundle();
            args.putSerializable(KEY_BANNER, banner);
            BannerPageFragment fragment = new BannerPageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.item_home_banner, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            final AdvertBean banner = (AdvertBean) requireArguments().getSerializable(KEY_BANNER);
            ImageView image = view.findViewById(R.id.iv_home_banner);
            // With no advert the page keeps the layout's own image and gets no click handler.
            if (banner == null) {
                return;
            }
            ImageLoader.getInstance().display(requireContext(), image, banner.getAdPicture(),
                    R.drawable.bg_home_banner_placeholder, R.drawable.bg_home_banner_placeholder);
            image.setOnClickListener(v -> {
                // redirectUrl wins when both are set and buttonLink is the fallback, the reverse
                // of the pop-up's order.
                String link = !TextUtils.isEmpty(banner.getRedirectUrl()) ? banner.getRedirectUrl() : banner.getButtonLink();
                // getActivity is null once the fragment is detached, so a late tap does nothing.
                if (TextUtils.isEmpty(link) || getActivity() == null) {
                    return;
                }
                // Links LinkValidator accepts go to openLink, which resolves only screens of this
                // app; anything else opens in the in-app web page.
                if (LinkValidator.isValidLink(link)) {
                    ActivityNavigator.openLink(getActivity(), link);
                } else {
                    ActivityNavigator.openUrl(getActivity(), link);
                }
            });
        }
    }
}
