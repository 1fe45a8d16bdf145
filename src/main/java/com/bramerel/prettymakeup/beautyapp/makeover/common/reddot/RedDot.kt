/*
 * Defines a tree of red-dot marker types grouped under areas such as makeup, filters, beauty and
 * tools; because Kotlin is-checks against an outer class match every class nested beneath it, a
 * marker can be tested by its exact type or by any ancestor.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.reddot

open class RedDot {

    open class Makeup : RedDot() {
        /**
         * Only NewMakeup and NewFilterPackage carry a value; every other marker is told apart
         * solely by its type.
         */
        class NewMakeup(val makeupName: String) : Makeup()
    }

    open class Filter : RedDot() {
        class NewFilterPackage(val packName: String) : Filter()
    }

    open class MyKit : RedDot()

    open class PictureQualitySetting : RedDot() {
        open class PictureQualityPro : PictureQualitySetting()
    }

    open class VipIcon : RedDot()

    open class DotBeauty : RedDot() {

        open class HairDye : DotBeauty()

        open class BeautyMagic : DotBeauty() {
            open class RedEyeFix : BeautyMagic()
            open class FaceWidth : BeautyMagic()
            open class LipSize : BeautyMagic()
            open class Chin : BeautyMagic()
            open class NoiseSize : BeautyMagic()
            open class Contouring : BeautyMagic()
        }

        open class Sculpt : DotBeauty() {
            /**
             * Eyebrow, Crop45, Crop54, SmartSelect and the two value carriers are final, so they
             * cannot be subclassed further.
             */
            class Eyebrow : Sculpt()
        }

    }

    open class TakePhotoSound : RedDot()

    open class DotTools : RedDot() {
        open class Enhance : DotTools()
        open class Prism : DotTools()

        open class DotCrop : DotTools() {
            class Crop45 : DotCrop()
            class Crop54 : DotCrop()
        }

        open class DotBokeh : DotTools() {
            class SmartSelect : DotBokeh()
        }
    }

}
