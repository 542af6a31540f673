/*
 * Carries a news item between screens as a Parcelable. writeToParcel flattens the item, keeping
 * only the small image URL, and the private constructor rebuilds it by reading the fields back in
 * the same order.
 */
package ar.com.calnolio.apptransporte.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item; date is in seconds since the epoch and text is HTML. The list gives the summary,
 * the detail adds the text.
 */
public class News implements Parcelable {
    public int id;
    public String title;
    public String shortText;
    public String text;
    public long date;
    public Image image;

    public static class Image {
        public Size small;
    }

    public static class Size {
        public String url;
    }

    public News() {
    }

    /**
     * Fields are read in exactly the order they were written; changing one side without the other
     * shifts every later value.
     */
    private News(Parcel in) {
        id = in.readInt();
        title = in.readString();
        shortText = in.readString();
        text = in.readString();
        date = in.readLong();
        String url = in.readString();
        // A null URL means no image was written, so image stays null rather than holding an empty
        // Size.
        if (url != null) {
            image = new Image();
            image.small = new Size();
            image.small.url = url;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeString(shortText);
        out.writeString(text);
        out.writeLong(date);
        // Only the small URL survives, so an Image with no small size comes back as no image at
        // all.
        out.writeString(image != null && image.small != null ? image.small.url : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
