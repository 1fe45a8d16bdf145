/*
 * Once its view exists, asks the server for the feature lab, then shows the empty text or fills a
 * linear list with one code-built text row per demo.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.featurelab.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.FeatureLab
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback
import com.makeup.library.http.DataModel

/**
 * The feature lab: the demos the server lists, one row each with its state.
 */
class FeatureLabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feature_lab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BusinessRequests.fetchFeatureLab(object : DataModelCallback<FeatureLab>() {
            override fun onResult(success: Boolean, code: String?, message: String?, dataModel: DataModel<FeatureLab>?) {
                // Skips a late answer arriving after the fragment was detached, where
                // requireContext and getString would throw.
                if (!isAdded) {
                    return
                }
                val demos = dataModel?.data?.featureDemoInfos
                // A failed request, a null body or an empty list all end here; the list is left
                // untouched.
                if (!success || demos.isNullOrEmpty()) {
                    view.findViewById<TextView>(R.id.feature_lab_empty_tv).visibility = View.VISIBLE
                    return
                }
                val list = view.findViewById<LinearLayout>(R.id.feature_lab_list_ll)
                // Clears earlier rows so the list holds only this answer's demos.
                list.removeAllViews()
                for (demo in demos) {
                    val row = TextView(requireContext())
                    // Status 1 picks the on string, any other value the off one; the demo name is
                    // its format argument.
                    row.text = getString(if (demo.status == 1) R.string.feature_lab_demo_on else R.string.feature_lab_demo_off,
                            demo.featureDemoName)
                    // Padding is in pixels, not dp.
                    row.setPadding(0, 16, 0, 16)
                    list.addView(row)
                }
            }
        })
    }
}
