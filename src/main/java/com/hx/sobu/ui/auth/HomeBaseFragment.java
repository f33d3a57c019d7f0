/*
 * Adds no behavior to AuthFragment; onCreate only calls the superclass.
 */
package com.hx.sobu.ui.auth;

import android.os.Bundle;

public class HomeBaseFragment extends AuthFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
