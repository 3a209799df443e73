package com.alvato.finderchattalk;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen that sign-up ends on.
 */
public class MainActivity extends AppCompatActivity {
}
