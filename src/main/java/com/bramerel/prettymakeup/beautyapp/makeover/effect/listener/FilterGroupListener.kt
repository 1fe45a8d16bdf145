/*
 * Callback pair for a FilterGroup being added or removed; either may receive null.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.effect.listener

import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup

interface FilterGroupListener {
    fun onFilterGroupAdded(filterGroup: FilterGroup?)

    fun onFilterGroupRemoved(filterGroup: FilterGroup?)
}
