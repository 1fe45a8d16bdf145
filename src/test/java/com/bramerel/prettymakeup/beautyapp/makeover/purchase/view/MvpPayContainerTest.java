package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.os.Looper;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The component framework through the pay screen: the registry gives PayActivity its PayContainer,
 * which builds its components into their view slots; lazy ones come and go on demand.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpPayContainerTest {

    private PayActivity startPay() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void registryContainerBuildsItsComponents() {
        PayActivity activity = startPay();
        PayContainer container = activity.getContainer();
        assertNotNull(container);
        assertSame(activity.findViewById(R.id.pay_container), container.getView().getParent());
        // Non-lazy: in its slot from the start.
        PayScrollBannerComponent scrollBanner = container.getComponent(PayScrollBannerComponent.class);
        assertSame(activity.findViewById(R.id.pay_scroll_banner), scrollBanner.getView().getParent());
        // Lazy, added by the container once its view is ready: the regular banner and plan picker.
        PayBannerComponent banner = container.getComponent(PayBannerComponent.class);
        assertSame(activity.findViewById(R.id.pay_banner), banner.getView().getParent());
        SubscribeGroupComponent group = container.getComponent(SubscribeGroupComponent.class);
        assertSame(activity.findViewById(R.id.pay_subscribe_layout), group.getView().getParent());
        // Lazy and not asked for: not there.
        assertNull(container.getComponent(HolidayBannerComponent.class));
    }

    @Test
    public void lazyComponentIsAddedIntoItsSlotAndRemoved() {
        PayActivity activity = startPay();
        PayContainer container = activity.getContainer();
        SubscribeGroupComponent regular = container.getComponent(SubscribeGroupComponent.class);

        // Same slot as the regular picker: the holiday picker takes its place.
        HolidaySubscribeGroupComponent holiday = container.addComponent(HolidaySubscribeGroupComponent.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(holiday, container.getComponent(HolidaySubscribeGroupComponent.class));
        assertSame(activity.findViewById(R.id.pay_subscribe_layout), holiday.getView().getParent());
        assertNull(container.getComponent(SubscribeGroupComponent.class));
        assertFalse(regular.isAdded());

        assertSame(holiday, container.removeComponent(HolidaySubscribeGroupComponent.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(holiday.isAdded());
        assertNull(container.getComponent(HolidaySubscribeGroupComponent.class));
        assertNull(container.removeComponent(HolidaySubscribeGroupComponent.class));
    }
}
