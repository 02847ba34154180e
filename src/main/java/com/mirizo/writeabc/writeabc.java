package com.mirizo.writeabc;

import android.app.Activity;

/**
 * The app's launcher activity, which a tapped review reminder opens.
 */
public class writeabc extends Activity{

}
