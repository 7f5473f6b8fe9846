// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. The activity that shows an ad: here it closes at once.
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class InterstitialAdActivity extends Activity {
    public static Intent c(Context context, UUID id, String publisherId, String adSpaceId) {
        return new Intent(context, InterstitialAdActivity.class).putExtra("id", id.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
