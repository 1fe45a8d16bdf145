/*
 * Provides a brush-based skin smoothing editor with a mild and a severe strength, painted through
 * a SmoothGLTool. The GL tool is built only when the attach animation ends, so onTouch refuses
 * every touch until then, while the widgets are set up earlier in initWidgets. Choosing a mode
 * goes through clearIconStatus, which resets the old button before mCurrentMode changes, then
 * switches the tool and highlights the new button. mCurrentMode is shared by the button handlers,
 * clearIconStatus and the base class, and selectLastMode replays the stored mLastMode through the
 * same handlers.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.meitu.library.opengl.tool.SmoothGLTool;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseScrawlFragment;

public class SmoothFragment extends BaseScrawlFragment<SmoothGLTool> {
    private ImageView mIvSmoothMild; //轻微美肤
    private TextView mTvSmoothMild; //轻微美肤
    private ImageView mIvSmoothSevere;
    private TextView mTvSmoothSevere;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_smooth;
    }

    /**
     * 根据获取到的画笔属性等生成用到的信息数据
     */
    private void initData() {
        // Order matters: the tool is created, set up by the base class through initGLTool,
        // switched to mild, and only then prepared. mCurrentMode is set to match, so a later tap
        // on severe is seen as a change.
        mScrawlGLTool = new SmoothGLTool(mActivity, mGLSurfaceView, mUpShowView, mGLConfig);
        initGLTool();
        mScrawlGLTool.setMildMode();
        mCurrentMode = Mode.SCRAWL_MILD;
        mScrawlGLTool.prepare();

    }

    private void initViews(View rootView) {
        TextView title = (TextView) rootView.findViewById(R.id.top_title);
        title.setText(R.string.edit_main_smooth);
        rootView.findViewById(R.id.rl_btn_smooth_severe).setOnTouchListener(this);
        rootView.findViewById(R.id.rl_btn_smooth_mild).setOnTouchListener(this);

        mIvSmoothSevere = (ImageView) rootView.findViewById(R.id.ic_smooth_severe);
        mIvSmoothMild = (ImageView) rootView.findViewById(R.id.ic_smooth_mild);
        mTvSmoothSevere = (TextView) rootView.findViewById(R.id.tv_smooth_severe);
        mTvSmoothMild = (TextView) rootView.findViewById(R.id.tv_smooth_mild);

        // Mild starts in the pressed style to match the mild mode that initData sets on the GL
        // tool once the attach animation ends.
        mIvSmoothMild.setImageResource(R.drawable.ic_smooth_mild_pressed);
        mTvSmoothMild.setTextColor(getResources().getColor(R.color.color_ff813c));

        //初始化 new 帮助引导页
        if (AppPreferences.getBoolean(mActivity, "IS_FIRST_SMOOTH")) {
            showNewGuide(rootView, R.string.edit_main_smooth, R.string.help_description_smooth, R.drawable.ic_help_smooth, R.drawable.beauty_help_smooth,
                    Uri.parse(BaseEditFragment.HEAD_STR + R.raw.beauty_help_smooth));
            AppPreferences.putBoolean(mActivity, "IS_FIRST_SMOOTH", false);
        }
        //控制笔刷大小的SeekBar
        TextView mSbTextView = (TextView) rootView.findViewById(R.id.sb_text_view);
        addPenSizeAdjustFunction(rootView, mSbTextView);
    }

    private boolean onTouchSmoothMild(MotionEvent event) {
        // The mode changes only on ACTION_DOWN, and only when it differs from the current one, so
        // pressing the button that is already selected resets neither the icons nor the tool.
        // Every event still goes to the scrawl-area animation, and its result is returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mCurrentMode != Mode.SCRAWL_MILD) {
                smoothMildBtnSelected();
            }
        }
        return super.onTouchShowScrawlAreaAnim(event);
    }

    private boolean onTouchSmoothSevere(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mCurrentMode != Mode.SCRAWL_SEVERE) {
                smoothSevereBtnSelected();
            }
        }
        return super.onTouchShowScrawlAreaAnim(event);
    }

    private void smoothMildBtnSelected() {
        // clearIconStatus reads mCurrentMode to decide which button to reset, so it must run
        // before mCurrentMode is reassigned. Swapping these lines would reset the new button
        // instead of the old one.
        clearIconStatus();
        mCurrentMode = Mode.SCRAWL_MILD;
        mScrawlGLTool.setMildMode();
        mIvSmoothMild.setImageResource(R.drawable.ic_smooth_mild_pressed);
        mTvSmoothMild.setTextColor(getResources().getColor(R.color.color_ff813c));
    }

    private void smoothSevereBtnSelected() {
        clearIconStatus();
        mCurrentMode = Mode.SCRAWL_SEVERE;
        mScrawlGLTool.setSevereMode();
        mIvSmoothSevere.setImageResource(R.drawable.ic_smooth_severe_pressed);
        mTvSmoothSevere.setTextColor(getResources().getColor(R.color.color_ff813c));
    }

    @Override
    protected void clearIconStatus() {
        super.clearIconStatus();
        ColorStateList textColor = getResources().getColorStateList(R.color.color_sub_edit_bottom_menu_text);
        // Only the button of the mode that is still current is reset. For example, switching mild
        // to severe restores the mild selector and label color, and the caller then highlights
        // severe. Any other mode leaves both buttons as they are.
        if (mCurrentMode == Mode.SCRAWL_MILD) {
            mIvSmoothMild.setImageResource(R.drawable.selector_ic_smooth_mild);
            mTvSmoothMild.setTextColor(textColor);
        } else if (mCurrentMode == Mode.SCRAWL_SEVERE) {
            mIvSmoothSevere.setImageResource(R.drawable.selector_ic_smooth_severe);
            mTvSmoothSevere.setTextColor(textColor);
        }
    }


    @Override
    protected void initWidgets() {
        super.initWidgets();
        initViews(mRootView);
    }

    @Override
    protected void onFragmentAttachAnimEnd() {
        // initData runs before the base handler, so the GL tool exists by the time the base class
        // continues.
        initData();
        super.onFragmentAttachAnimEnd();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Until initData has created the GL tool, every touch is refused, including the ones the
        // base class would handle.
        if (mScrawlGLTool == null) {
            return false;
        }
        switch (v.getId()) {
            case R.id.rl_btn_smooth_mild:
                return onTouchSmoothMild(event);
            case R.id.rl_btn_smooth_severe:
                return onTouchSmoothSevere(event);
        }
        return super.onTouch(v, event);
    }

    @Override
    protected void selectLastMode() {
        super.selectLastMode();
        //切换到上一次处理记录所选中的模式
        switch (mLastMode) {
            case SCRAWL_MILD:
                smoothMildBtnSelected();
                break;
            case SCRAWL_SEVERE:
                smoothSevereBtnSelected();
                break;
            default:
                break;
        }
    }

    @Override
    protected void statisticsCancel() {
        AnalyticsHelper.logEvent("retouch_smooth_discard");
        // The use event is logged besides discard only when the undo button is visible and the GL
        // tool exists. Unlike statisticsOk, this override does not call the base method.
        if (btnUndo.getVisibility() == View.VISIBLE && mScrawlGLTool != null) {
            AnalyticsHelper.logEvent("retouch_smooth_use");
        }
    }

    @Override
    protected void statisticsOk() {
        super.statisticsOk();
        AnalyticsHelper.logEvent("retouch_smooth_save");
        if (btnUndo.getVisibility() == View.VISIBLE && mScrawlGLTool != null) {
            AnalyticsHelper.logEvent("retouch_smooth_use");
        }
    }
}
