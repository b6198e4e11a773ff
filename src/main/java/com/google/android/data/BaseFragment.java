/*
 * Screens extend this to name a title, and the hosting activity shows it once the view exists.
 */
package com.google.android.data;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens: each names its title, which the activity's bar shows.
 */
public abstract class BaseFragment extends Fragment {
    public abstract String getTitle();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning from the back stack shows this screen's title
        // again.
        requireActivity().setTitle(getTitle());
    }
}
