// Stand-in for Google Mobile Ads' AdRequest: no ad service is rebuilt here, so a request is only a token.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
