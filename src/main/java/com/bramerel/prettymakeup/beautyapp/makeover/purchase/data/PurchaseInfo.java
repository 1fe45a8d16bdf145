/*
 * Holds the fields describing one purchase placement (texts, banners, priority, type, placement id
 * and product id) and flattens them into an Android Parcel. writeToParcel and the Parcel
 * constructor walk the fields in the same order, and CREATOR hands that constructor to the
 * framework when a parcel is read back.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseBannerData;

import java.util.List;

public class PurchaseInfo implements Parcelable {

	public enum PurchaseType {
		ALL_IAP,
		CELESTIAL,
		FILTER,
		FILTER_STORE,
		FIRM,
		SCULPT,
		BOKEH,
		RELIGHT,
		ERASER,
		COLORS,
		GLITTER,
		MAKEUP,
		MATTER,
		HIGHLIGHT,
		MYLOOK,
		HOME,
		POPUP,
		SETTINGS_BANNER,
		FEED,
		ALBUM_REMOVE_AD,
		FEATURE_CARDS,
		RENEWAL_EXP,
		SS_REMOVE_AD,
		ONBOARDING,
		HOME_VIP_ICON,
		EDIT,
		BEAUTY_MAGIC,
		PICTURE_QUALITY_PRO,
		MY_KIT,
		SETTING_REMOVE_AD,
		HAIR_DYE,

	}

	public int priority;
	public String title;
	public List<PurchaseBannerData> banners;
	public String subtitle;
	public String description;
	public String buttonText;
	public PurchaseType purchaseType;
	public String unlockTip;
	public int placementId;
	public String productId;

	public PurchaseInfo() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(priority);
		dest.writeString(title);
		dest.writeTypedList(banners);
		dest.writeString(subtitle);
		dest.writeString(description);
		dest.writeString(buttonText);
		// A null type is written as -1, which no ordinal can equal; the reader turns -1 back into
		// null.
		dest.writeInt(purchaseType == null ? -1 : purchaseType.ordinal());
		dest.writeString(unlockTip);
		dest.writeInt(placementId);
		dest.writeString(productId);
	}

	/**
	 * Reads each value in exactly the order writeToParcel wrote it; changing the order on one side
	 * only shifts every later read onto the wrong data.
	 */
	protected PurchaseInfo(Parcel in) {
		priority = in.readInt();
		title = in.readString();
		banners = in.createTypedArrayList(PurchaseBannerData.CREATOR);
		subtitle = in.readString();
		description = in.readString();
		buttonText = in.readString();
		int tmpPurchaseType = in.readInt();
		// Other values index values() directly, so they must be ordinals of this same enum; e.g. 2
		// becomes FILTER.
		purchaseType = tmpPurchaseType == -1 ? null : PurchaseType.values()[tmpPurchaseType];
		unlockTip = in.readString();
		placementId = in.readInt();
		productId = in.readString();
	}

	public static final Parcelable.Creator<PurchaseInfo> CREATOR = new Parcelable.Creator<PurchaseInfo>() {
		@Override
		public PurchaseInfo createFromParcel(Parcel source) {
			return new PurchaseInfo(source);
		}

		@Override
		public PurchaseInfo[] newArray(int size) {
			return new PurchaseInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
