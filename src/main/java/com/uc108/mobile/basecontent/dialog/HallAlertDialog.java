/*
 * Builder collects texts, listeners and flags, and create inflates hall_alert_dialog into a new
 * HallAlertDialog, then fills or hides each view and wires the check box and buttons. The dialog
 * keeps its own copy of the cancelable flag, so onBackPressed can close the owner activity when
 * the dialog is uncancelable. It also reports unconsumed touches to an optional listener. The
 * button and check-box handlers read autoDismiss and noTsListener from the Builder when they fire,
 * so later Builder calls still change a dialog already created.
 */
package com.uc108.mobile.basecontent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

/**
 * The hall's alert dialog: title, description or own content view, a "don't show again" box and
 * up to two buttons. Built with Builder.
 */
public class HallAlertDialog extends Dialog {
    /**
     * Mirrors the flag passed to setCancelable, which Dialog does not expose; onBackPressed reads
     * this copy.
     */
    private boolean cancelable = true;
    /**
     * Set by Builder.create; it only takes effect while cancelable is false and an owner activity
     * exists.
     */
    private boolean finishWhenUncancelable;
    private OnTouchOutsideListener outsideListener;

    public interface OnTouchOutsideListener {
        void onTouchOutside();
    }

    /**
     * Private, so instances come only from Builder.create; the title feature must be requested
     * before create calls setContentView.
     */
    private HallAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    /** Listens to the keys (the back key among them) while the dialog shows. */
    public Dialog setOnBackPressed(DialogInterface.OnKeyListener listener) {
        // Returns the dialog so the call can be chained after create.
        setOnKeyListener(listener);
        return this;
    }

    @Override
    public void onBackPressed() {
        // Dialog's own back handling cancels only when cancelable, so without this branch an
        // uncancelable dialog ignores back. The owner is set only when the Builder's context is an
        // Activity; otherwise back falls through to super and does nothing while uncancelable.
        if (!cancelable && finishWhenUncancelable && getOwnerActivity() != null) {
            dismiss();
            getOwnerActivity().finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view in the dialog consumed arrive here, outside touches among them. The
        // listener fires once per press, on ACTION_DOWN, before super may cancel the dialog for an
        // outside touch.
        if (outsideListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            outsideListener.onTouchOutside();
        }
        return super.onTouchEvent(event);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence description;
        /**
         * -1 keeps the gravity from the layout; any other value is applied in create.
         */
        private int descriptionGravity = -1;
        private int textMaxLine;
        private boolean cancelable = true;
        private boolean autoDismiss = true;
        private boolean finishWhenUncancelable;
        private boolean noPadding;
        private boolean showNoTs;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener noTsListener;
        private View contentView;
        private OnTouchOutsideListener outsideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setDescriptionGravity(int gravity) {
            descriptionGravity = gravity;
            return this;
        }

        /** At most this many lines of description (0: no limit). */
        public Builder setTextMaxLine(int lines) {
            textMaxLine = lines;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a button click also closes the dialog (default true). */
        public Builder setDialogAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** With an uncancelable dialog, back closes the owning activity too (default false). */
        public Builder setFinishWhenUncancelable(boolean finish) {
            finishWhenUncancelable = finish;
            return this;
        }

        /** The content fills the dialog without the frame's padding. */
        public Builder isNoPadding(boolean noPadding) {
            this.noPadding = noPadding;
            return this;
        }

        public Builder isShowNoTs(boolean show) {
            showNoTs = show;
            return this;
        }

        /** Called when the "don't show again" box changes: which is 1 when checked, else 0. */
        public Builder setNoTsListener(DialogInterface.OnClickListener listener) {
            noTsListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Resolves the string resource through the Builder's context, then behaves like the String
         * overload.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setOutsideListener(OnTouchOutsideListener listener) {
            outsideListener = listener;
            return this;
        }

        public HallAlertDialog create() {
            final HallAlertDialog dialog = new HallAlertDialog(context);
            // Only an Activity context becomes the owner, which onBackPressed needs in order to
            // finish it.
            if (context instanceof Activity) {
                dialog.setOwnerActivity((Activity) context);
            }
            dialog.setContentView(R.layout.hall_alert_dialog);
            // Touching outside cancels exactly when back does, since both follow the same flag.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.finishWhenUncancelable = finishWhenUncancelable;
            dialog.outsideListener = outsideListener;
            if (noPadding) {
                dialog.findViewById(R.id.hall_dialog_root).setPadding(0, 0, 0, 0);
            }
            TextView titleView = (TextView) dialog.findViewById(R.id.hall_dialog_title);
            titleView.setText(title);
            // A null title and an empty title both hide the view; the description below follows
            // the same rule.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            TextView descriptionView = (TextView) dialog.findViewById(R.id.hall_dialog_description);
            descriptionView.setText(description);
            descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            if (textMaxLine > 0) {
                descriptionView.setMaxLines(textMaxLine);
            }
            if (descriptionGravity != -1) {
                descriptionView.setGravity(descriptionGravity);
            }
            // The caller's view is added to the content frame at full width and wrapped height,
            // alongside the description rather than in place of it.
            if (contentView != null) {
                ((FrameLayout) dialog.findViewById(R.id.hall_dialog_content)).addView(contentView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            CheckBox noTs = (CheckBox) dialog.findViewById(R.id.hall_dialog_no_ts);
            noTs.setVisibility(showNoTs ? View.VISIBLE : View.GONE);
            // The lambda reads noTsListener from the Builder on each change, so a listener set
            // after create still gets called; the dialog itself is passed as the interface.
            noTs.setOnCheckedChangeListener((box, checked) -> {
                if (noTsListener != null) {
                    noTsListener.onClick(dialog, checked ? 1 : 0);
                }
            });
            bindButton(dialog, (Button) dialog.findViewById(R.id.hall_dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) dialog.findViewById(R.id.hall_dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The button row is hidden only when both texts are null; an empty string still shows
            // an empty button.
            dialog.findViewById(R.id.hall_dialog_buttons).setVisibility(positiveText == null && negativeText == null ? View.GONE : View.VISIBLE);
            return dialog;
        }

        /**
         * A null text hides the button and leaves it without a click handler. On click the
         * listener runs first, with which set to BUTTON_POSITIVE or BUTTON_NEGATIVE. The dialog is
         * then dismissed if the Builder's autoDismiss is true at that moment; with autoDismiss
         * false, the listener must close the dialog itself.
         */
        private void bindButton(final HallAlertDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                if (autoDismiss) {
                    dialog.dismiss();
                }
            });
        }
    }
}
