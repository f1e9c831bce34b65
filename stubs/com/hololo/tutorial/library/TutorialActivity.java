// Stand-in for the tutorial library com.hololo.tutorial.library: shows the added steps one at a time,
// moves on when the button (the step's summary) is pressed, and finishes after the last step.
package com.hololo.tutorial.library;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class TutorialActivity extends AppCompatActivity {

    private final List<Step> steps = new ArrayList<>();
    private int position;
    private TextView text;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In this stub one text view and one button show each step. The library instead pages
        // through step fragments, so nothing here swipes or goes back.
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        text = new TextView(this);
        text.setTextColor(Color.WHITE);
        next = new Button(this);
        page.addView(text);
        page.addView(next);
        next.setOnClickListener(view -> show(position + 1));
        setContentView(page);
    }

    public void addFragment(Step step) {
        steps.add(step);
        if (steps.size() == 1) {
            show(0);
        }
    }

    private void show(int position) {
        if (position == steps.size()) {
            finish();
            return;
        }
        this.position = position;
        Step step = steps.get(position);
        getWindow().getDecorView().setBackgroundColor(step.backgroundColor);
        text.setCompoundDrawablesWithIntrinsicBounds(0, step.drawable, 0, 0);
        text.setText(step.title + "\n\n" + step.content);
        next.setText(step.summary);
        currentFragmentPosition(position);
    }

    public abstract void currentFragmentPosition(int position);
}
