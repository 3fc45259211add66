/*
 * Shows a survey welcome dialog. onCreate reads the Survey that the h(Survey) factory stored under
 * "survey" and creates the presenter. initViews binds the title, subtitle and take-survey button,
 * tints the button with the subclass's f() colour and fills in the texts. Clicking the button runs
 * g(), which clears the fragment in the shared container and passes the survey to
 * com.instabug.survey.ui.d.b. The presenter's a() runs once the view exists. Subclasses supply f()
 * and may add handlers, but must call super.initViews and super.onClick first.
 */
package com.instabug.survey.ui.j.p;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.DrawableUtils;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.survey.R;
import com.instabug.survey.i.i;
import com.instabug.survey.models.Survey;

import org.jetbrains.annotations.NotNull;

/**
 * Type parameter e is the presenter class: onCreate assigns it and onViewCreated casts the base
 * field back to it.
 */
public abstract class a_2 extends InstabugBaseFragment<e> implements d, View.OnClickListener {
    /**
     * Subtitle view, bound in initViews; it stays null if the layout has no matching id.
     */
    @Nullable
    private TextView d_2;
    /**
     * Take-survey button; its click is the only one this class handles.
     */
    @Nullable
    private Button a;
    /**
     * Title view; h() fills it in and onResume passes it to i.a.
     */
    @Nullable
    public TextView c;
    /**
     * Survey shown by this dialog; it stays null when no arguments were set, which is why g() and
     * b.d() return early in that case.
     */
    @Nullable
    public Survey b_3;

    /**
     * Stores the survey in a Bundle under the key "survey", the same key onCreate reads back, and
     * returns the concrete subclass b carrying those arguments. Survey must be Serializable for
     * putSerializable to accept it.
     */
    public static a_2 h(Survey survey) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("survey", survey);
        b welcomeDialog = new b();
        welcomeDialog.setArguments(bundle);
        return welcomeDialog;
    }

    /**
     * Colour int that DrawableUtils.setColor applies to the take-survey button in initViews; b
     * returns Instabug's primary colour.
     */
    public abstract int f();

    /**
     * Starts the survey only when an activity, a survey and a fragment manager are all present;
     * otherwise it returns without effect.
     */
    public void g() {
        if (getActivity() == null) {
            return;
        }
        if (this.b_3 == null) {
            return;
        }
        if (getActivity().getSupportFragmentManager() == null) {
            return;
        }
        // Removes the fragment currently in instabug_fragment_container, with both animations set
        // to 0 so it leaves without a transition, before the manager and survey are passed to d.b.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.instabug_fragment_container);
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(0, 0).remove(fragment).commit();
        }
        com.instabug.survey.ui.d.b(getActivity().getSupportFragmentManager(), this.b_3);
    }

    @Override
    public int getLayout() {
        return R.layout.instabug_survey_fragment_welcome_dialog;
    }

    /**
     * rootView is null before the view is created, so the footer can only be hidden once a view
     * exists.
     */
    @Override
    public void hidePoweredByFooter() {
        View view = this.rootView;
        if (view != null) {
            View powerContainer = view.findViewById(R.id.instabug_pbi_container);
            if (powerContainer != null) {
                powerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overriders must call this first (CallSuper): b relies on it to bind the shared views before
     * it adds its own listeners.
     */
    @Override
    @CallSuper
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        this.a = (Button) findViewById(R.id.ib_welcome_survey_take_survey);
        this.c = (TextView) findViewById(R.id.ib_welcome_survey_title);
        this.d_2 = (TextView) findViewById(R.id.ib_welcome_survey_text);
        // Button styling and the text lookups need a context, and getString in h() throws when the
        // fragment is not attached.
        if (getContext() != null) {
            if (this.a != null) {
                a.setOnClickListener(this);
                a.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                DrawableUtils.setColor(a, f());
            }
            // This calls this class's private h(). b's public h() does not override it, so this
            // always fills in the texts and never closes the dialog.
            h();
        }
    }

    /**
     * Only the take-survey button is handled here; b handles the close button after calling super.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_welcome_survey_take_survey) {
            g();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the survey stays null.
        if (getArguments() != null) {
            this.b_3 = (Survey) getArguments().getSerializable("survey");
        }
        // The presenter must exist before onViewCreated, which calls its a().
        this.presenter = new e(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        TextView textView = this.c;
        if (textView != null) {
            i.a(textView);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base field is typed BaseContract.Presenter, so it is cast back to e; the call is
        // skipped if onCreate has not set it.
        BaseContract.Presenter presenter = this.presenter;
        if (presenter != null) {
            ((e) presenter).a();
        }
    }

    /**
     * Makes the footer visible, then tints the logo and text: white in the dark theme, the survey
     * pbi colour otherwise.
     */
    @Override
    public void showPoweredByFooter() {
        if (findViewById(R.id.instabug_pbi_container) != null) {
            findViewById(R.id.instabug_pbi_container).setVisibility(View.VISIBLE);
        }
        TextView poweredText = (TextView) findViewById(R.id.text_view_pb);
        ImageView instabugLogo = (ImageView) findViewById(R.id.image_instabug_logo);
        // Tinting needs both views, plus an activity for the colour lookups. If any is missing,
        // the container is still shown but left untinted.
        if (instabugLogo != null && poweredText != null && getActivity() != null) {
            if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeDark) {
                instabugLogo.setImageResource(R.drawable.ibg_core_ic_instabug_logo);
                instabugLogo.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                poweredText.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                // Returning here ends the dark-theme branch so the light colours below are not
                // applied over it.
                return;
            }
            instabugLogo.setImageResource(R.drawable.ibg_core_ic_instabug_logo);
            instabugLogo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.instabug_survey_pbi_color), PorterDuff.Mode.SRC_ATOP);
            poweredText.setTextColor(ContextCompat.getColor(getActivity(), R.color.instabug_survey_pbi_color));
        }
    }

    /**
     * Sets the title, subtitle and button text from PlaceHolderUtils, passing each placeholder key
     * with the matching bundled string; any view that was not found is skipped.
     */
    @SuppressLint({"ERADICATE_PARAMETER_NOT_NULLABLE"})
    private void h() {
        TextView textView = this.c;
        if (textView != null) {
            textView.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_TITLE, getString(R.string.instabug_survey_welcome_feedback)));
        }
        textView = this.d_2;
        if (textView != null) {
            textView.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_SUBTITLE, getString(R.string.instabug_survey_welcome_feedback_msg)));
        }
        Button button = this.a;
        if (button != null) {
            button.setText(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.SURVEYS_WELCOME_SCREEN_BUTTON, getString(R.string.instabug_survey_welcome_button)));
        }
    }
}
