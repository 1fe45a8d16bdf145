/*
 * Picks camera preview, default and picture sizes from lists of candidate sizes, within limits set
 * by a size mode, a target ratio and whether ViewUtil.getMemorySizeMb() is below 1024.
 * choosePreviewSize and chooseDefaultSize give upper and lower bounds on the product a*b.
 * selectPictureSize and findBestPreviewSize filter candidates against those bounds and against the
 * product a_2.j()*a_2.i(). selectPictureSize changes both lists it is given: it removes preview
 * sizes and reorders picture sizes. resolvePictureSize and resolvePreviewSize instead pass ratios
 * to SizeMatcher and fall back to 640x480.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

import com.makeup.library.common.util.t;
import com.meitu.library.application.BaseApplication;
import com.meitu.library.camera.MTCamera;
import com.meitu.library.d.g.a_2;
import com.meitu.library.util.Debug.Debug;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CameraSizeUtil {
    /**
     * Only MODE_NORMAL is tested for; any other value, MODE_WIDE included, takes the wide
     * branches.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_WIDE = 1;

    /**
     * Tag passed with each sortSize log line.
     */
    public static final String EMPTY_TAG = "";

    public @interface SizeMode {
    }

    /**
     * Upper bound on a*b. In normal mode the ratio picks whichever of 4:3 and 16:9 is nearer: 1.5
     * is 0.167 from 4:3 and 0.278 from 16:9, so it gets 800x600 or 960x720. Wide mode ignores the
     * ratio.
     */
    public static MTCamera.q choosePreviewSize(float ratio, @SizeMode int mode) {
        if (mode == MODE_NORMAL) {
            if (Math.abs(ratio - 4f / 3f) < Math.abs(ratio - 16f / 9f)) { //采用的是4:3的预览尺寸
                return (ViewUtil.getMemorySizeMb() < 1024) ? new MTCamera.q(800, 600) : new MTCamera.q(960, 720);
            } else {
                return (ViewUtil.getMemorySizeMb() < 1024) ? new MTCamera.q(864, 480) : new MTCamera.q(960, 540);
            }
        } else {
            return (ViewUtil.getMemorySizeMb() < 1024) ? new MTCamera.q(960, 720) : new MTCamera.q(1440, 1080);
        }
    }

    /**
     * Lower bound on a*b; both modes give 640x480 at 1024 MB or more.
     */
    public static MTCamera.q chooseDefaultSize(@SizeMode int mode) {
        if (mode == MODE_NORMAL) {
            return (ViewUtil.getMemorySizeMb() < 1024) ? new MTCamera.q(480, 360) : new MTCamera.q(640, 480);
        } else {
            return (ViewUtil.getMemorySizeMb() < 1024) ? new MTCamera.q(540, 420) : new MTCamera.q(640, 480);
        }
    }

    public static MTCamera.o selectPictureSize(List<MTCamera.o> pictureSizes, List<MTCamera.q> previewSizes, float ratio, float approxRatio, @SizeMode int sizeMode) {
        MTCamera.o bestSize = null;
        if (pictureSizes == null || pictureSizes.isEmpty()) {
            return bestSize;
        }

        MTCamera.r previewUpperLimitSize = choosePreviewSize(ratio, sizeMode);
        MTCamera.r previewLowerLimitSize = chooseDefaultSize(sizeMode);

        // Collects for removal every preview size whose a*b exceeds the a_2 product or the upper
        // bound, or falls below the lower bound. The caller's previewSizes list then loses them.
        List<MTCamera.q> validPreviewSizes = new ArrayList<>();
        for (MTCamera.q previewSize : previewSizes) {
            // 超过屏幕分辨率或不在上下限之间的预览尺寸都要移除
            if (previewSize.a * previewSize.b > a_2.j() * a_2.i()
                    || previewSize.b * previewSize.a > previewUpperLimitSize.b * previewUpperLimitSize.a
                    || previewSize.b * previewSize.a < previewLowerLimitSize.b * previewLowerLimitSize.a) {
                validPreviewSizes.add(previewSize);
            }
        }
        if (!validPreviewSizes.isEmpty()) {
            previewSizes.removeAll(validPreviewSizes);
        }

        // 这里将图片尺寸拍过序，方便变大后找最佳尺寸
        sortAndFilterSizes(pictureSizes, ratio, approxRatio);
        // The tolerance starts at 0.0001 and grows by 0.0005 after each pass, so a picture size
        // whose a/b is 0.002 off ratio is first accepted on the fifth pass, at 0.0021. Passing
        // sizes are tried in sorted order, so the first one with a matching preview size wins.
        float tolerance = 0.0001f;
        // Records whether any picture size failed the ratio check on this pass; if none did, the
        // loop ends, possibly with null.
        boolean sizeLeftOut;
        do {
            sizeLeftOut = false;
            for (MTCamera.o pictureSize : pictureSizes) {
                // 这里去除尺寸比表面略有差异的尺寸，只用比例一样的尺寸
                float newRatio = (float) pictureSize.a / pictureSize.b;
                if (Math.abs(ratio - newRatio) < tolerance) {
                    boolean isFound = false;
                    // Compares b/a on both sides, using isRatioClose's fixed 0.001 threshold
                    // rather than the widening tolerance.
                    for (MTCamera.r size : previewSizes) {
                        //在预览尺寸中寻找比例相同的预览尺寸
                        if (isRatioClose((float) size.b / size.a, (float) pictureSize.b / pictureSize.a)) {
                            isFound = true;
                            break;
                        }
                    }
                    if (isFound) {
                        bestSize = pictureSize;
                        break;
                    }
                } else {
                    sizeLeftOut = true;
                }
            }
            //这里如果通过的不多，就把限制改均衡点以下一点点试试效果
            tolerance += 0.0005;
            // Once every picture size is within the tolerance, widening it further finds nothing new.
        } while (bestSize == null && sizeLeftOut);


        // Null when pictureSizes is null or empty, or when no ratio-matching candidate has a
        // preview size of the same ratio.
        return bestSize;
    }

    /**
     * 选择最佳的照片尺寸
     */
    public static MTCamera.o resolvePictureSize(MTCamera.h host) {
        MTCamera.c_2 postion = host.n();
        boolean isBackCamera = MTCamera.d_2.a == postion;
        // The start ratio is 16:9 when n() equals MTCamera.d_2.a, otherwise 4:3.
        float standRatio = isBackCamera ? 16f / 9f : 4f / 3f;
        // The 16:9 start drops to 4:3 when SizeMatcher.b on l() returns a size more than 0.05 off
        // 16:9; 1280x960 (1.333) is 0.444 off. A null result keeps 16:9.
        if (isBackCamera) {
            MTCamera.r size = SizeMatcher.b(host.l(), standRatio);
            if (size != null) {
                float realRatio = (size.a * 1f / size.b);
                if (Math.abs(standRatio - realRatio) > 0.05f) {
                    standRatio = 4f / 3f;
                }
            }
        }
        MTCamera.o o = SizeMatcher.a(host.o(), standRatio);
        // Falls back to 640x480 when SizeMatcher.a yields null.
        if (o == null) {
            return new MTCamera.o(640, 480);
        }
        return o;
    }

    /**
     * 根据图片尺寸选择对应比例的预览尺寸
     */
    public static MTCamera.q resolvePreviewSize(MTCamera.h cameraProxy, MTCamera.o pictrueSize) {
        // Without a picture size, 640x480 is returned and no lookup is made.
        if (pictrueSize == null) {
            return new MTCamera.q(640, 480);
        }
        // The preview lookup follows the picture's a/b, for example 1.333 for 4000x3000.
        float adaptRatio = pictrueSize.a * 1f / pictrueSize.b;
        return SizeMatcher.b(cameraProxy.l(), adaptRatio);
    }

    public static MTCamera.q findBestPreviewSize(List<MTCamera.q> sizes, float ratio, @SizeMode int sizeMode) {
        MTCamera.q previewSize = null;
        // 这里限定预览尺寸的最高分辨率，允许的范围内，默认选择比例和屏幕一致的最大分辨率
        MTCamera.r previewUpperLimitSize = choosePreviewSize(ratio, sizeMode);
        MTCamera.r previewLowerLimitSize = chooseDefaultSize(sizeMode);
        boolean isFound = false;
        // Scans from the end of the list. This strict pass also needs a and b to be multiples of
        // 16: with 2048 MB, normal mode and ratio 16:9 the bounds are 960x540 and 640x480, and
        // 960x540 is in range, but 540 % 16 is 12, so it fails here.
        for (int i = sizes.size() - 1; i >= 0; i--) {
            previewSize = sizes.get(i);
            if (previewSize.b * previewSize.a <= previewUpperLimitSize.b * previewUpperLimitSize.a
                    && previewSize.b * previewSize.a >= previewLowerLimitSize.b * previewLowerLimitSize.a
                    //预览尺寸不能超过屏幕分辨率
                    && previewSize.b * previewSize.a <= a_2.j() * a_2.i()
                    && isRatioClose((float) previewSize.a / previewSize.b, ratio)
                    && isSixteenAligned(previewSize)) {
                isFound = true;
                break;
            }
        }

        // The relaxed pass keeps only the upper bound and the ratio, so 960x540 from the example
        // above is accepted.
        if (!isFound) {
            for (int i = sizes.size() - 1; i >= 0; i--) {
                previewSize = sizes.get(i);
                if (previewSize.b * previewSize.a <= previewUpperLimitSize.b * previewUpperLimitSize.a && isRatioClose((float) previewSize.a / previewSize.b, ratio)) {
                    isFound = true;
                    break;
                }
            }
        }

        // With no match in either pass, the first element is returned regardless of bounds or
        // ratio.
        if (previewSize == null || !isFound) {
            previewSize = sizes.get(0);
        }
        return previewSize;
    }

    /*
     * 按面积从大到小排序，并把适配比例后过小的尺寸移到列表末尾
     */
    private static void sortAndFilterSizes(List<MTCamera.o> imageSizes, float ratio,
                                           float approxRatio) {
        // Orders by a*b, largest first, because compare sets the second argument's product against
        // the first's.
        Collections.sort(imageSizes, new Comparator<MTCamera.o>() {

            @Override
            public int compare(MTCamera.o s2, MTCamera.o s1) {
                return s2 == null || s1 == null ? 1 : Integer.compare(s1.a * s1.b, s2.a * s2.b);

            }
        });

        // Sizes whose fitSizeAspectMax result is below ImageSizeHelper's minimum are pulled out.
        // Inserting each at index 0 reverses them, so they rejoin at the end smallest first.
        int minPreviewSize = ImageSizeHelper.getMinPreviewSize(BaseApplication.a());
        final List<MTCamera.o> smailRatioSizes = new LinkedList<>();
        for (final Iterator<MTCamera.o> iterator = imageSizes.iterator(); iterator.hasNext(); ) {
            MTCamera.o next = iterator.next();
            Debug.h(EMPTY_TAG, "sortSize:" + next.a + "," + next.b);
            if (fitSizeAspectMax(next, ratio, approxRatio) < minPreviewSize) {
                iterator.remove();
                smailRatioSizes.add(0, next);
            }
        }

        imageSizes.addAll(smailRatioSizes);
    }

    /**
     * Crops the size to ratio and then to approxRatio, each time t.a reports false for the two
     * ratios, and returns the longer side. For 4000x3000 and ratio 16:9, 4000 is not above
     * 1.778*3000, so height becomes round(4000/1.778)=2250, giving 4000x2250 before the second
     * crop.
     */
    private static int fitSizeAspectMax(MTCamera.o size, float ratio, float approxRatio) {
        int width = size.a;
        int height = size.b;
        float newRatio = size.a * 1.0f / size.b * 1.0f;
        if (!t.a(newRatio, ratio)) {
            if (width > ratio * height) {
                width = Math.round(ratio * height);
            } else {
                height = Math.round(width / ratio);
            }
        }

        newRatio = width * 1.0f / height * 1.0f;
        if (!t.a(newRatio, approxRatio)) {
            if (width > approxRatio * height) {
                width = Math.round(approxRatio * height);
            } else {
                height = Math.round(width / approxRatio);
            }
        }
        return Math.max(width, height);
    }

    private static boolean isRatioClose(float ratio, float target) {
        // This fixed 0.001 threshold is far tighter than the 0.05 used in resolvePictureSize.
        return Math.abs(ratio - target) < 0.001;
    }

    private static boolean isSixteenAligned(MTCamera.r size) {
        // A null size counts as not aligned.
        if (size == null) {
            return false;
        } else if (size.a % 16 != 0 || size.b % 16 != 0) {
            return false;
        } else {
            return true;
        }
    }
}
