/*
 * Carries a privacy protocol between screens as a Parcelable. It holds a type, an update flag and
 * a ProtocolInfo. Version and content are read through that info, and fall back to 0 and null
 * while it is absent. getUrl turns the content into something a WebView can load: a blank page,
 * the content's own address, or the content packed into a base64 data URL.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.gdpr;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.webkit.URLUtil;

import java.nio.charset.StandardCharsets;

/**
 * The protocol the splash hands to the protocol screen (and the server's protocol answer). Version
 * and content come from its info; the page address is the content when that is a web address,
 * else the content itself shown as an HTML page.
 */
public class ProtocolData implements Parcelable {

    private int type;
    private boolean update;
    private ProtocolInfo info;

    public ProtocolData() {
    }

    /**
     * Fields are read in the order writeToParcel writes them (int, byte, parcelable); changing one
     * side without the other corrupts every later field.
     */
    protected ProtocolData(Parcel in) {
        type = in.readInt();
        update = in.readByte() != 0;
        info = in.readParcelable(ProtocolInfo.class.getClassLoader());
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public ProtocolInfo getInfo() { return info; }
    public void setInfo(ProtocolInfo info) { this.info = info; }
    public boolean hasUpdate() { return update; }

    public int getVersion() {
        return info == null ? 0 : info.getVersion();
    }

    public String getContent() {
        return info == null ? null : info.getContent();
    }

    /**
     * Null content, including a missing info, gives the empty page "about:blank".
     */
    public String getUrl() {
        String content = getContent();
        if (content == null) {
            return "about:blank";
        }
        // Network (http/https), asset and file addresses are loaded as they are.
        if (URLUtil.isNetworkUrl(content) || URLUtil.isAssetUrl(content) || URLUtil.isFileUrl(content)) {
            return content;
        }
        // Any other text is treated as HTML: for content "Hi" the result is
        // "data:text/html;charset=utf-8;base64,SGk=". NO_WRAP keeps line breaks out of the
        // address.
        return "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (update ? 1 : 0));
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProtocolData> CREATOR = new Creator<ProtocolData>() {
        @Override
        public ProtocolData createFromParcel(Parcel in) {
            return new ProtocolData(in);
        }

        @Override
        public ProtocolData[] newArray(int size) {
            return new ProtocolData[size];
        }
    };
}
