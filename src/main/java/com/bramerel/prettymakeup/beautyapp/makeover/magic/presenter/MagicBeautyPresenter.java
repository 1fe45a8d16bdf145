/*
 * Presents the Beauty Magic feature list and keeps the selected feature's values in step with the
 * view. Items come from BeautyMagicManager, one per id in FEATURES. The view drives selection by
 * position, and intensity, switch and skin-tone changes edit the selected or skin-tone item.
 * commitChange stores the items back to BeautyMagicManager, refreshes list and buttons and posts a
 * preview BitmapEvent unless the original is shown. bindView registers on EventBus and onDestroy
 * unregisters, so the two must be paired.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.magic.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.beautymagic.BeautyMagicManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BeautyMagicAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.MagicBeautyView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.BeautyMagicSkinToneView;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Beauty Magic's presenter: the feature list (ids 1..15, values from BeautyMagicManager), the
 * chosen feature, its intensity or on/off state or skin tone, preview and commit. The features'
 * look is rendered by the imaging SDK (its stand-in hands the photo through unchanged); a face is
 * required.
 */
public class MagicBeautyPresenter {

    /**
     * Bundle key for the selected list position, which survives activity recreation.
     */
    private static final String STATE_SELECTED = "magic_selected";
    /** Feature ids in list order. */
    private static final int[] FEATURES = {1, 2, 3, 4, 5, 8, 6, 7, 9, 10, 11, 12, 13, 14, 15};
    /**
     * The feature whose intensity encodes a skin-tone index rather than a strength.
     */
    private static final int SKIN_TONE_FEATURE = 13;
    /**
     * Six colours, so picker positions 0..5 map to intensities position/5.
     */
    private static final int[] SKIN_TONES = {Color.LTGRAY, Color.rgb(250, 224, 200), Color.rgb(238, 198, 160),
            Color.rgb(214, 166, 120), Color.rgb(182, 128, 86), Color.rgb(140, 94, 60)};

    private MagicBeautyView mView;
    private final List<BeautyMagicAdapter.BeautyMagicItem> mItems = new ArrayList<>();
    private BeautyMagicAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * -1 means no feature is chosen, and getSelectedItem then returns null.
     */
    private int mSelected = -1;
    private NativeBitmap mSource;
    /**
     * True only when the detector found at least one face in the source.
     */
    private boolean mEnable;
    /**
     * While true, previews are not posted, so the original stays on screen.
     */
    private boolean mOriginalShown;

    /**
     * EventBus throws if the same object is registered twice, so each bindView needs an onDestroy
     * before the next one.
     */
    public void bindView(MagicBeautyView view) {
        mView = view;
        EventBus.getDefault().register(this);
    }

    /** Reads the features and looks for a face in the photo. */
    public void init(Context context, Bundle savedState, MTGLSurfaceView surfaceView, NativeBitmap source) {
        mSource = source;
        initItems();
        if (savedState != null) {
            mSelected = savedState.getInt(STATE_SELECTED, -1);
        }
        // mEnable is worked out even without a view, so isEnable is right whether or not a view is
        // bound.
        FaceData faces = source == null ? null : FaceDetector.getInstance().detect(source);
        mEnable = faces != null && faces.getFaceCount() > 0;
        if (mView == null) {
            return;
        }
        // Without a source only onInitFailed is called; onInitFinish is skipped.
        if (source == null) {
            mView.onInitFailed();
            return;
        }
        if (!mEnable) {
            mView.showFaceDetectEmptyView();
        }
        mView.onInitFinish();
    }

    public void initItems() {
        // Items are built only once, so a second init keeps the values already edited.
        if (!mItems.isEmpty()) {
            return;
        }
        for (int id : FEATURES) {
            BeautyMagicAdapter.BeautyMagicItem item = BeautyMagicManager.getItem(id);
            // The feature id is stored in the item's visibility field; setSkinTone finds the
            // skin-tone item by it.
            item.visibility = id;
            mItems.add(item);
        }
        // The adapter may be bound before or after the items are filled; either order shows them.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BeautyMagicAdapter(mItems);
        // The screen moves its controls to the preset, then selects it by position (selectFeature).
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mView != null) {
                // true marks the change as coming from the user; resetFeatures passes false.
                mView.onBeautyChange(mItems.get(position), position, true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    public void scrollToPosition(int position) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public BeautyMagicAdapter.BeautyMagicItem getSelectedItem() {
        // The position is used as is, so it must be -1 or a valid index into mItems.
        return mSelected < 0 ? null : mItems.get(mSelected);
    }

    /** Chooses the feature at the given list position; the list shows it highlighted. */
    public void selectFeature(int position) {
        // Passing -1 clears both the selection and every highlight.
        mSelected = position;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).highlighted = i == position;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setIntensity(float intensity, boolean commit) {
        BeautyMagicAdapter.BeautyMagicItem item = getSelectedItem();
        if (item == null) {
            return;
        }
        item.intensity = intensity;
        // Zero intensity switches the feature off; 0.4, for example, sets intensity 0.4 and turns
        // it on.
        item.enabled = intensity != 0;
        // Without commit only the item changes: nothing is stored and no preview is posted.
        if (commit) {
            commitChange();
        }
    }

    public void setSwitchChecked(boolean checked) {
        BeautyMagicAdapter.BeautyMagicItem item = getSelectedItem();
        if (item == null) {
            return;
        }
        item.enabled = checked;
        commitChange();
    }

    /** Skin tones for the picker: "off" and five tones, the chosen one from intensity (0..1). */
    public BeautyMagicSkinToneView.SkinTones getSkinTones(float intensity) {
        // Example: intensity 0.5 gives round(2.5) = 3, the fourth colour; 2.0 gives 10, clamped to
        // 5, and -0.2 gives -1, clamped to 0.
        int selected = Math.max(0, Math.min(SKIN_TONES.length - 1, Math.round(intensity * (SKIN_TONES.length - 1))));
        return new BeautyMagicSkinToneView.SkinTones(SKIN_TONES, selected);
    }

    public void setSkinTone(int position, boolean commit) {
        // Works on the skin-tone item whatever feature is selected.
        for (BeautyMagicAdapter.BeautyMagicItem item : mItems) {
            if (item.visibility == SKIN_TONE_FEATURE) {
                // Inverse of getSkinTones: position 3 gives 0.6, which maps back to 3; position 0
                // turns the feature off.
                item.intensity = position / (float) (SKIN_TONES.length - 1);
                item.enabled = position > 0;
            }
        }
        if (commit) {
            commitChange();
        }
    }

    /** Shows the photo as the features now make it. */
    public void beginPreview() {
        // Skipped while the original is shown, so a compare view is not overwritten.
        if (mSource != null && !mOriginalShown) {
            EventBus.getDefault().post(new BitmapEvent(renderBitmap()));
        }
    }

    /** Keeps the features' values (for the next photo too) and refreshes the list and buttons. */
    public void commitChange() {
        // Items are stored before the view reads button and reset state, so those reflect the new
        // values.
        BeautyMagicManager.updateFromItems(mItems);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mView != null) {
            mView.updateButtonStatus();
            mView.updateResetButton();
        }
        beginPreview();
    }

    public boolean isEnable() {
        return mEnable;
    }

    public boolean canReset() {
        return BeautyMagicManager.hasChangesFromDefaults(mItems);
    }

    /** Back to the default values; onlyPaid resets only the paid features. */
    public void resetFeatures(boolean onlyPaid) {
        // Every item is changed in place; commitChange then stores and previews them.
        BeautyMagicManager.syncItemsFromDefaults(mItems, onlyPaid);
        commitChange();
        BeautyMagicAdapter.BeautyMagicItem item = getSelectedItem();
        if (item != null && mView != null) {
            // fromUser false tells the view to move its controls to the reset value of the
            // selected feature.
            mView.onBeautyChange(item, mSelected, false);
        }
    }

    public boolean hasPaidFeature() {
        for (BeautyMagicAdapter.BeautyMagicItem item : mItems) {
            // A paid feature counts only while it is switched on.
            if (item.showPurchaseBadge && item.enabled) {
                return true;
            }
        }
        return false;
    }

    /** The photo with the features applied (a new bitmap). */
    public NativeBitmap renderBitmap() {
        // Each call copies the source into a new bitmap; null without a source.
        return mSource == null ? null : mSource.copy();
    }

    public void setOriginalShown(boolean shown) {
        mOriginalShown = shown;
        if (mSource != null) {
            // Showing the original posts the source itself; hiding it posts a fresh copy.
            EventBus.getDefault().post(new BitmapEvent(shown ? mSource : renderBitmap()));
        }
    }

    public void saveState(Bundle outState) {
        // Only the selection is saved; feature values live in BeautyMagicManager.
        outState.putInt(STATE_SELECTED, mSelected);
    }

    /** Saving keeps the features' values as they are now. */
    public void reportSaved() {
        // Stores values only, with no list refresh or preview.
        BeautyMagicManager.updateFromItems(mItems);
    }

    /**
     * Runs on the main thread because it touches the adapter and view; a purchase can change
     * badges and button state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mView != null) {
            mView.updateButtonStatus();
        }
    }

    public void onDestroy() {
        // The view is dropped so later calls skip it; adapter and items stay.
        EventBus.getDefault().unregister(this);
        mView = null;
    }
}
