// Stand-in for the QQ open SDK's (com.tencent.connect) AssistActivity, the screen that hands a QQ
// sign-in or share over to QQ. QQ sign-in is not available here: the screen closes at once with
// RESULT_CANCELED.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
