/*
 * Hosts one form by id: the factory stores the id, onCreate applies the form theme before the base
 * setup runs, and onCreateActivity, once the id passes isIdExists, adds a FormQuestionsFragment
 * carrying that id.
 */
package com.gartavio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gartavio.android.R;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.forms.FormQuestionsFragment;
import com.gartavio.android.utils.TintColorUtils;

/**
 * Fills in one form (FormQuestionsFragment, which sets the form name as title and handles the up
 * button itself, saving the current page first). Themed after the selected child.
 */
public class ViewFormActivity extends GartavioAuthorizedActivity {

    public static Intent get(Context context, Integer formId) {
        Intent intent = new Intent(context, ViewFormActivity.class);
        // A null formId is stored as 0, the same default the screen reads back.
        intent.putExtra("PARAM_FORM_ID", formId != null ? formId : 0);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that every view inflated afterwards uses
        // it.
        setTheme(TintColorUtils.getFormTheme(this));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        int formId = getIntent().getIntExtra("PARAM_FORM_ID", 0);
        // An id that fails isIdExists leaves the screen without a layout or fragment.
        if (!isIdExists(formId)) {
            return;
        }

        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));
        updateStatusAndActionBarColor(TintColorUtils.ColorType.CHILDREN);

        // After recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("PARAM_FORM_ID", formId);
            FormQuestionsFragment fragment = new FormQuestionsFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
