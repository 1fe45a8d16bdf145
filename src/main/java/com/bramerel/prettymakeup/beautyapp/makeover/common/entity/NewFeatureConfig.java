/*
 * Serializable new-feature config: a version string with its list of feature entries.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import java.io.Serializable;
import java.util.List;

public class NewFeatureConfig implements Serializable {
    public String version;
    public List<NewFeatureModel> newFeatures;
}
