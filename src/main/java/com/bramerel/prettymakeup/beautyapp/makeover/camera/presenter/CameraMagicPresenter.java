/*
 * Builds the fixed list of five camera beauty toggles and applies a tap on one of them.
 * loadMagicItems fills the items list inherited from MagicPresenter in a set order and lets
 * BeautyMagicManager fill in each item's saved state. onItemSelected, reached through
 * MagicPresenter's click handler, changes the tapped item, writes the new value to CameraPrefs,
 * and passes the value read back from CameraPrefs to the view.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.beautymagic.BeautyMagicManager;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.CameraBeautyView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.CameraMagicAdapter;

import java.util.List;

public class CameraMagicPresenter extends MagicPresenter<CameraBeautyView, CameraMagicPresenter.CameraMagicItem, CameraMagicAdapter> {

    // Item types: 1 smooth, 11 brighten, 10 whiten, 13 skin tone, 7 dark circle
    public void loadMagicItems(Context context) {
        // Clearing first keeps a repeat call from doubling the list to ten items.
        items.clear();
        // The loop position sets the display order; the switch only maps each position to the type
        // code stored in visibility.
        for (int i = 0; i < 5; i++) {
            CameraMagicItem item = new CameraMagicItem();
            switch (i) {
                case 0:
                    item.visibility = 1;
                    break;
                case 1:
                    item.visibility = 11;
                    break;
                case 2:
                    item.visibility = 10;
                    break;
                case 3:
                    item.visibility = 13;
                    break;
                case 4:
                    item.visibility = 7;
                    break;
                default:
                    break;
            }
            BeautyMagicManager.fillItemState(context, item);
            items.add(item);
        }
    }

    @Override
    protected void onItemSelected(CameraMagicItem t, int position) {
        int type = t.visibility;
        // Computed up front for the three on/off types; the two level types ignore it.
        boolean result = !t.enabled;
        switch (type) {
            case 1:
                // Smooth steps through six levels and wraps, e.g. 5 becomes (5+1)%6 = 0; the view
                // gets the level read back from preferences, not the local index.
                t.skinToneIndex = (t.skinToneIndex + 1) % 6;
                CameraPrefs.setSmoothLevel(activity, t.skinToneIndex);
                getView().onSmoothChange(CameraPrefs.getSmoothLevel(activity));
                break;
            case 10:
                t.enabled = result;
                CameraPrefs.setWhitenOn(activity, t.enabled);
                getView().onWhitenChange(CameraPrefs.getWhiten(activity));
                break;
            case 11:
                t.enabled = result;
                CameraPrefs.setBrightenOn(activity, t.enabled);
                getView().onBrightenChange(CameraPrefs.getBrighten(activity));
                break;
            case 13:
                // Skin tone uses the same skinToneIndex field but cycles through three values: 0,
                // 1, 2, then back to 0.
                t.skinToneIndex = (t.skinToneIndex + 1) % 3;
                CameraPrefs.setSkinTone(activity, t.skinToneIndex);
                getView().onSkinToneChange(CameraPrefs.getSkinTone(activity));
                break;
            case 7:
                t.enabled = result;
                CameraPrefs.setDarkCircleOn(activity, t.enabled);
                getView().onDarkCircleChange(CameraPrefs.getDarkCircle(activity));
                break;
            default:
                break;

        }
        // Runs for every tapped type, including unmatched ones, and passes the application context
        // rather than the activity.
        BeautyMagicManager.updateItemState(BaseApplication.getApplication(), type, true);
    }

    @Override
    protected CameraMagicAdapter createAdapter(@Nullable List<CameraMagicItem> items) {
        return new CameraMagicAdapter(R.layout.magic_item, items);
    }

    /**
     * Adds the level index used by the two cycling types on top of the shared view state.
     */
    public static class CameraMagicItem extends MagicFragment.ViewState {
        public int skinToneIndex = 0;
    }

}
