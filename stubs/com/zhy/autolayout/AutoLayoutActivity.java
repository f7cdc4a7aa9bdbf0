/* Stand-in for AndroidAutoLayout's AutoLayoutActivity (library not served): a plain Activity, layouts keep their own sizes. */
package com.zhy.autolayout;

import android.app.Activity;

public class AutoLayoutActivity extends Activity {
}
