/*
 * Supplies images for Html.fromHtml content shown in a TextView. Each call to getDrawable
 * immediately returns an empty placeholder. An AsyncTask then fetches the image through Picasso on
 * a background thread, puts the bitmap inside the placeholder and re-sets the TextView's text so
 * it lays out and redraws with the image's size.
 */
package ar.com.calnolio.apptransporte.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class HtmlImageGetter implements Html.ImageGetter
{

    final TextView textView;
    final Resources resources;
    final Picasso picasso;

    public HtmlImageGetter(TextView textView, Resources resources, Picasso picasso) {
        this.textView = textView;
        this.resources = resources;
        this.picasso = picasso;
    }

    @Override
    public Drawable getDrawable(final String source) {

        // A new Drawable starts with empty bounds, so the image takes no space in the text until
        // it has loaded.
        final OverlayDrawable result = new OverlayDrawable();

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bmp = null;
                try {
                    // Picasso's get() blocks until the image arrives, which is why it runs in
                    // doInBackground. Any failure leaves the bitmap null.
                    bmp = picasso.load(source).get();
                } catch (Exception e) {
                    // Something went wrong
                }
                return bmp;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the UI thread, so the placeholder and the TextView are
                // only changed from that thread.
                showBitmap(bitmap);
            }

            protected void showBitmap(Bitmap bitmap) {
                try {
                    // Wrap the bitmap in a drawable
                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    // The placeholder's bounds are set to the loaded image's size, because the
                    // text layout takes each image's space from those bounds.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    // Set the result
                    result.setOverlay(drawable);
                    result.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    // Refresh the text
                    textView.setText(textView.getText());
                }
                catch(Exception ex) {
                    // Something went wrong
                }
            }
        } .execute((Void) null);

// Return reference to result
        return result;
    }

    /**
     * Draws only its overlay; before setOverlay is called, draw paints nothing.
     */
    static class OverlayDrawable extends BitmapDrawable {
        protected Drawable overlay;

        @Override
        public void draw(Canvas canvas) {
            if(overlay != null) overlay.draw(canvas);
        }

        public void setOverlay(Drawable overlay) {
            this.overlay = overlay;
        }
    }
}
