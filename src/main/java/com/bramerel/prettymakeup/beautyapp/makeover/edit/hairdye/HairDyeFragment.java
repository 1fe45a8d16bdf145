package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meitu.core.types.FaceData;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.d.g.a_2;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl.HairDyeFineTuneLayer;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl.HairDyeTuneController;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model.HairDyeParam;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model.HairRenderEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.view.HairDyeFineTuneCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Beauty > Hair color. The photo is drawn on the editor's surface through HairDyeTuneController,
 * with the faces found and the hair mask (where the hair is looked for: the band above each face).
 * The colours offered are the HairDyeParams below, one swatch each, shown once the hair tune has
 * drawn with the mask (HairRenderEvent). The slider sets the chosen colour's intensity, holding
 * compare shows the photo without it, and Fine tune opens the fine tune screen, which works on the
 * mask through this screen's HairDyeFineTuneCallback. OK adds the result to the editor's history.
 */
public class HairDyeFragment extends BaseEditFragment
        implements HairDyeFineTuneCallback, SeekBar.OnSeekBarChangeListener {

    private final List<HairDyeParam> mHairColors = Arrays.asList(
            new HairDyeParam("hairdye/chestnut", "brown", 50, Color.rgb(150, 70, 40)),
            new HairDyeParam("hairdye/burgundy", "red", 50, Color.rgb(128, 0, 32)),
            new HairDyeParam("hairdye/honey", "blonde", 50, Color.rgb(214, 170, 90)),
            new HairDyeParam("hairdye/ash", "grey", 50, Color.rgb(160, 160, 165)),
            new HairDyeParam("hairdye/violet", "purple", 50, Color.rgb(110, 60, 140)));

    HairDyeTuneController mTuneController;
    private HairDyeParam mParam;
    private SeekBar mSeekBar;
    private LinearLayout mColorRow;
    private View mFineTuneButton;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_hair_dye;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initWidgets() {
        super.initWidgets();
        ((TextView) findViewById(R.id.top_title)).setText(R.string.edit_main_hair_dye);
        mSeekBar = findViewById(R.id.sb_tool_strength);
        mSeekBar.setOnSeekBarChangeListener(this);
        mFineTuneButton = findViewById(R.id.btn_hair_fine_tune);
        mFineTuneButton.setOnClickListener(v -> EditARouter.getInstance()
                .build("/HairDyeFragment/HairDyeFineTuneFragment").withAnimation(true).navigation());
        findViewById(R.id.btn_tool_compare).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mTuneController.A();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mTuneController.B();
            }
            return true;
        });
        mColorRow = findViewById(R.id.ll_hair_colors);
        int size = a_2.b(mActivity, 40f);
        for (HairDyeParam param : mHairColors) {
            View swatch = new View(mActivity);
            swatch.setBackgroundColor(param.getColor());
            swatch.setOnClickListener(v -> selectColor(param));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginStart(size / 4);
            mColorRow.addView(swatch, params);
        }

        MTFaceData faces = FaceDetector.getInstance().detect(mEditController.getCurrentBitmap());
        mTuneController = new HairDyeTuneController(mActivity, mGLSurfaceView);
        mTuneController.initTune();
        mTuneController.setMask(faces, hairMask(mEditController.getCurrentBitmap().getImage(), faces));
    }

    /** The hair mask: opaque from 60% of the face height above each face down to a fifth into it, a fifth wider on each side. */
    private static Bitmap hairMask(Bitmap photo, FaceData faces) {
        Bitmap mask = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < faces.getFaceCount(); i++) {
            Rect face = faces.getFaceRect(i);
            canvas.drawRect(face.left - face.width() * 0.2f, face.top - face.height() * 0.6f,
                    face.right + face.width() * 0.2f, face.top + face.height() * 0.2f, paint);
        }
        return mask;
    }

    private void selectColor(HairDyeParam param) {
        mParam = param;
        mFineTuneButton.setEnabled(true);
        mTuneController.applyParam(param);
        mSeekBar.setProgress(param.getIntensity());
        mTuneController.w();
    }

    /** The hair tune has drawn with the hair mask: its colours can be offered. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HairRenderEvent event) {
        mColorRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mParam != null) {
            mParam.setIntensity(progress);
            mTuneController.setIntensity(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void ok() {
        if (mParam != null) {
            mEditController.pushImage(mTuneController.getResultBitmap());
        }
        super.ok();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTuneController.release();
        mTuneController.recycleMask();
    }

    /** The fine tune brushes the hair mask over this screen's result, with the chosen colour. */
    @Override
    public void initHairDyeFineTuneGLTools(HairDyeFineTuneLayer hairDyeFineTuneLayer) {
        hairDyeFineTuneLayer.setHairMask(mTuneController.getFaceData(), mTuneController.getMaskBitmap(),
                mParam.getKeyPath(), mParam.getHairType(), 1f);
        hairDyeFineTuneLayer.refresh();
    }

    @Override
    public Bitmap getResultBitmap() {
        return mTuneController.getResultBitmap().getImage();
    }

    /** The fine tune's result: the brushed hair mask. */
    @Override
    public void updateResultBitmap(Bitmap resultBitmap) {
        mTuneController.updateMask(resultBitmap);
    }

    /** The fine tune has closed: this screen draws on the surface again, the colour over the new mask. */
    @Override
    public void resetOpenGLStatus() {
        mTuneController.f();
        mTuneController.applyParam(mParam);
        mTuneController.w();
    }
}
