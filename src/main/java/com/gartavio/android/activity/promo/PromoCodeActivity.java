/*
 * Lets the user type a promo code and hands it back to the activity that started it for a result.
 * The send button returns the text under "promo_code", the key PurchaseActivity reads as
 * PROMO_CODE, together with RESULT_OK. Back and up navigation leave through navigateToUp without
 * calling setResult.
 */
package com.gartavio.android.activity.promo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.databinding.PromoCodeActivityBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;

public class PromoCodeActivity extends GartavioAuthorizedActivity implements View.OnClickListener {

    public AppCompatEditText promoCodeEditText;

    @Override
    public void onBackPressed() {
        navigateToUp();
    }

    @Override
    public void onClick(View v) {
        // Only the send button is handled; any other view id falls through with no effect. The
        // text is returned as typed, even when empty, and PurchaseActivity.resolvePromoProduct
        // decides whether it matches.
        switch (v.getId()) {
            case R.id.btnSendPromoCode:
                Intent data = new Intent();
                data.putExtra("promo_code", promoCodeEditText.getText().toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        PromoCodeActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.ac_premium_promo_code);

        setTitle(getString(R.string.promo_code_discount));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        // The edit text is looked up by id rather than through the binding. onClick reads it, so
        // it must be assigned before the button listener can fire.
        promoCodeEditText = findViewById(R.id.edtPromoCode);
        promoCodeEditText.clearFocus();

        binding.btnSendPromoCode.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId) {
            case android.R.id.home:
                navigateToUp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_premium_promo_code);
    }
}
