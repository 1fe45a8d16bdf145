/*
 * Builds nine color groups from four index-aligned tables: shade names, hex strings, base RGB and
 * the loop that joins them. For each index, the middle and light shades become the group's two
 * children, in that order, and the dark shade becomes the group color.
 */
@file:JvmName("ColorGroupFactory")

package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors

import android.graphics.Color

fun createColorGroups(): java.util.ArrayList<ColorsExpandableGroup> {
    val colorArrayGroups = java.util.ArrayList<ColorsExpandableGroup>()
    // 每个颜色三个色号   亮  中    暗
    val colors = arrayOf(arrayOf("R1", "R2", "R3"), arrayOf("C1", "C2", "C3"), arrayOf("B1", "B2", "B3"),
            arrayOf("Pu1", "Pu2", "Pu3"), arrayOf("F1", "F2", "F3"), arrayOf("Pi1", "Pi2", "Pi3"),
            arrayOf("O1", "O2", "O3"), arrayOf("Y1", "Y2", "Y3"), arrayOf("G1", "G2", "G3"))
    val red = arrayOf("#B44646", "#D92323", "#FF0000")
    val red1 = arrayOf("#3ECFD4", "#33E5EB", "#00F7FF")
    val red2 = arrayOf("#2660A5", "#1B6CCC", "#0075FF")
    val red3 = arrayOf("#830DBF", "#961FD2", "#AA00FF")
    val red4 = arrayOf("#C929C9", "#EA14EA", "#FF00FF")
    val red5 = arrayOf("#F2B0BB", "#F8BFC9", "#FFCDD6")
    val red6 = arrayOf("#D48F1A", "#ED9D15", "#FFA100")
    val red7 = arrayOf("#E9DA2A", "#F4E31B", "#FFEB00")
    val red8 = arrayOf("#116F11", "#008000", "#009600")

    // All three tables must have the same length, because the loop walks colors.indices and reads
    // colors1 and floats at the same index; a shorter table throws ArrayIndexOutOfBoundsException.
    val colors1 = arrayOf(red, red1, red2, red3, red4, red5, red6, red7, red8)
    // 每个颜色对应的rgb值
    val floats = arrayOf(arrayOf(255f, 0f, 0f), arrayOf(0f, 172f, 255f), arrayOf(0f, 0f, 255f),
            arrayOf(128f, 0f, 192f), arrayOf(255f, 0f, 255f), arrayOf(255f, 192f, 203f),
            arrayOf(255f, 128f, 0f), arrayOf(255f, 255f, 0f), arrayOf(0f, 128f, 0f))

    for (i in colors.indices) {
        val colors2 = java.util.ArrayList<ColorBean>()
        // All three shades of a group share one base RGB: index 1 gives (0, 172, 255) for C1, C2
        // and C3, while each shade keeps its own hex color.
        val color = floats[i]
        val rValue = color[0]
        val bValue = color[2]
        val gValue = color[1]
        //中
        val mColorBean = ColorBean(colors[i][1], 36)
        // The values are read as r, b, g but passed in r, g, b order, so each channel lands in its
        // right place.
        mColorBean.setRgb(rValue, gValue, bValue)
        // Color.parseColor throws IllegalArgumentException on a malformed hex string, which would
        // abort the whole build.
        mColorBean.setColor(Color.parseColor(colors1[i][1]))
        colors2.add(mColorBean)
        //亮
        val mColorBean1 = ColorBean(colors[i][0], 25)
        mColorBean1.setRgb(rValue, gValue, bValue)
        mColorBean1.setColor(Color.parseColor(colors1[i][0]))
        // Only the light shade starts out selected.
        mColorBean1.setSelected(true)
        colors2.add(mColorBean1)

        // The group gets an empty title.
        val group = ColorsExpandableGroup("", colors2)
        //暗
        val mColorBean2 = ColorBean(colors[i][2], 55)
        mColorBean2.setRgb(rValue, gValue, bValue)
        mColorBean2.setColor(Color.parseColor(colors1[i][2]))
        // The dark shade is not in the child list; it is held only as the group color.
        group.setGroupColor(mColorBean2)
        colorArrayGroups.add(group)

    }
    return colorArrayGroups
}
