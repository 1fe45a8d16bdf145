/*
 * Builds the list of filters the strip offers: every filter of every group from FilterRepository,
 * with the original filter taken out.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filters.data;

import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;

import java.util.ArrayList;

/**
 * The filters the strip offers (shipped and downloaded), in strip order.
 */
public class FilterDataHelper {

    public static ArrayList<FilterBean> getFilterBeans() {
        ArrayList<FilterBean> filters = FilterRepository.getFilters(FilterRepository.getFilterGroups());
        // ArrayList.remove(Object) drops only the first element equal to the original filter; if
        // none matches, the list comes back unchanged.
        filters.remove(FilterRepository.getFilterById(FilterGroupBean.ORIGINAL_FILTER_ID));
        return filters;
    }
}
