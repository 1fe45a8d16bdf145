/*
 * One protocol version, a number plus text or a page address, made Parcelable so it can travel
 * inside ProtocolData.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.gdpr;

import android.os.Parcel;
import android.os.Parcelable;

/** One version of the privacy protocol: its number and its text (or the address of its page). */
public class ProtocolInfo implements Parcelable {

    private int version;
    private String content;

    public ProtocolInfo() {
    }

    /**
     * Reads version then content, the same order writeToParcel writes them.
     */
    protected ProtocolInfo(Parcel in) {
        version = in.readInt();
        // The content may come back null; ProtocolData.getUrl then shows a blank page.
        content = in.readString();
    }

    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProtocolInfo> CREATOR = new Creator<ProtocolInfo>() {
        @Override
        public ProtocolInfo createFromParcel(Parcel in) {
            return new ProtocolInfo(in);
        }

        @Override
        public ProtocolInfo[] newArray(int size) {
            return new ProtocolInfo[size];
        }
    };
}
