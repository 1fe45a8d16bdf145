package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

/**
 * The behaviours the pay-screen components find on each other through findBehavior.
 */
public interface SubscribeContract {

    /** The plan picker: which plan is chosen. */
    interface SubscribeGroupView {
        SubscribeGroupComponent.SubscribeType getSubscribeType();
    }

    /** A plan picker that also shows each plan's total price. */
    interface SubscribeTextView {
    }

    /** The promotion banner, told to refresh its "off" text when the chosen plan changes. */
    interface HolidayBannerContract {
        void updateOffText();
    }
}
