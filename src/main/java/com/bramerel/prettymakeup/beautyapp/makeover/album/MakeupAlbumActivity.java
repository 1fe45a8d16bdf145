/*
 * Runs the album screen, which swaps three fragments inside one activity: a bucket list, the
 * images of one bucket, and a set of model photos. currentState tracks which one is in front.
 * Bucket and model callbacks move forward by hiding the bucket fragment and showing or adding the
 * other one, and goBack reverses that or leaves the screen. Fragments are first set up only once
 * storage permission is available. currentState is saved so that a recreated activity can reattach
 * listeners to the fragments the system restored. Picking an image or a model photo opens the
 * editor, and a FilterState event closes the screen.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeup.library.common.ui.BaseFragmentActivity;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.PermissionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.RemoveAdDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.FilterState;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseReporter;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeupAlbumActivity extends BaseFragmentActivity implements View.OnClickListener,
        ImageFragment.ImageFragmentListener, BucketFragment.BucketFragmentListener, ModelFragment.ModelFragmentListener {
    /**
     * Intent extra read in readIntentExtras. When it is true, leaving from the bucket view opens
     * the home screen first.
     */
    public static final String KEY_FROM_CAMERA = "ALBUM_FROM_CAMERA";
    /**
     * Request code checked in onRequestPermissionsResult to continue fragment setup.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 2;

    private static final String KEY_SAVED_STATE = "EXTRA_SAVED_STATE";
    private static final String TAG_BUCKET_FRAGMENT = "BucketFragment";
    private static final String TAG_IMAGE_FRAGMENT = "ImageFragment";
    private static final String TAG_MODEL_FRAGMENT = "ModelFragment";
    private static final String TAG_ACTIVITY = "AlbumActivity";

    /**
     * Values for currentState, which are also written to the saved instance state and read back
     * from it.
     */
    private static final int STATE_BUCKET = 0;
    private static final int STATE_IMAGE = 1;
    private static final int STATE_MODEL = 2;

    /**
     * Null until the matching fragment is created or looked up again after a restore. A null field
     * makes the next navigation add a new instance.
     */
    private BucketFragment bucketFragment = null;
    private ImageFragment imageFragment = null;
    private ModelFragment modelFragment = null;
    private int currentState = STATE_BUCKET;
    /**
     * Holds the latest transaction. Each navigation begins a new one and commits it right away.
     */
    private FragmentTransaction transaction;

    private boolean fromGuide = false;
    private boolean fromCamera = false;
    private boolean restored;
    /**
     * Set after the first camera tap so that later taps do not start the camera again.
     */
    private boolean cameraOpened = false;

    @BindView(R.id.iv_btn_back)
    ImageView mBack;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.btn_camera)
    RelativeLayout btnCamera;
    @BindView(R.id.fl_ad_container)
    FrameLayout flAdContainer;
    @BindView(R.id.btn_remove_ad)
    Button mBtnRemoveAd;

    /**
     * Handles both the back key and the back button. At the bucket level it finishes, first
     * launching home when the screen was opened from the guide or the camera. From the image or
     * model view it returns to the bucket list by showing the existing bucket fragment and hiding
     * the other one. When the bucket field is null, it adds a new bucket fragment to album_content
     * instead.
     */
    private void goBack() {
        if (STATE_BUCKET == currentState) {
            if (fromGuide || fromCamera)
                startActivity(new Intent(MakeupAlbumActivity.this, MakeupHomeActivity.class));
            finish();
        } else if (STATE_IMAGE == currentState) {
            currentState = STATE_BUCKET;
            transaction = getSupportFragmentManager().beginTransaction();
            if (bucketFragment == null) {
                bucketFragment = new BucketFragment();
                bucketFragment.setListener(this);
                transaction.add(R.id.album_content, bucketFragment, TAG_BUCKET_FRAGMENT);
            } else {
                transaction.show(bucketFragment);
                if (imageFragment != null)
                    transaction.hide(imageFragment);
            }
            transaction.commit();
            // The home icon marks that the next back press leaves the screen.
            mBack.setImageResource(R.drawable.ic_go_home);
        } else if (STATE_MODEL == currentState) {
            currentState = STATE_BUCKET;
            transaction = getSupportFragmentManager().beginTransaction();
            if (bucketFragment == null) {
                bucketFragment = new BucketFragment();
                bucketFragment.setListener(this);
                transaction.add(R.id.album_content, bucketFragment, TAG_BUCKET_FRAGMENT);
            } else {
                transaction.show(bucketFragment);
                if (modelFragment != null)
                    transaction.hide(modelFragment);
            }
            transaction.commit();
            mBack.setImageResource(R.drawable.ic_go_home);
        }
    }

    /**
     * Finishing here leaves the camera in place of the album rather than above it.
     */
    private void openCamera() {
        startActivity(new Intent(this, MakeupCameraActivity.class));
        finish();
    }

    /**
     * When the manager holds no fragment under the bucket tag, creates one in album_bucket.
     * Otherwise, after a restore, it relinks the existing fragments and sets the back icon to
     * match currentState.
     */
    private void initFragments() {
        if (getSupportFragmentManager().findFragmentByTag(TAG_BUCKET_FRAGMENT) == null) {
            bucketFragment = new BucketFragment();
            bucketFragment.setListener(this);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.album_bucket, bucketFragment, TAG_BUCKET_FRAGMENT);
            transaction.commit();
            mBack.setImageResource(R.drawable.ic_go_home);
        } else {
            // Fragments restored by the system only need their listener attached again
            if (restored) {
                // The bucket fragment and the fragment matching the saved state are looked up
                // again. The fields for the others stay null, so the next navigation creates new
                // instances.
                this.bucketFragment = (BucketFragment) getSupportFragmentManager().findFragmentByTag(TAG_BUCKET_FRAGMENT);
                if (this.bucketFragment != null)
                    this.bucketFragment.setListener(this);
                if (STATE_BUCKET == currentState) {
                    if (this.bucketFragment != null) {
                        mBack.setImageResource(R.drawable.ic_go_home);
                    }
                } else if (STATE_IMAGE == currentState) {
                    this.imageFragment = (ImageFragment) getSupportFragmentManager().findFragmentByTag(TAG_IMAGE_FRAGMENT);
                    if (this.imageFragment != null) {
                        this.imageFragment.setListener(this);
                        mBack.setImageResource(R.drawable.ic_go_back);
                    }
                } else if (STATE_MODEL == currentState) {
                    this.modelFragment = (ModelFragment) getSupportFragmentManager().findFragmentByTag(TAG_MODEL_FRAGMENT);
                    if (this.modelFragment != null) {
                        this.modelFragment.setListener(this);
                        mBack.setImageResource(R.drawable.ic_go_back);
                    }
                }
            }
        }

        // Logged whenever setup runs, including the delayed run after permission is granted.
        AnalyticsHelper.logEvent("library_enter");
        PurchaseReporter.report();
    }

    private void readIntentExtras() {
        fromGuide = getIntent().getBooleanExtra("EXTRA_FROM_GUIDE", false);
        fromCamera = getIntent().getBooleanExtra(KEY_FROM_CAMERA, false);
    }

    /**
     * Called by AlbumAdCallback after an ad loads while the ad container is not visible.
     */
    void showAd(boolean isAdRequested) {
    }

    /**
     * Sets only a positive button, which logs the unlock and opens the purchase flow for album ad
     * removal. The builder then dismisses the dialog, and the negative button only dismisses it.
     */
    private void showRemoveAdDialog() {
        new RemoveAdDialog.Builder(mActivity)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(R.string.dialog_unlock_to_remove_ads_btn_yes, (dialog, which) -> {
                    AnalyticsHelper.logEvent("remove_ads_album_unlock");
                    ActivityNavigator.startPurchase(mActivity, PurchaseInfo.PurchaseType.ALBUM_REMOVE_AD);
                })
                .create().show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here pairs with unregistering in onDestroy.
        EventBus.getDefault().register(this);

        setupViews();
        readIntentExtras();

        // restored and currentState must be set before initFragments runs, because it reads both
        // to choose between creating and relinking fragments.
        restored = savedInstanceState != null;
        if (restored) {
            currentState = savedInstanceState.getInt(KEY_SAVED_STATE);
        }
        btnBack.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        // From API level M the permission is requested at run time, and fragment setup waits for
        // onRequestPermissionsResult. Earlier levels set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && PermissionUtil.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // storage permission is needed to read the album
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
        } else {
            initFragments();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    @OnClick(R.id.btn_remove_ad)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                goBack();
                break;
            case R.id.btn_remove_ad:
                AnalyticsHelper.logEvent("remove_ads_album_click");
                showRemoveAdDialog();
                break;
            case R.id.btn_camera:
                // The flag is set on every tap, but only the first tap opens the camera.
                if (!cameraOpened) {
                    openCamera();
                }
                cameraOpened = true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterState event) {
        // Any non-null FilterState event closes the album.
        if (null != event) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // An empty result array means the request was interrupted, and it is treated like
                // a denial: a notice is shown and the fragments are not created.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // success
                    initFragments();
                } else {
                    // storage permission denied
                    ViewUtil.showDialog(this, null,
                            getString(R.string.storage_permission_tip),
                            null, null, getString(R.string.dialog_i_konw), null,
                            null, false);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves which fragment is in front so that initData can restore it and relink the matching
        // fragment.
        outState.putInt(KEY_SAVED_STATE, currentState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_alnum;
    }

    private void setupViews() {
    }

    @Override
    protected void initWidgets() {
    }

    /**
     * Opens the images of the chosen bucket. An existing image fragment is reused by pointing it
     * at the new bucket instead of adding another.
     */
    @Override
    public void onBucketClick(String bucketId, String title, String path) {
        if (ClickUtils.isFastClick()) return;
        currentState = STATE_IMAGE;
        transaction = getSupportFragmentManager().beginTransaction();
        if (imageFragment == null) {
            imageFragment = ImageFragment.newInstance(bucketId, path);
            imageFragment.setListener(this);
            transaction.add(R.id.album_content, imageFragment, TAG_IMAGE_FRAGMENT);
        } else {
            imageFragment.updateBucket(bucketId, path);
            imageFragment.setListener(this);
            transaction.show(imageFragment);
        }
        // Hiding rather than removing keeps the bucket fragment so that goBack can show it again.
        if (bucketFragment != null)
            transaction.hide(bucketFragment);
        transaction.commit();
        mBack.setImageResource(R.drawable.ic_go_back);
    }

    @Override
    public void onModelClick() {
        // Follows the same pattern as onBucketClick for the model photos, without a fast-click
        // check. An existing fragment is shown as it is.
        currentState = STATE_MODEL;
        transaction = getSupportFragmentManager().beginTransaction();
        if (modelFragment == null) {
            modelFragment = ModelFragment.newInstance();
            modelFragment.setListener(this);
            transaction.add(R.id.album_content, modelFragment, TAG_MODEL_FRAGMENT);
        } else {
            modelFragment.setListener(this);
            transaction.show(modelFragment);
        }
        if (bucketFragment != null)
            transaction.hide(bucketFragment);
        transaction.commit();
        mBack.setImageResource(R.drawable.ic_go_back);
    }

    @Override
    public void onImageClick(ImageItem item, int images) {
        if (ClickUtils.isFastClick()) return;
        // The album stays open beneath the editor, unlike openCamera, which finishes it.
        Intent intent = new Intent(this, MakeupEditActivity.class);
        intent.putExtra("EXTRA_PATH", item.getPath());
        startActivity(intent);
        AnalyticsHelper.logEvent("edit_enter_from_library");
    }

    /**
     * Opens the editor on a model photo chosen by index instead of by file path.
     */
    @Override
    public void onModelPhotoClick(int index) {
        if (ClickUtils.isFastClick()) return;
        Intent intent = new Intent(this, MakeupEditActivity.class);
        intent.putExtra("EXTRA_FROM_MODEL_PHOTO", true);
        intent.putExtra("EXTRA_MODEL_SELECT", index);
        startActivity(intent);
        AnalyticsHelper.logEvent("edit_enter_model");
    }
}
