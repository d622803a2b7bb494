// Stand-in for RTAB-Map's RTABMapActivity (no 3D scanner here).
package com.introlab.rtabmap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The 3D scanner needs a depth camera and native code this host has not, so the screen says so and
 * closes with RESULT_CANCELED.
 */
public class RTABMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "3D scanning (RTAB-Map) is not available on this device", Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
