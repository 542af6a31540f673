// Stand-in for material-dialogs' MaterialDialog, built on the framework AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class MaterialDialog extends AlertDialog {
    private View customView;

    protected MaterialDialog(Context context) {
        super(context);
    }

    public final View getCustomView() {
        return customView;
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private View customView;
        private ButtonCallback callback;
        private boolean cancelable = true;
        private boolean progress, indeterminate;
        private int progressMax;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                // getCustomView then returns this ScrollView, whereas the library returns the
                // inflated layout itself.
                customView = scrollView;
            }
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        // a spinner when indeterminate, else a bar up to max
        public Builder progress(boolean indeterminate, int max) {
            progress = true;
            this.indeterminate = indeterminate;
            progressMax = max;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.customView = customView;
            if (progress) {
                ProgressBar bar = indeterminate ? new ProgressBar(context)
                        : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(progressMax);
                dialog.setView(bar);
            } else if (customView != null) {
                dialog.setView(customView);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onPositive(dialog);
                        }
                    }
                });
            }
            if (negativeText != null) {
                // No callback runs for the negative button, unlike the library, whose
                // ButtonCallback also has onNegative.
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
