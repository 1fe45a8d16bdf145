package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye;

import android.widget.TextView;

import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl.HairDyeFineTuneLayer;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.view.HairDyeFineTuneCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseScrawlFragment;

/**
 * Hair color > Fine tune, opened from the hair screen: the brush adds hair to the hair screen's mask
 * and the eraser takes it away, over the hair screen's result, with undo and redo. The layer is set
 * up by the hair screen through its HairDyeFineTuneCallback; OK hands the layer's result (the brushed
 * mask) back to it instead of adding a step to the editor's history, and on leaving the hair screen
 * draws on the surface again.
 */
public class HairDyeFineTuneFragment extends BaseScrawlFragment<HairDyeFineTuneLayer> {

    private HairDyeFineTuneCallback mCallback;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_hair_dye_fine_tune;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        ((TextView) findViewById(R.id.top_title)).setText(R.string.makeup_fine_tune);
        findViewById(R.id.rl_btn_brush).setOnClickListener(v -> {
            clearIconStatus();
            mCurrentMode = Mode.SCRAWL_SEVERE;
            mScrawlGLTool.switchToScrawl();
        });
        mCallback = findBehavior(HairDyeFineTuneCallback.class);
        mScrawlGLTool = new HairDyeFineTuneLayer(mActivity, mGLSurfaceView, mUpShowView, mGLConfig);
        // eraser strokes are drawn as well as brush strokes
        mScrawlGLTool.setForceShow(true);
        mScrawlGLTool.loadBitmap(NativeBitmap.createBitmap(mCallback.getResultBitmap()), true);
        initGLTool();
        mCallback.initHairDyeFineTuneGLTools(mScrawlGLTool);
    }

    @Override
    protected boolean onInterceptSaveImg(NativeBitmap bitmap) {
        mCallback.updateResultBitmap(bitmap.getImage());
        return true;
    }

    @Override
    protected void fragmentDismissAnim() {
        super.fragmentDismissAnim();
        // OK and cancel have handed the surface back to the editor's own tool
        mCallback.resetOpenGLStatus();
    }
}
