/*
 * Concrete welcome dialog: it colours the button with Instabug's primary colour, adds a close
 * button and forwards touches on the dialog container to com.instabug.survey.ui.h.b.a, passing
 * itself as the callback. A close click calls h() and then d(), which hands the survey to the
 * hosting SurveyActivity.
 */
package com.instabug.survey.ui.j.p;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.instabug.library.Instabug;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

public class b extends a_2 implements View.OnTouchListener, com.instabug.survey.ui.h.b.b_2 {
    /**
     * Casts the host to SurveyActivity, so it throws ClassCastException under any other activity;
     * it does nothing without an activity or a survey.
     */
    @Override
    public void d() {
        if (!(getActivity() == null || this.b_3 == null)) {
            ((SurveyActivity) getActivity()).b(this.b_3);
        }
    }

    @Override
    public int f() {
        return Instabug.getPrimaryColor();
    }

    /**
     * Public and separate from a_2's private h(); only the close click reaches it.
     */
    public void h() {
        d();
    }

    @Override
    public void initViews(View view, @Nullable Bundle bundle) {
        super.initViews(view, bundle);
        ImageView closeButton = (ImageView) findViewById(R.id.survey_partial_close_btn);
        LinearLayout container = (LinearLayout) findViewById(R.id.instabug_dialog_survey_container);
        if (container != null) {
            container.setOnTouchListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Super handles the take-survey button first.
        super.onClick(view);
        if (view.getId() == R.id.survey_partial_close_btn) {
            h();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        com.instabug.survey.ui.h.b.a(view, motionEvent, true, true, this);
        // Returning true consumes every touch on the container.
        return true;
    }

    @Override
    public void a() {
    }
}
