/*
 * Drives the editor's bottom bar: the magic-edit, my-kit, filter, makeup and tools tabs, the undo,
 * redo and compare-to-original buttons, and a text label that shows the seek bar's value. Taps on
 * the edit and my-kit tabs swap the menu component in the container, and currentMenu records which
 * of the two is active so selection state can be restored. Makeup, undo and redo taps go to the
 * presenter, and tools opens through the router. The binder must set mPresenter before
 * initWidgets, init must supply the EditController before any compare, undo-state or filter
 * action, and initMembers must set currentMenu before initWidgets reads it. The EventBus
 * registration spans onCreate to onDestroy: the fragment receives red-dot and purchase events, and
 * it posts bitmap and bottom-margin events.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.util.ViewUtils;
import com.makeup.library.common.util.ClickUtils;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BottomMarginEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BackAndSaveBehavior;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BottomComponentCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.EditBottomView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PopupTipWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.mvp.presenter.EditBottomPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.listener.OnAnimationEndListener;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

public class EditBottomComponent extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        EditBottomView, BottomComponentCallback {
    /**
     * Only MagicEdit or MyKit is ever assigned. It starts from a preference in initMembers,
     * changes only in gotoMagicEdit and gotoMyKit, and resetBottomView uses it to decide which tab
     * to reselect.
     */
    private BaseMenuComponent.EditMenuType currentMenu;
    /**
     * Package-visible so the generated binder can assign it.
     */
    EditBottomPresenter mPresenter;
    TextView mSeekbatTextView;

    private RelativeLayout mBtnTools;
    private RelativeLayout mEditBtn;
    private RelativeLayout mMyKitBtn;
    private RelativeLayout mFilterBtn;
    private RelativeLayout mMakeupBtn;

    private LinearLayout rlBottomBar;
    private ImageButton btnOri;
    private ImageButton btnUndo;
    private ImageButton btnRedo;
    private EditController mEditController;

    private ImageView mIvRedDotTools;
    private ImageView mIvRedDotMakeup;
    private ImageView mIvRedDotFilter;
    private ImageView mIvRedDotBeautify;
    private ImageView mIvRedDotMyKit;
    /**
     * Touch-down position; ACTION_MOVE compares against it using the touch slop.
     */
    private float mX;
    private float mY;
    /**
     * True once the finger has moved more than the touch slop on either axis since the last
     * ACTION_DOWN. On ACTION_UP it makes onTouch restore tab selection through resetBottomView.
     */
    private boolean hasRange;

    private PopupTipWindow mTipsPopupWindow = null;

    /**
     * Set only when a press on the compare button has actually posted the original bitmap, so
     * release or cancel restores the current bitmap only in that case.
     */
    private boolean isCompareOriDown = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bottom_edit_layout;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    public void attachARouterLevel(EditARouter.ARouterLevel level, String key) {
    }

    /**
     * Selects the edit tab and adds EditMenuComponent with the tab index under "index". Calls from
     * inside this class pass -1, and showMagicEdit passes the caller's index.
     */
    private void gotoMagicEdit(int defaultTabIndex) {
        mEditBtn.setSelected(true);
        mMyKitBtn.setSelected(false);
        currentMenu = BaseMenuComponent.EditMenuType.MagicEdit;
        Bundle args = new Bundle();
        args.putInt("index", defaultTabIndex);
        getContainer().addComponent(EditMenuComponent.class, args);
    }

    private void gotoMyKit() {
        // The my-kit red dot is removed by class name as soon as the menu is opened.
        RedDotManager.INSTANCE.removeRedDot(RedDot.MyKit.class.getName());
        mEditBtn.setSelected(false);
        mMyKitBtn.setSelected(true);
        currentMenu = BaseMenuComponent.EditMenuType.MyKit;
        getContainer().addComponent(MyKitMenuFragment.class);
        AnalyticsHelper.logEvent("mykit_enter");
    }

    private void initViews() {
        //初始化红点
        mIvRedDotBeautify = findViewById(R.id.iv_red_dot_beautify);
        mIvRedDotTools = findViewById(R.id.iv_red_dot_tools);
        mIvRedDotFilter = findViewById(R.id.iv_red_dot_filter);
        mIvRedDotMakeup = findViewById(R.id.iv_red_dot_makeup);
        mIvRedDotMyKit = findViewById(R.id.iv_red_dot_mykit);

        btnOri = findViewById(R.id.btn_ori);
        // Enlarges the compare button's touch area by 10 dp.
        final int minTouchSize = DimensionUtil.dpToPx(mActivity, 10f);
        ViewUtil.expandTouchArea(btnOri, minTouchSize);
        // The compare button uses a touch listener rather than a click: holding it shows the
        // original image, and releasing it shows the edited image again.
        btnOri.setOnTouchListener(this);
        btnUndo = findViewById(R.id.btn_undo);
        btnUndo.setOnClickListener(this);
        btnRedo = findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        rlBottomBar = findViewById(R.id.rl_bottom_bar);
        rlBottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the bar height is posted only once, on the first
                // layout pass, when getHeight is first valid.
                rlBottomBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BottomMarginEvent event = new BottomMarginEvent(rlBottomBar.getHeight());
                EventBus.getDefault().post(event);
            }
        });
        mMakeupBtn = findViewById(R.id.btn_makeup);
        mFilterBtn = findViewById(R.id.btn_filter);
        mMyKitBtn = findViewById(R.id.btn_mykit);
        mEditBtn = findViewById(R.id.btn_edit);
        mBtnTools = findViewById(R.id.btn_tools);


        mBtnTools.setOnClickListener(this);
        mEditBtn.setOnClickListener(this);
        mFilterBtn.setOnClickListener(this);
        mMyKitBtn.setOnClickListener(this);
        mMakeupBtn.setOnClickListener(this);

        // The tabs also get the touch listener, which always returns false, so onClick still
        // fires. The touch handling only tracks drags in order to fix the highlight.
        mEditBtn.setOnTouchListener(this);
        mMakeupBtn.setOnTouchListener(this);
        mFilterBtn.setOnTouchListener(this);
        mMyKitBtn.setOnTouchListener(this);
        mBtnTools.setOnTouchListener(this);

        btnOri.setOnClickListener(this);

        mSeekbatTextView = findViewById(R.id.sb_text_view);
        // Compare, undo and redo stay hidden until updateButtonStatus finds history to show.
        dismissCompareBar();

        // Needs mPresenter to be bound already; otherwise this call throws.
        mPresenter.setMenuContainer(findViewById(R.id.fl_menu_layout));

        // Opens whichever menu initMembers picked into currentMenu.
        updateMenuView();
    }

    private void showOri(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A press is ignored when ClickUtils.isFastClick(300) returns true.
                // isCompareOriDown then stays false, so the matching release posts nothing.
                if (!ClickUtils.isFastClick(300)) {
                    isCompareOriDown = true;
                    BitmapEvent bitmapEvent = new BitmapEvent(mEditController.getOriginalBitmap());
                    EventBus.getDefault().post(bitmapEvent);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isCompareOriDown) {
                    BitmapEvent bitmapEvent = new BitmapEvent(mEditController.getCurrentBitmap());
                    EventBus.getDefault().post(bitmapEvent);
                    isCompareOriDown = false;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The popup is created lazily and positioned on a handler post, so the undo button's window
     * location is read after layout. The x offset is 10 dp for undo and 65 dp for redo. The y
     * offset is the undo button's top minus the tip height plus 4 dp: at 3x density, with the
     * button top at 1800 px and a 60 px tip, y = 1800 - (60 + 12) = 1728. The last argument is 0
     * for undo and 1 for redo.
     */
    private void showTipPopupWindow(final boolean undo) {
        if (mTipsPopupWindow == null) {
            mTipsPopupWindow = new PopupTipWindow(getActivity(), 1);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activityWithoutFinished()) {
                    int tipHeight = mTipsPopupWindow.getTipHeight() + DimensionUtil.dpToPx(4f);
                    int btnCenterX = DimensionUtil.dpToPx(getActivity(), undo ? 10f : 65f);
                    int[] location = new int[2];
                    btnUndo.getLocationInWindow(location);
                    mTipsPopupWindow.show(rlBottomBar, 0, btnCenterX, location[1] - tipHeight, undo ? 0 : 1);
                }
            }
        });
    }

    @Override
    protected void initMembers() {
        super.initMembers();
        // The root is made non-clickable, so it does not consume taps itself.
        mRootView.setClickable(false);

        boolean myKitDefault = AppPreferences.isMyKitDefault(mActivity, false);
        // The preference defaults to false, which means MagicEdit. updateMenuView later opens the
        // menu chosen here.
        currentMenu = myKitDefault ? BaseMenuComponent.EditMenuType.MyKit : BaseMenuComponent.EditMenuType.MagicEdit;
        if (myKitDefault) {
            AnalyticsHelper.logEvent("mykit_default_enter");
        }
    }

    @Override
    protected void initWidgets() {
        // initViews must come first because updateRedDots sets visibility on the dot views it
        // looks up.
        initViews();
        updateRedDots();
    }

    private void updateMenuView() {
        switch (currentMenu) {
            // Any value other than MyKit, including MagicEdit, falls through to the magic-edit
            // menu with index -1.
            default:
                gotoMagicEdit(-1);
                break;
            case MyKit:
                gotoMyKit();
                break;
        }
    }

    @Override
    public void setOnSubFunctionEventListener(BaseEditFragment.SubFunctionEventListener listener) {

    }

    @Override
    public void onClick(View v) {
        // Taps are dropped whenever ClickUtils.isFastClick(300) returns true; this guard applies
        // to every button handled below.
        if (ClickUtils.isFastClick(300)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_edit:
                // Tapping the tab that is already active does nothing, so the same component is
                // not added again.
                if (currentMenu != BaseMenuComponent.EditMenuType.MagicEdit) {
                    gotoMagicEdit(-1);
                }
                break;
            case R.id.btn_filter:
                onClickFilterTab();
                break;
            case R.id.btn_makeup:
                mPresenter.onMakeupClick();
                break;
            case R.id.btn_mykit:
                if (currentMenu != BaseMenuComponent.EditMenuType.MyKit) {
                    gotoMyKit();
                }
                break;
            case R.id.btn_tools:
                EditARouter.getInstance().build("/ToolsFragment").withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_canvas_enter");
                break;
            case R.id.btn_undo:
                mPresenter.onUndoClick();
                break;
            case R.id.btn_redo:
                mPresenter.onRedoClick();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the EXTRA_PATH argument when it is non-empty. If there are no arguments, or the value
     * is empty or null, the current bitmap is first saved as a temp image through the controller
     * and that path is used instead. Either way, the path goes to the back-and-save behavior and
     * then to the presenter.
     */
    public void onClickFilterTab() {
        String path;

        if (getArguments() != null) {
            path = getArguments().getString("EXTRA_PATH");
        } else {
            path = "";
        }

        if (TextUtils.isEmpty(path))
            path = mEditController.saveTempImage(getActivity(), mEditController.getCurrentBitmap());

        final BackAndSaveBehavior backAndSaveBehavior = findBehavior(BackAndSaveBehavior.class);
        backAndSaveBehavior.updateImagePath(path);
        mPresenter.setImagePath(path);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. The two @Subscribe methods
        // receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a tip popup from staying on screen after the fragment is
        // destroyed.
        if (mTipsPopupWindow != null && mTipsPopupWindow.isShowing()) {
            mTipsPopupWindow.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedDot redDot) {
        updateRedDots();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.btn_ori) {
            showOri(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mX = event.getX();
                mY = event.getY();
                hasRange = false;

                switch (id) {
                    case R.id.btn_edit:
                        mMyKitBtn.setSelected(false);
                        break;
                    case R.id.btn_mykit:
                        mEditBtn.setSelected(false);
                        break;
                    case R.id.btn_makeup:
                    case R.id.btn_tools:
                    case R.id.btn_filter:
                        mEditBtn.setSelected(false);
                        mMyKitBtn.setSelected(false);
                        break;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = event.getX();
                float moveY = event.getY();
                // For example, with a slop of 24 px, going from x=100 to x=130 gives 30 > 24, so
                // the drag counts and y is not checked.
                hasRange = Math.abs(moveX - mX) > ViewConfiguration.get(getActivity()).getScaledTouchSlop();
                if (!hasRange) {
                    hasRange = Math.abs(moveY - mY) > ViewConfiguration.get(getActivity()).getScaledTouchSlop();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                switch (id) {
                    case R.id.btn_edit:
                        if (hasRange && currentMenu == BaseMenuComponent.EditMenuType.MyKit) {
                            resetBottomView();
                        }
                        break;
                    case R.id.btn_mykit:
                        if (hasRange && currentMenu == BaseMenuComponent.EditMenuType.MagicEdit) {
                            resetBottomView();
                        }
                        break;
                    case R.id.btn_makeup:
                    case R.id.btn_tools:
                    case R.id.btn_filter:
                        if (hasRange) {
                            resetBottomView();
                        }
                        break;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Animates the bar out and leaves it INVISIBLE when the animation ends, then notifies the
     * listener. With no activity there is no animation: the bar is hidden and the listener is
     * called at once. If the views were never set up, the method returns and the listener is not
     * called.
     */
    @Override
    public void playFragmentInAnim(int anim, final OnAnimationEndListener listener) {
        if (rlBottomBar == null) {
            return;
        }

        if (getActivity() == null) {
            rlBottomBar.setVisibility(View.INVISIBLE);
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlBottomBar.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rlBottomBar.startAnimation(animation);
    }

    @Override
    public void playFragmentOutAnim(int anim) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlBottomBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rlBottomBar.startAnimation(animation);
    }

    @Override
    public void resetBottomView() {
        mBtnTools.setSelected(false);
        mMakeupBtn.setSelected(false);
        mFilterBtn.setSelected(false);
        switch (currentMenu) {
            default:
                mEditBtn.setSelected(true);
                mMyKitBtn.setSelected(false);
                break;
            case MyKit:
                MyKitMenuFragment fragment = getContainer().getComponent(MyKitMenuFragment.class);
                if (fragment != null) {
                    fragment.reloadModel();
                }
                mEditBtn.setSelected(false);
                mMyKitBtn.setSelected(true);
                break;
        }
    }

    @Override
    public void setTextSeekBar(String value) {
        mSeekbatTextView.setText(value);
        // Setting text always makes the label visible.
        updateSeekBarVis(true);
    }

    @Override
    public void disMissTextSeekBar() {
        // The label hides 500 ms after this call. A later setTextSeekBar does not cancel the
        // pending hide.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisible(false, mSeekbatTextView);
            }
        }, 500);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void showMagicEdit(int defaultTabIndex) {
        gotoMagicEdit(defaultTabIndex);
    }

    @Override
    public void showMyKit() {
        gotoMyKit();
    }

    @Override
    public void showOriButton(boolean isShow) {
        // INVISIBLE keeps the button's layout space; updateButtonStatus uses GONE instead.
        btnOri.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateButtonStatus() {
        btnOri.setVisibility(mEditController.canUndo() ? View.VISIBLE : View.GONE);
        if (mEditController.canUndo() || mEditController.canRedo()) {
            btnUndo.setVisibility(View.VISIBLE);
            btnRedo.setVisibility(View.VISIBLE);
            btnUndo.setEnabled(mEditController.canUndo());
            btnRedo.setEnabled(mEditController.canRedo());
        }

        dismissTipPopupWindow();
        if (AppPreferences.getBoolean(getActivity(), "NEED_SHOW_UNDO_TIP") && mEditController.canUndo()) {
            showTipPopupWindow(true);
            AppPreferences.setBoolean(getActivity(), "NEED_SHOW_UNDO_TIP", false);
        } else if (AppPreferences.getBoolean(getActivity(), "NEED_SHOW_REDO_TIP") && mEditController.canRedo()) {
            showTipPopupWindow(false);
            AppPreferences.setBoolean(getActivity(), "NEED_SHOW_REDO_TIP", false);
        }
    }

    @Override
    public void updateFuncStatus() {
        // Forwards to the active menu component if it is present in the container; otherwise
        // nothing happens.
        switch (currentMenu) {
            case MagicEdit:
                EditMenuComponent container = getContainer().getComponent(EditMenuComponent.class);
                if (container != null) {
                    container.updateFuncStatus();
                }
                break;
            case MyKit:
                MyKitMenuFragment fragment = getContainer().getComponent(MyKitMenuFragment.class);
                if (fragment != null) {
                    fragment.updateFuncStatus();
                }
                break;
        }
    }

    @Override
    public void updateSeekBarVis(boolean visible) {
        if (visible) {
            mSeekbatTextView.setVisibility(View.VISIBLE);
        } else {
            mSeekbatTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void updateRedDots() {
        // Each dot's visibility comes from RedDotManager for its own RedDot class.
        ViewUtils.setVisible(RedDotManager.INSTANCE.hasRedDot(RedDot.DotBeauty.class), mIvRedDotBeautify);
        ViewUtils.setVisible(RedDotManager.INSTANCE.hasRedDot(RedDot.DotTools.class), mIvRedDotTools);
        ViewUtils.setVisible(RedDotManager.INSTANCE.hasRedDot(RedDot.Filter.class), mIvRedDotFilter);
        ViewUtils.setVisible(RedDotManager.INSTANCE.hasRedDot(RedDot.Makeup.class), mIvRedDotMakeup);
        ViewUtils.setVisible(RedDotManager.INSTANCE.hasRedDot(RedDot.MyKit.class), mIvRedDotMyKit);
    }

    @Override
    public void dismissTipPopupWindow() {
        if (mTipsPopupWindow != null && mTipsPopupWindow.isShowing()) {
            mTipsPopupWindow.dismiss();
        }
    }

    @Override
    public void dismissCompareBar() {
        btnOri.setVisibility(View.GONE);
        btnUndo.setVisibility(View.GONE);
        btnRedo.setVisibility(View.GONE);
    }

    @Override
    public void init(MTGLSurfaceView glSurfaceView, EditController controller) {
        this.mEditController = controller;
        this.mPresenter.setController(controller);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
        // Only a BOKEH purchase event with mode 7 shows the filter dot. Every other event is
        // ignored, and the next updateRedDots recomputes the dot from RedDotManager.
        if (event.getPurchaseType() == PurchaseInfo.PurchaseType.BOKEH) {
            if (event.getEventMode() == 7) {
                ViewUtils.setVisible(true, mIvRedDotFilter);
            }
        }
    }
}
