package com.ys.resemble.ui;

import android.app.Activity;

//首页, outside the splash part
public class MainActivity extends Activity {
}
