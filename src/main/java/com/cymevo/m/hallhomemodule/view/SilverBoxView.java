/*
 * Builds a centred box image in its constructor; showSilverBoxAnimation adds a second image to the
 * given root view. It then grows the box from nothing past full size and back, and in one 800 ms
 * step lifts the second image by half the root's height while both images fade out. When the whole
 * sequence ends, the added image is removed, the box's alpha is set back to 1 and the view sets
 * itself GONE, so a caller must make it visible again before the next run.
 */
package com.cymevo.m.hallhomemodule.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cymevo.m.hallhomemodule.R;

/**
 * The silver box that pops up and opens after a bind-phone award, sending silver up over the
 * screen; it hides itself when done.
 */
public class SilverBoxView extends RelativeLayout {
    private final ImageView boxView;

    public SilverBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxView = new ImageView(context);
        boxView.setImageResource(R.drawable.home_silver_box);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(boxView, params);
    }

    /**
     * The root's height at call time sets how far the silver rises, so a root that has not been
     * laid out yet (height 0) leaves it in place while it fades.
     */
    public void showSilverBoxAnimation(final RelativeLayout rootView) {
        final ImageView silver = new ImageView(getContext());
        silver.setImageResource(R.drawable.home_red_point);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        rootView.addView(silver, params);

        AnimatorSet popIn = new AnimatorSet();
        popIn.playTogether(ObjectAnimator.ofFloat(boxView, "scaleX", 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(boxView, "scaleY", 0f, 1.2f, 1f));
        popIn.setDuration(500);
        AnimatorSet open = new AnimatorSet();
        open.playTogether(ObjectAnimator.ofFloat(silver, "translationY", 0f, -rootView.getHeight() / 2f),
                ObjectAnimator.ofFloat(silver, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(boxView, "alpha", 1f, 0f));
        open.setDuration(800);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(popIn, open);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(silver);
                // Puts the box back to opaque so the next run does not start invisible; its scale
                // already ends at 1.
                boxView.setAlpha(1f);
                setVisibility(GONE);
            }
        });
        all.start();
    }
}
