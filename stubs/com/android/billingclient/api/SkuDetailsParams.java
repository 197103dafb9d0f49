// Stand-in for Play Billing (not served by any registry here): which products to describe.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {

    final List<String> skus;
    final String skuType;

    private SkuDetailsParams(List<String> skus, String skuType) {
        this.skus = skus;
        this.skuType = skuType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private List<String> skus = new ArrayList<>();
        private String skuType;

        private Builder() {
        }

        @NonNull
        public Builder setSkusList(@NonNull List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String skuType) {
            this.skuType = skuType;
            return this;
        }

        @NonNull
        public SkuDetailsParams build() {
            // An unset type passes as null in this stub; Play Billing's build throws
            // IllegalArgumentException instead.
            return new SkuDetailsParams(skus, skuType);
        }
    }
}
