/*
 * Gives EventBus a prebuilt table of the handler methods each listed class declares, so
 * registering those classes needs no reflection scan to find them. The static initializer fills
 * SUBSCRIBER_INDEX_MAP once, through putSubscriberInfo, with one SimpleSubscriberInfo per
 * subscriber class. After that, getSubscriberInfo only reads the map, answering EventBus lookups
 * by exact class. Every entry names a method and the event type it takes, all on ThreadMode.MAIN
 * and all with superclass checking on. EventBus consults this table only on a bus built with it
 * added as an index.
 */
package com.bramerel.prettymakeup.beautyapp.makeover;

import com.bramerel.prettymakeup.beautyapp.makeover.album.MakeupAlbumActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.MainCameraPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.TakePhotoPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraTitleComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CheckPhotoComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.MagicFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.PVCameraComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.CameraMessage;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.CameraResult;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.EnabledState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.FilterState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.TitleState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.VisibilityState;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.AboutFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.event.BannerDataRefreshEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model.HairRenderEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeUpFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.FunctionStorePagerFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event.EventHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event.FunctionEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BlankEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BottomMarginEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.FilterSelectEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.MakeupBeanEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.MakeupSelectEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BaseMenuComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditFilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.PurchaseBaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterStorePagerFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterStoreCardFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterStoreFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterChangedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterDownloadEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterEmpty;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigFailedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigLoadedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupHolder;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterPosition;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterRange;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStrength;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FiltersReloadEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.MakeupChangeEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupReloadEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.magic.presenter.MagicBeautyPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.MembershipEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.SubscribeStateChangeEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.LoadingState;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.BaseSubscribeGroupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayContentComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PurchaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each subscriber class to the EventBus handler methods it declares.
 */

public class SubscriberIndex implements SubscriberInfoIndex {
	/**
	 * Keyed by the exact subscriber class. Written only during class initialization and only read
	 * afterwards.
	 */
	private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX_MAP;
	
	static {
		// Each entry below uses the three-argument SubscriberMethodInfo constructor, which leaves
		// priority at 0 and sticky off. No handler here is given an earlier turn, and none
		// receives a sticky event on registration.
		SUBSCRIBER_INDEX_MAP = new HashMap<>();
		
		
		// EventBus resolves each method entry with getDeclaredMethod on this class, using the
		// given name and event type. Renaming the method or changing its parameter type without
		// updating this line makes registration throw. RedDot is also listed for ToolsFragment,
		// AboutFragment, CameraTitleComponent and EditBottomComponent, so one RedDot post reaches
		// registered instances of all five classes.
		putSubscriberInfo(new SimpleSubscriberInfo(BaseMenuComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",RedDot.class,ThreadMode.MAIN),
		}));
		
		// PurchaseEvent is the most widely listed type: ten classes take it, from this one through
		// MakeupAlbumActivity. A single post therefore fans out to every registered instance of
		// each. EventBus by default also matches event subclasses, so a posted subtype reaches
		// these handlers too.
		putSubscriberInfo(new SimpleSubscriberInfo(PurchaseBaseEditFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
		}));
		
		// FilterChangedEvent is also handled by FilterFragment, EditFilterFragment and
		// CheckPhotoComponent.
		putSubscriberInfo(new SimpleSubscriberInfo(TakePhotoPresenter.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterChangedEvent.class,ThreadMode.MAIN),
		}));
		
		// Three overloads share the name onMessageEvent and are told apart only by the event type,
		// so each needs its own entry with its exact parameter class. FilterToggle is listed under
		// six classes in this table.
		putSubscriberInfo(new SimpleSubscriberInfo(FilterStoreCardFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterGroupHolder.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterToggle.class,ThreadMode.MAIN),
		}));
		
		// FilterConfigLoadedEvent and FilterConfigFailedEvent appear under no other class in this
		// table.
		putSubscriberInfo(new SimpleSubscriberInfo(FilterStoreFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterConfigFailedEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterConfigLoadedEvent.class,ThreadMode.MAIN),
		}));
		
		// The second method has its own name. The string must match that method exactly rather
		// than follow the onMessageEvent pattern used elsewhere. FilterState is also taken by
		// MakeupAlbumActivity.
		putSubscriberInfo(new SimpleSubscriberInfo(MakeupEditActivity.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterState.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onGLSurfaceLayoutEvent",BottomMarginEvent.class,ThreadMode.MAIN),
		}));
		
		// With ThreadMode.MAIN, a post made on the main thread runs the handler before post
		// returns. A post from any other thread is queued to the main looper, so TitleState and
		// VisibilityState handlers run on the UI thread.
		putSubscriberInfo(new SimpleSubscriberInfo(PVCameraComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",TitleState.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",VisibilityState.class,ThreadMode.MAIN),
		}));
		
		// One class can list several types. A RedDot post and a PurchaseEvent post each reach this
		// fragment independently.
		putSubscriberInfo(new SimpleSubscriberInfo(ToolsFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",RedDot.class,ThreadMode.MAIN),
		}));
		
		// Seven event types make this the longest list here. FilterDownloadEvent, FilterRange,
		// FilterStrength and FilterPosition appear only under this class, while EnabledState is
		// shared with MagicFragment.
		putSubscriberInfo(new SimpleSubscriberInfo(FilterFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterDownloadEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterChangedEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterRange.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterToggle.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",EnabledState.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterStrength.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterPosition.class,ThreadMode.MAIN),
		}));
		
		// SubscribeStateChangeEvent is also taken by BaseSubscribeGroupComponent and
		// NewUserPayContentComponent, so all three react to the same post.
		putSubscriberInfo(new SimpleSubscriberInfo(PurchaseDialogFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",SubscribeStateChangeEvent.class,ThreadMode.MAIN),
		}));
		
		// This presenter reacts only to FilterToggle and not to FilterChangedEvent, which
		// TakePhotoPresenter takes.
		putSubscriberInfo(new SimpleSubscriberInfo(MainCameraPresenter.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterToggle.class,ThreadMode.MAIN),
		}));
		
		// Both method names are custom, and BitmapEvent and BlankEvent appear under no other
		// class.
		putSubscriberInfo(new SimpleSubscriberInfo(EditContainer.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onRefreshGLMessage",BitmapEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onBindEditARouter",BlankEvent.class,ThreadMode.MAIN),
		}));
		
		// FunctionEvent is shared with FunctionStorePagerFragment.
		putSubscriberInfo(new SimpleSubscriberInfo(MyKitBottomComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FunctionEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
		}));
		
		// Lists the same two types as NewUserPayContentComponent.
		putSubscriberInfo(new SimpleSubscriberInfo(BaseSubscribeGroupComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",LoadingState.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",SubscribeStateChangeEvent.class,ThreadMode.MAIN),
		}));
		
		// FilterEmpty is listed for MyKitMenuFragment and MakeUpFragment. One post reaches each
		// registered instance of both.
		putSubscriberInfo(new SimpleSubscriberInfo(MyKitMenuFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterEmpty.class,ThreadMode.MAIN),
		}));
		
		// Only PurchaseEvent is routed to this presenter.
		putSubscriberInfo(new SimpleSubscriberInfo(MagicBeautyPresenter.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
		}));
		
		// Same FilterChangedEvent and FilterToggle pair as CheckPhotoComponent, plus
		// PurchaseEvent.
		putSubscriberInfo(new SimpleSubscriberInfo(EditFilterFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterChangedEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterToggle.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
		}));
		
		putSubscriberInfo(new SimpleSubscriberInfo(CheckPhotoComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterChangedEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterToggle.class,ThreadMode.MAIN),
		}));
		
		// Four of the five types, MakeupChangeEvent, FiltersReloadEvent, MakeupReloadEvent and
		// EventHelper, appear only here. EventHelper is used directly as an event type.
		putSubscriberInfo(new SimpleSubscriberInfo(FunctionStorePagerFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",MakeupChangeEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FiltersReloadEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FunctionEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",MakeupReloadEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",EventHelper.class,ThreadMode.MAIN),
		}));
		
		// MakeupBeanEvent is listed for this fragment alone.
		putSubscriberInfo(new SimpleSubscriberInfo(MakeUpFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",MakeupBeanEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterEmpty.class,ThreadMode.MAIN),
		}));
		
		// A LoadingState post reaches this component and BaseSubscribeGroupComponent together.
		putSubscriberInfo(new SimpleSubscriberInfo(NewUserPayContentComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",LoadingState.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",SubscribeStateChangeEvent.class,ThreadMode.MAIN),
		}));
		
		// BannerDataRefreshEvent goes to a method with its own name, and MembershipEvent appears
		// under no other class.
		putSubscriberInfo(new SimpleSubscriberInfo(MakeupHomeActivity.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",MembershipEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onBannerDataRefreshEvent",BannerDataRefreshEvent.class,ThreadMode.MAIN),
		}));
		
		// PurchaseHelper is used here as an event type, and only this fragment takes it.
		putSubscriberInfo(new SimpleSubscriberInfo(AboutFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",PurchaseHelper.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",RedDot.class,ThreadMode.MAIN),
		}));
		
		// Each of the next three entries handles one type that no other class lists.
		putSubscriberInfo(new SimpleSubscriberInfo(MyKitMakeupComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",MakeupSelectEvent.class,ThreadMode.MAIN),
		}));
		
		putSubscriberInfo(new SimpleSubscriberInfo(HairDyeFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",HairRenderEvent.class,ThreadMode.MAIN),
		}));
		
		putSubscriberInfo(new SimpleSubscriberInfo(MyKitFilterComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterSelectEvent.class,ThreadMode.MAIN),
		}));
		
		// Takes only RedDot, one of the five classes sharing that event.
		putSubscriberInfo(new SimpleSubscriberInfo(CameraTitleComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",RedDot.class,ThreadMode.MAIN),
		}));
		
		// Takes the same FilterToggle and FilterGroupHolder pair as FilterStoreCardFragment, in a
		// different order. Order within the array does not change delivery.
		putSubscriberInfo(new SimpleSubscriberInfo(FilterStorePagerFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterToggle.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",FilterGroupHolder.class,ThreadMode.MAIN),
		}));
		
		// Both RedDot and PurchaseEvent reach this component.
		putSubscriberInfo(new SimpleSubscriberInfo(EditBottomComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",RedDot.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
		}));
		
		// CameraMessage and CameraResult are taken by this component alone.
		putSubscriberInfo(new SimpleSubscriberInfo(CameraBottomComponent.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",CameraMessage.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",CameraResult.class,ThreadMode.MAIN),
		}));
		
		// Shares FilterState with MakeupEditActivity and PurchaseEvent with nine other classes.
		putSubscriberInfo(new SimpleSubscriberInfo(MakeupAlbumActivity.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",FilterState.class,ThreadMode.MAIN),
				new SubscriberMethodInfo("onMessageEvent",PurchaseEvent.class,ThreadMode.MAIN),
		}));
		
		// EnabledState reaches this fragment and FilterFragment.
		putSubscriberInfo(new SimpleSubscriberInfo(MagicFragment.class,true,new SubscriberMethodInfo[]{
				new SubscriberMethodInfo("onMessageEvent",EnabledState.class,ThreadMode.MAIN),
		}));
		
	}
	
	/**
	 * The map key is taken from the info itself. A class added twice keeps only its later entry,
	 * because HashMap.put replaces the value for an equal key.
	 */
	private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
		SUBSCRIBER_INDEX_MAP.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
	}
	
	/**
	 * Matches by exact class only; a subclass of a listed class gets no entry from this lookup.
	 */
	@Override
	public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
		SubscriberInfo info = SUBSCRIBER_INDEX_MAP.get(subscriberClass);
		if (info != null) {
			return info;
		}
		else {
			// For a class not in the table, null makes EventBus fall back to finding that class's
			// handlers by reflection.
			return null;
		}
	}
}
