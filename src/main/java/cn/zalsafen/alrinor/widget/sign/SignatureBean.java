/*
 * Base data for a signature slot: display name, image src, type and flag codes, size and
 * update-icon settings, and an active state. Being abstract, it leaves getItemType from
 * MultiItemEntity to subclasses. It also leaves them the static CREATOR that Parcelable
 * unmarshalling needs, and they rebuild instances through the protected Parcel constructor. The
 * string constants classify src values, and isHttpOrHttpsStarWith tests for absolute web URLs.
 */
package cn.zalsafen.alrinor.widget.sign;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class SignatureBean implements Parcelable, MultiItemEntity {

    //图片开头的前缀
    public static final String IMAGE_PREFIX = "logistics/pic/";
    //图片开头的前缀 http
    public static final String IMAGE_HTTP_PREFIX = "http://";
    //图片开头的前缀 https
    public static final String IMAGE_HTTPS_PREFIX = "https://";
    //drawable base64 png 开头的前缀
    public static final String IMAGE_BASE64_PREFIX = "data:image/png;base64,";

    private int type;
    private int flag;
    private int signSize;
    private int updateIconPosition;
    private String name;
    private String src;
    private String buttonText;
    /**
     * Starts false, while the other fields take Java defaults (0, null, false) until they are set.
     */
    private boolean active = false;
    private boolean showUpdateIcon;

    /**
     * Case-sensitive prefix test; a null src throws NullPointerException, so callers must pass a
     * non-null value.
     */
    public static boolean isHttpOrHttpsStarWith(String src) {
        return src.startsWith(IMAGE_HTTP_PREFIX) || src.startsWith(IMAGE_HTTPS_PREFIX);
    }

    public SignatureBean() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, and changing one side
     * without the other shifts every later value.
     */
    protected SignatureBean(Parcel in) {
        type = in.readInt();
        flag = in.readInt();
        signSize = in.readInt();
        updateIconPosition = in.readInt();
        name = in.readString();
        src = in.readString();
        buttonText = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        active = in.readByte() != 0;
        showUpdateIcon = in.readByte() != 0;
    }

    public int getSignSize() {
        return signSize;
    }

    public void setSignSize(int signSize) {
        this.signSize = signSize;
    }

    public int getUpdateIconPosition() {
        return updateIconPosition;
    }

    public void setUpdateIconPosition(int updateIconPosition) {
        this.updateIconPosition = updateIconPosition;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isShowUpdateIcon() {
        return showUpdateIcon;
    }

    public void setShowUpdateIcon(boolean showUpdateIcon) {
        this.showUpdateIcon = showUpdateIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(flag);
        dest.writeInt(signSize);
        dest.writeInt(updateIconPosition);
        dest.writeString(name);
        dest.writeString(src);
        dest.writeString(buttonText);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (showUpdateIcon ? 1 : 0));
    }
}
