/*
 * Offers subscription purchases in one of two modes: two price buttons inside an extended tariff
 * block, or a single button that restores an existing purchase. A progress bar stands in for the
 * tariff area while prices load. Callers fill the price buttons through updateButtonText, which
 * stores the InAppProduct as the button's tag. onClick reads that tag back and forwards it to the
 * SubscribeListener. setPurchase switches to single-button mode and stores an InAppPurchase tag
 * instead. showTariffExtended and showSingleBuyButton hide each other's block, and both finish by
 * hiding the loading view.
 */
package com.gartavio.android.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.billing.InAppProduct;
import com.gartavio.android.billing.InAppPurchase;
import com.gartavio.android.databinding.PartialBuyViewBinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PartialBuyView extends FrameLayout implements View.OnClickListener {

	public PartialBuyViewBinding binding;
	public SubscribeListener listener;
	/**
	 * When true and the tariff period is 2, the first button offers the three-month product
	 * instead of the monthly one. getTariffPeriod returns 2, so this flag alone decides.
	 */
	public boolean abcTest = false;

	public PartialBuyView(Context context) {
		super(context);
		initBinding();
	}

	public PartialBuyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBinding();
	}

	public PartialBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBinding();
	}

	public PartialBuyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initBinding();
	}

	private String getMonthProduct() {
		return "gartavio.gold.2";
	}

	private String getThreeMonthsProduct() {
		return "gartavio.gold.3months.1";
	}

	private String getYearProduct() {
		return "gartavio.gold.year.3";
	}

	public String getFirstProduct() {
		// Example: with abcTest true this returns "gartavio.gold.3months.1"; with it false it
		// returns "gartavio.gold.2".
		if (abcTest && 2 == getTariffPeriod()) {
			return getThreeMonthsProduct();
		}

		return getMonthProduct();
	}

	public String getSecondProduct() {
		return getYearProduct();
	}

	private int getTariffPeriod() {
		return 2;
	}

	/**
	 * Any order other than FIRST_PRODUCT (0), including out-of-range values, yields the second
	 * button.
	 */
	public final Button getBuyButton(int order) {
		if (ProductOrder.FIRST_PRODUCT == order) {
			return binding.btnBuy1;
		}

		return binding.btnBuy2;
	}

	/**
	 * As a side effect this switches to the extended tariff mode, so the first price update
	 * reveals the two-button block and hides the progress bar.
	 */
	public final CharSequence buildPriceLabel(@NonNull final String productId, @NonNull final InAppProduct iap) {
		showTariffExtended();
		return formatPriceSpan(iap.price, getContext().getString(getPriceStringRes(productId)));
	}

	public final CharSequence formatPriceSpan(String price, String period) {
		SpannableStringBuilder span = new SpannableStringBuilder();

		span.append(price);
		span.append("\n");
		span.append(period);

		// startIndex marks where the period text begins. For price "$4.99" (5 chars), a newline
		// and "per month" (9 chars), the length is 15 and startIndex is 6. Only the period line is
		// recolored and drawn at 70% size.
		int startIndex = span.length() - period.length();
		span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.mint_text_tariff_plan)), startIndex, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new RelativeSizeSpan(0.7f), startIndex, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return span;
	}

	@StringRes
	public final int getPriceStringRes(String productId) {
		// IDs are matched exactly, and any other ID, including the monthly one, falls back to the
		// month string.
		if (productId.equals(getYearProduct())) {
			return R.string.tariff_plan_price_year;
		} else if (productId.equals(getThreeMonthsProduct())) {
			return R.string.tariff_plan_price_three_months;
		}

		return R.string.tariff_plan_price_month;
	}

	public final void initBinding() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_partial_buy, this, true);

		// Listeners are set once, at inflation; the tags they read are filled in later by
		// updateButtonText or setPurchase.
		setClickListeners();
	}

	public final void setClickListeners() {
		binding.btnSingleBuy.setOnClickListener(this);
		binding.btnBuy2.setOnClickListener(this);
		binding.btnBuy1.setOnClickListener(this);
	}

	public final void showSingleBuyButton() {
		binding.btnSingleBuy.setVisibility(VISIBLE);
		binding.llTariffExtended.setVisibility(GONE);
		hideLoadingView();
	}

	public final void showRestoreText() {
		binding.btnSingleBuy.setText(R.string.course_restore_purchase);
	}

	public void showLoadingView() {
		binding.flTariff.setVisibility(GONE);
		binding.pbPriceProgress.setVisibility(VISIBLE);
	}

	public void hideLoadingView() {
		binding.flTariff.setVisibility(VISIBLE);
		binding.pbPriceProgress.setVisibility(GONE);
	}

	public final void showTariffExtended() {
		// The early return keeps repeated price updates from toggling visibility and the loading
		// view again.
		if (binding.llTariffExtended.getVisibility() == VISIBLE) {
			return;
		}
		binding.llTariffExtended.setVisibility(VISIBLE);
		binding.btnSingleBuy.setVisibility(GONE);
		hideLoadingView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnBuy1:
			case R.id.btnBuy2:
				if (listener != null) {
					// The product comes from the tag that updateButtonText stored, so the listener
					// receives whichever product the button currently displays.
					listener.onBuyClicked((InAppProduct) view.getTag());
				}
				break;
			case R.id.btnSingleBuy:
				if (listener != null) {
					// This tag is the purchase stored by setPurchase.
					listener.onRestoreClicked((InAppPurchase) view.getTag());
				}
				break;
		}
	}

	public void updateButtonText(int order, @NonNull String productId, @NonNull InAppProduct iap) {
		final Button button = getBuyButton(order);
		button.setTag(iap);
		button.setText(buildPriceLabel(productId, iap));
	}

	/**
	 * Set test, we have to display discounts with 3/12 months
	 *
	 * @param apply true is we should show all discounts
	 */
	public void setIsABCTest(boolean apply) {
		abcTest = apply;
	}

	public void setSubscribeListener(SubscribeListener listener) {
		this.listener = listener;
	}

	public void setPurchase(@NonNull InAppPurchase purchase) {
		binding.btnSingleBuy.setTag(purchase);
		showRestoreText();
		showSingleBuyButton();
	}

	public void setDiscountColor(@ColorRes int discountColorResId) {
		binding.tvSavePercent.setTextColor(ContextCompat.getColor(getContext(), discountColorResId));
	}

	public void setProgressBarColor(int color, int background) {
		// SRC_IN replaces the drawables' colors while keeping their shapes. Both arguments are
		// color resource IDs resolved through ContextCompat.getColor, not color values.
		binding.pbPriceProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
		binding.pbPriceProgress.getBackground().setColorFilter(ContextCompat.getColor(getContext(), background), PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Restricts order arguments to 0 and 1 for lint checks; SOURCE retention keeps it out of the
	 * compiled class.
	 */
	@IntDef({
			ProductOrder.FIRST_PRODUCT,
			ProductOrder.SECOND_PRODUCT
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ProductOrder {
		int FIRST_PRODUCT = 0;
		int SECOND_PRODUCT = 1;
	}

	public interface SubscribeListener {

		void onBuyClicked(@NonNull InAppProduct inAppProduct);

		void onRestoreClicked(@NonNull InAppPurchase inAppPurchase);
	}
}
