// Stand-in for material-dialogs' MaterialDialog (also called f; Builder also f.a_2, ButtonCallback
// also f.b_2), built on the framework AlertDialog.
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

    // getCustomView
    public final View h() {
        return customView;
    }

    public abstract static class ButtonCallback {
        // onPositive
        public void a(MaterialDialog dialog) {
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

        // title
        public Builder a(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        // content
        public Builder b(int contentRes) {
            return b(context.getText(contentRes));
        }

        public Builder b(CharSequence content) {
            this.content = content;
            return this;
        }

        // customView
        public Builder b(int layoutRes, boolean wrapInScrollView) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                customView = scrollView;
            }
            return this;
        }

        // positiveText
        public Builder c(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        // negativeText
        public Builder d(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        // callback
        public Builder a(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        // cancelable
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        // progress: a spinner when indeterminate, else a bar up to max
        public Builder a(boolean indeterminate, int max) {
            progress = true;
            this.indeterminate = indeterminate;
            progressMax = max;
            return this;
        }

        // build
        public MaterialDialog b() {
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
                            callback.a(dialog);
                        }
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        // show
        public MaterialDialog c() {
            MaterialDialog dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
