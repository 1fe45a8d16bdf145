/*
 * Gathers the string constants the purchase code shares: a key for purchase info, product ids for
 * subscriptions and one-off unlocks, short feature names, preference names for purchase and
 * reminder state, and a version value. The nested interfaces only group constants and nothing here
 * has behavior, so every rule about these strings lives in the code that reads them.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data;

public interface PurchaseKeys {

	String PURCHASE_INFO_KEY = "purchaseInfo";

	String GPA_PREFIX = "GPA.";
	String INVENTORY_KEY = "Inventory";

	/**
	 * Each full subscription id here starts with SKU_PREFIX, so a startsWith check on it matches
	 * all of them.
	 */
	interface SubscriptionSkus {
		String SKU_12MO = "com.meitu.airbrush.subs_12mo";
		String SKU_3MO = "com.meitu.airbrush.subs_3mo";
		String SKU_1MO = "com.meitu.airbrush.subs_1mo";
		String SKU_12MO_ALT = "com.meitu.airbrush.subs_12mo";
		String SKU_3MO_ALT = "com.meitu.airbrush.subs_3mo";
		String SKU_1MO_ALT = "com.meitu.airbrush.subs_1mo";
		String SKU_PREFIX = "com.meitu.airbrush.subs_";
	}

	/**
	 * UNLOCK_ALL_7D and UNLOCK_ALL_12MO both begin with UNLOCK_ALL_PREFIX, so a prefix check on it
	 * matches either; UNLOCK_FILTER_PREFIX is only a stem, with no full filter id listed.
	 */
	interface UnlockSkus {
		String UNLOCK_FILTER_PREFIX = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_filter_";

		String UNLOCK_BOKEH = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_bokeh";
		String UNLOCK_ALL_7D = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_all_7d";
		String UNLOCK_ALL_PREFIX = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_all_";
		String UNLOCK_ALL_12MO = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_all_12mo";
		String UNLOCK_RELIGHT = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_relight";
		String UNLOCK_COLORS = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_colors";
		String UNLOCK_ERASER = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser";
		String UNLOCK_GLITTER = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_glitter";
		String UNLOCK_MAKEUP = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_makeup";
		String UNLOCK_MATTER = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_matter";
		String UNLOCK_MYLOOK = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_mylook";
		String UNLOCK_BEAUTY_MAGIC = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic";
		String UNLOCK_HIGHLIGHT = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_highlight";

		String UNLOCK_HAIR_DYE = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_hair_dye";

		/**
		 * Short feature names without the package stem, so they never equal a full unlock id
		 * above.
		 */
		String SCULPT = "sculpt";
		String CELESTIAL = "celestial";
		String FIRM = "firm";

		String SCULPT_KEY = "sculpt";
		String BOKEH_KEY = "bokeh";
		String COLORS_KEY = "colors";
		String RELIGHT_KEY = "relight";
	}

	interface PreferenceKeys {
		String IS_ALL_IAP = "is_all_ipa";
		String IS_AUTO_RESTORE_ENABLE = "is_auto_restore_enable";
		String IS_POTENTIAL_PURCHASE = "is_potential_purchase";
		String IS_GRACE_PERIOD = "IS_GRACE_PERIOD";
		String HISTORY_PREFIX = "history_";
		String FAKE_PREFIX = "fake_";

		// restore purchased preference
		String RESTORE_PURCHASE_SKU = "restore_purchase_sku";
		String RESTORE_PURCHASE_TOKEN = "restore_purchase_token";
		String RESTORE_PURCHASE_TOKEN_TIMESTAMP = "restore_purchase_token_timestamp";

		// reminder dialog flag
		String HAS_SHOWED_WILL_EXPIRE_PAY_DIALOG = "has_showed_will_expire_pay_dialog";
		String HAS_SHOWED_EXPIRED_PAY_DIALOG = "has_showed_expired_pay_dialog";
		String IS_USED_TO_BE_MEMBERSHIP = "is_used_to_be_membership";

		String IS_POTENTIAL_USER = "is_potential_user";
	}

	/**
	 * The version is kept as a String, so compare it as text rather than as a number.
	 */
	interface VersionConfig {
		String VERSION_CODE = "20200";
	}
}
