/*
 * Parcelable holder for a QR dialog's url, image, title and blur flag. writeToParcel writes the
 * three strings and then the flag as an int, and CREATOR reads them back in that same order, so
 * both sides must change together.
 */
package com.tencent.qqlivetv.detail.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class QRCodeDataWrapper implements Parcelable {
    public String url;
    public String qrImage;
    public String title;
    public boolean showBlurBackground = true;

    public static final Parcelable.Creator<QRCodeDataWrapper> CREATOR = new
            Parcelable.Creator<QRCodeDataWrapper>() {

        @Override
        public QRCodeDataWrapper createFromParcel(Parcel parcel) {
            QRCodeDataWrapper data = new QRCodeDataWrapper();
            data.url = parcel.readString();
            data.qrImage = parcel.readString();
            data.title = parcel.readString();
            // Any value other than 1 reads as false.
            data.showBlurBackground = parcel.readInt() == 1;
            return data;
        }

        @Override
        public QRCodeDataWrapper[] newArray(int i) {
            return new QRCodeDataWrapper[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Null fields are written as empty strings, so a round trip turns null into "".
        parcel.writeString(url == null ? "" : url);
        parcel.writeString(qrImage == null ? "" : qrImage);
        parcel.writeString(title == null ? "" : title);
        parcel.writeInt(showBlurBackground ? 1 : 0);
    }

    public boolean canShowBlur() {
        // Returns true whatever showBlurBackground holds.
        return true;
    }

    @Override
    public String toString() {
        return "QRCodeDataWrapper url = " + url +", qrImage= " + qrImage + ", title = " + title + ", showBlurBackground = " + showBlurBackground;
    }
}
