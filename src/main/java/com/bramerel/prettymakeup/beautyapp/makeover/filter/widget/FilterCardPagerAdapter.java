/*
 * Supplies a ViewPager with one ImageView page per FilterBeanV2, showing the filter's preview
 * image loaded through ImageLoader; each page's view is itself the key the pager tracks.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBeanV2;
import com.makeup.library.imageloader.ImageLoader;

import java.util.List;

/**
 * One preview page per filter of a store pack.
 */
public class FilterCardPagerAdapter extends PagerAdapter {
    private final List<FilterBeanV2> filters;
    private final Context context;

    public FilterCardPagerAdapter(List<FilterBeanV2> filters, Context context) {
        this.filters = filters;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives no pages rather than failing.
        return filters == null ? 0 : filters.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FilterBeanV2 filter = filters.get(position);
        if (filter.getPreviewUrl() != null) {
            // The loading icon serves as both placeholder and error image; a filter with no
            // preview URL shows it directly.
            ImageLoader.getInstance().loadImageWithPlaceholder(context, imageView, filter.getPreviewUrl(),
                    R.drawable.filter_store_preview_loading_icon, R.drawable.filter_store_preview_loading_icon);
        } else {
            imageView.setImageResource(R.drawable.filter_store_preview_loading_icon);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView added in instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }
}
