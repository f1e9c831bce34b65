/*
 * Reveals text one character per delay by posting a runnable to the view's own message queue. The
 * runnable reposts itself until the whole text shows. animateText restarts the reveal from
 * nothing.
 */
package com.solrivo.touchepasmonphone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows its text one more character each delay
 */
public class TypeWriter extends TextView {

    private CharSequence text;
    private int index;
    private long delay = 150;

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // The pre-increment means the first tick, one delay after animateText, already shows
            // one character.
            setText(text.subSequence(0, ++index));
            if (index < text.length()) {
                postDelayed(this, delay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;
        // Cancels any tick still pending from an earlier text, so a restart doesn't run two chains
        // that both advance index.
        removeCallbacks(characterAdder);
        postDelayed(characterAdder, delay);
    }

    /**
     * Takes effect from the next posted tick, so it also slows or speeds an animation already
     * running.
     */
    public void setCharacterDelay(long millis) {
        delay = millis;
    }
}
