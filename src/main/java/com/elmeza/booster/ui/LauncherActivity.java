/*
 * Launch screen with no layout of its own: it starts EQService, opens EQActivity, then finishes so
 * it does not remain open.
 */
package com.elmeza.booster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmeza.booster.service.EQService;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startService(new Intent(this, EQService.class));
        startActivity(new Intent(this, EQActivity.class));

        finish();
    }

}
