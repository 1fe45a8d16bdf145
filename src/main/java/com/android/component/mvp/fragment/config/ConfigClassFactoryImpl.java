/*
 * Registers, in one override, which helper class goes with each activity, container and component
 * class, and which component classes belong to each container setup. initClzMap fills four maps
 * inherited from ConfigClassFactory: activity classes to activity-level classes, container classes
 * to container config classes, component classes to their wrapper classes, and container config
 * classes to ordered lists of component classes. The maps chain together: a container's config
 * class from mContainerConfigs is the key of its component list in mCompontents, and every class
 * in those lists has its own entry in mComponentWrappers. All keys and values are class literals,
 * so nothing is instantiated here.
 */
package com.android.component.mvp.fragment.config;

import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraCenterComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraTipsComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraTitleComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CheckPhotoComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MainCameraComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.PVCameraComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraBottomComponentFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraCenterComponentFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainerFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraTipsComponentFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraTitleComponentFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CheckPhotoComponentFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MagicFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MainCameraFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.PVCameraFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeFineTuneFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeUpFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.FunctionStoreComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MakeupMykitManageActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.FunctionStoreFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitBottomFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MakeupMykitManageActivityConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.glitter.GlitterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte.MatteFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.blur.BlurFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.BokehFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance.EnhanceFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser.EraserFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.AcneFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BeautyMagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BlackEyeFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BrightenFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.CutFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditFilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditMenuComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditRelightFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditTitleComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.HeightenFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.PrismFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RemoveWrinkleFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ReshapeFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RotationFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ScaleFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SculptFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SmoothFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.VignetteFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.WhitenFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BeautyMagicFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BlackEyeFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BrightenFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.CutFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditBottomComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MakeupEditActivityConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditFilterFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditMenuComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditRelightFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditTitleComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.HeightenFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.PrismFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RemoveWrinkleFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ReshapeFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RotationFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ScaleFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SculptFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SmoothFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.VignetteFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.WhitenFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.AcneFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayBannerComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidaySubscribeGroupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayContentComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayBannerComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayScrollBannerComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.TotalSubscribeGroupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidaySubscribeGroupComponentFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayContainerFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayContentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayBannerConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayContainerSpec;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayScrollBannerConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.TotalSubscribeGroupComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayComponentKey;

import java.util.ArrayList;

/**
 * Final subclass that supplies only registration data; the map fields and any code that reads them
 * belong to ConfigClassFactory, so this class adds no lookup logic of its own.
 */
public final class ConfigClassFactoryImpl extends ConfigClassFactory {

    /**
     * Adds 5 activity entries, 5 container entries, 52 component-wrapper entries and 5 component
     * lists. No key is put twice within this method, so no entry here replaces another from the
     * same call. Calling the method again would put the same class pairs again, though each list
     * would be a new ArrayList object.
     */
    @Override
    public final void initClzMap() {
        // Each activity class is mapped to the class paired with it. The value names mix Factory,
        // Spec and Config suffixes, but all are stored the same way as plain Class values. None of
        // these values reappears as a key in the other maps filled here, so this method does not
        // link an activity to its container.
        mActivityConfigs.put(MakeupCameraActivity.class, CameraContainerFactory.class);
        // PayActivity and NewUserPayActivity have separate entries with separate values here, even
        // though their component lists further down share one class.
        mActivityConfigs.put(PayActivity.class, PayContainerSpec.class);
        mActivityConfigs.put(MakeupMykitManageActivity.class, MakeupMykitManageActivityConfig.class);
        mActivityConfigs.put(NewUserPayActivity.class, NewUserPayContainerFactory.class);
        mActivityConfigs.put(MakeupEditActivity.class, MakeupEditActivityConfig.class);

        // Each value here is exactly one of the five keys later used in mCompontents, and that
        // match is how a container reaches its component list. For example, CameraContainer maps
        // to CameraContainerConfig, and that config class keys the eight-item camera list built
        // below. If a value here changes without the matching mCompontents key, that config has no
        // list in this method.
        mContainerConfigs.put(PayContainer.class, HolidayComponentKey.class);
        mContainerConfigs.put(NewUserPayContainer.class, NewUserPayConfig.class);
        // Fully qualified because this config class is not in the import list; the same holds for
        // the next two container values.
        mContainerConfigs.put(EditContainer.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig.class);
        mContainerConfigs.put(MykitManageContainer.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageConfig.class);
        mContainerConfigs.put(CameraContainer.class, com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig.class);

        // Wrapper entries, one per component class, 52 in all. Every class placed in the component
        // lists below has an entry here, and every entry here is used by at least one list. A
        // component added to a list therefore needs a matching line in this block. The value
        // classes carry different suffixes (Config, Factory, Provider, Component, Fragment) and
        // are all registered the same way.
        mComponentWrappers.put(MatteFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte.MatteFragmentConfig.class);
        mComponentWrappers.put(RotationFragment.class, RotationFragmentConfig.class);
        mComponentWrappers.put(WhitenFragment.class, WhitenFragmentConfig.class);
        mComponentWrappers.put(MyKitMakeupComponent.class, MyKitMakeupComponentConfig.class);
        mComponentWrappers.put(ScaleFragment.class, ScaleFragmentConfig.class);
        mComponentWrappers.put(PayScrollBannerComponent.class, PayScrollBannerConfig.class);
        mComponentWrappers.put(FunctionStoreComponent.class, FunctionStoreFactory.class);
        mComponentWrappers.put(HolidaySubscribeGroupComponent.class, HolidaySubscribeGroupComponentFactory.class);
        mComponentWrappers.put(MainCameraComponent.class, MainCameraFragmentConfig.class);
        mComponentWrappers.put(EditRelightFragment.class, EditRelightFragmentConfig.class);
        mComponentWrappers.put(CameraCenterComponent.class, CameraCenterComponentFactory.class);
        mComponentWrappers.put(PayBannerComponent.class, PayBannerConfig.class);
        mComponentWrappers.put(MagicFragment.class, MagicFragmentConfig.class);
        mComponentWrappers.put(AcneFragment.class, AcneFragmentConfig.class);
        mComponentWrappers.put(BeautyMagicFragment.class, BeautyMagicFragmentConfig.class);
        mComponentWrappers.put(MyKitBottomComponent.class, MyKitBottomFactory.class);
        mComponentWrappers.put(CutFragment.class, CutFragmentConfig.class);
        mComponentWrappers.put(NewUserPayContentComponent.class, NewUserPayContentConfig.class);
        mComponentWrappers.put(MyKitMenuFragment.class, MyKitMenuFragmentConfig.class);
        mComponentWrappers.put(HeightenFragment.class, HeightenFragmentConfig.class);
        mComponentWrappers.put(ToolsFragment.class, ToolsFragmentConfig.class);
        // The value is HairDyeComponent, a class without a Config or Factory suffix; it is stored
        // as the wrapper for HairDyeFragment exactly like the other entries.
        mComponentWrappers.put(HairDyeFragment.class, HairDyeComponent.class);
        mComponentWrappers.put(PrismFragment.class, PrismFragmentConfig.class);
        mComponentWrappers.put(CheckPhotoComponent.class, CheckPhotoComponentFactory.class);
        mComponentWrappers.put(CameraTipsComponent.class, CameraTipsComponentFactory.class);
        mComponentWrappers.put(ReshapeFragment.class, ReshapeFragmentConfig.class);
        mComponentWrappers.put(EditTitleComponent.class, EditTitleComponentConfig.class);
        mComponentWrappers.put(BlackEyeFragment.class, BlackEyeFragmentConfig.class);
        mComponentWrappers.put(EditBottomComponent.class, EditBottomComponentConfig.class);
        mComponentWrappers.put(BrightenFragment.class, BrightenFragmentConfig.class);
        // EraserFragment's partner is a Provider class, written by full name since it is not
        // imported.
        mComponentWrappers.put(EraserFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser.EraserFragmentProvider.class);
        mComponentWrappers.put(MyKitFilterComponent.class, MyKitFilterComponentConfig.class);
        mComponentWrappers.put(RemoveWrinkleFragment.class, RemoveWrinkleFragmentConfig.class);
        mComponentWrappers.put(BokehFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.BokehFragmentConfig.class);
        mComponentWrappers.put(HolidayBannerComponent.class, com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayBannerComponentFactory.class);
        mComponentWrappers.put(CameraTitleComponent.class, CameraTitleComponentFactory.class);
        mComponentWrappers.put(HairDyeFineTuneFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeFineTuneFragmentConfig.class);
        mComponentWrappers.put(BlurFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.blur.BlurFragmentConfig.class);
        mComponentWrappers.put(CameraBottomComponent.class, CameraBottomComponentFactory.class);
        mComponentWrappers.put(PVCameraComponent.class, PVCameraFragmentConfig.class);
        mComponentWrappers.put(SmoothFragment.class, SmoothFragmentConfig.class);
        mComponentWrappers.put(TotalSubscribeGroupComponent.class, TotalSubscribeGroupComponentConfig.class);
        mComponentWrappers.put(SkinFragment.class, SkinFragmentConfig.class);
        mComponentWrappers.put(EditFilterFragment.class, EditFilterFragmentConfig.class);
        mComponentWrappers.put(EnhanceFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance.EnhanceFragmentConfig.class);
        mComponentWrappers.put(SculptFragment.class, SculptFragmentConfig.class);
        mComponentWrappers.put(VignetteFragment.class, VignetteFragmentConfig.class);
        // SubscribeGroupComponent is paired with SubscribeGroupFragment as its value; the
        // component class is the one that appears in the pay list below.
        mComponentWrappers.put(SubscribeGroupComponent.class, SubscribeGroupFragment.class);
        mComponentWrappers.put(ColorsFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsFragmentConfig.class);
        mComponentWrappers.put(EditMenuComponent.class, EditMenuComponentConfig.class);
        mComponentWrappers.put(MakeUpFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeUpFragmentConfig.class);
        mComponentWrappers.put(GlitterFragment.class, com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.glitter.GlitterFragmentConfig.class);


        // One local variable is reused for all five lists, but it is pointed at a new ArrayList
        // before each group. If a single list were cleared and refilled instead, and the map keeps
        // the reference it is given, every container config would end up sharing the last group's
        // contents.
        ArrayList<Class<?>> list;
        list = new ArrayList<>();
        // Camera group: eight classes in the order written. ArrayList keeps insertion order, so
        // anything that iterates this list meets MainCameraComponent first and
        // CameraBottomComponent last.
        list.add(MainCameraComponent.class);
        list.add(PVCameraComponent.class);
        list.add(CameraTitleComponent.class);
        list.add(CameraCenterComponent.class);
        list.add(MagicFragment.class);
        list.add(CheckPhotoComponent.class);
        list.add(CameraTipsComponent.class);
        list.add(CameraBottomComponent.class);
        // Keyed by CameraContainerConfig, the same class that CameraContainer maps to in
        // mContainerConfigs.
        mCompontents.put(com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig.class, list);

        // Pay group: six components. PayScrollBannerComponent is listed here and again in the
        // new-user pay group, so its single wrapper entry serves both lists.
        list = new ArrayList<>();
        list.add(HolidayBannerComponent.class);
        list.add(PayBannerComponent.class);
        list.add(SubscribeGroupComponent.class);
        list.add(TotalSubscribeGroupComponent.class);
        list.add(HolidaySubscribeGroupComponent.class);
        list.add(PayScrollBannerComponent.class);
        // HolidayComponentKey serves here only as a key, and it is also the config value that
        // PayContainer maps to above.
        mCompontents.put(HolidayComponentKey.class, list);

        // Two-item group for MykitManageConfig, which is the config that MykitManageContainer maps
        // to.
        list = new ArrayList<>();
        list.add(FunctionStoreComponent.class);
        list.add(MyKitBottomComponent.class);
        mCompontents.put(com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageConfig.class, list);

        // Edit group: the largest list, with 35 classes, keyed below by EditContainerConfig. It
        // mixes the bottom, title and menu components with the per-tool fragments, and each of
        // them also has its own wrapper entry. HairDyeFragment and HairDyeFineTuneFragment sit
        // next to each other in this list.
        list = new ArrayList<>();
        list.add(EditBottomComponent.class);
        list.add(EditTitleComponent.class);
        list.add(EditMenuComponent.class);
        list.add(MyKitMenuFragment.class);
        list.add(BeautyMagicFragment.class);
        list.add(SmoothFragment.class);
        list.add(AcneFragment.class);
        list.add(RemoveWrinkleFragment.class);
        list.add(WhitenFragment.class);
        list.add(BrightenFragment.class);
        list.add(BlackEyeFragment.class);
        list.add(SkinFragment.class);
        list.add(MatteFragment.class);
        list.add(ReshapeFragment.class);
        list.add(GlitterFragment.class);
        list.add(HeightenFragment.class);
        list.add(HairDyeFragment.class);
        list.add(HairDyeFineTuneFragment.class);
        list.add(ScaleFragment.class);
        list.add(SculptFragment.class);
        list.add(ToolsFragment.class);
        list.add(RotationFragment.class);
        list.add(CutFragment.class);
        list.add(EnhanceFragment.class);
        list.add(BlurFragment.class);
        list.add(VignetteFragment.class);
        list.add(BokehFragment.class);
        list.add(EditRelightFragment.class);
        list.add(ColorsFragment.class);
        list.add(PrismFragment.class);
        list.add(EraserFragment.class);
        list.add(MakeUpFragment.class);
        list.add(MyKitFilterComponent.class);
        list.add(MyKitMakeupComponent.class);
        list.add(EditFilterFragment.class);
        mCompontents.put(com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig.class, list);

        // New-user pay group, keyed by NewUserPayConfig, which NewUserPayContainer maps to. Its
        // first entry is the same class as the last entry of the pay group; the two lists are
        // separate ArrayList objects holding the same Class value.
        list = new ArrayList<>();
        list.add(PayScrollBannerComponent.class);
        list.add(NewUserPayContentComponent.class);
        // This put is the last statement, so when the method returns all four maps hold every
        // entry this method adds. Nothing in this class calls initClzMap itself.
        mCompontents.put(NewUserPayConfig.class, list);
    }
}
