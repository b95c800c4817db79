package com.ys.resemble.ui.login;

import android.app.Activity;

//选择性别, outside the splash part
public class SelectorSexActivity extends Activity {
}
