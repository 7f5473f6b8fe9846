/*
 * Activity for the settings screen. Its base context is swapped for the one AppConfig.wrapContext
 * returns, and onCreate then inflates activity_settings.
 */
package com.valrolin.lingotubf;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class SettingsActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the layout inflated there already resolves
        // its resources through the wrapped context.
        Context wrappedContext = AppConfig.instance.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
