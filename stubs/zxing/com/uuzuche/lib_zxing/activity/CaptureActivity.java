// Stand-in for lib_zxing's CaptureActivity (QR scanner screen).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * There is no camera to scan with, so it ends at once with RESULT_OK and a failed scan
 * (result_type 2, empty result_string).
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        result.putExtra(CodeUtils.RESULT_STRING, "");
        setResult(RESULT_OK, result);
        finish();
    }
}
