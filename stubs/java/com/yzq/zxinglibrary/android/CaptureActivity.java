// Stand-in for the yzq zxing library's camera scanner (com.yzq.zxinglibrary, not served): there is no camera here, so it only shows that it was reached and returns nothing.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫一扫：此处没有相机");
        setContentView(text);
        // The library's scanner instead returns RESULT_OK with the decoded text.
        setResult(RESULT_CANCELED);
    }
}
