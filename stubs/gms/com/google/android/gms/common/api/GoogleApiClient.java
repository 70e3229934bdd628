/*
 * Stand-in for Google Play services (which cannot run here): only the members the app calls.
 * It keeps what it is given so that a run can see what a screen drew.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private GoogleApiClient() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
