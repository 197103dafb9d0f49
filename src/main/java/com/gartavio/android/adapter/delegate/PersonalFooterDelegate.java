/*
 * Adds a footer that lists benefits, one text row per entry, below the rows of the data delegate
 * it wraps. setBenefits is the only way to set the footer, because the public setFooterView is
 * overridden to throw.
 */
package com.gartavio.android.adapter.delegate;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.R;
import com.gartavio.android.extras.flexrecycler.FlexAdapterDelegate;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.dalegate.HeaderAdapterDelegate;

import java.util.ArrayList;

public class PersonalFooterDelegate extends HeaderAdapterDelegate {
    public PersonalFooterDelegate(@NonNull FlexAdapterObservable flexAdapterObservable, @NonNull FlexAdapterDelegate dataAdapterDelegate) {
        super(flexAdapterObservable, dataAdapterDelegate);
    }

    /**
     * A null or empty list leaves the current footer unchanged. Otherwise a new footer is inflated
     * each time and replaces the previous one through the parent's setter.
     */
    public void setBenefits(Context context, @Nullable ArrayList<String> benefits) {
        if (benefits != null && !benefits.isEmpty()) {
            View footerView = View.inflate(context, R.layout.view_personal_gold_benefits, null);
            LinearLayout llTasksContainer = footerView.findViewById(R.id.llBenefits);
            for (int i = 0; i < benefits.size(); i++) {
                // The item layout's root is assumed to be a TextView, otherwise this cast fails.
                TextView tvBenefit = (TextView) View.inflate(context, R.layout.item_gold_personal_benefit, null);
                tvBenefit.setText(benefits.get(i));
                llTasksContainer.addView(tvBenefit);
            }

            super.setFooterView(footerView);
        }
    }

    @Override
    public void setFooterView(@Nullable View footerView) {
        // Blocks callers from setting an arbitrary footer; setBenefits uses super.setFooterView
        // instead.
        throw new IllegalStateException("Constructor can not be called here!");
    }
}
