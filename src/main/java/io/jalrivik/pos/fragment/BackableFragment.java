/*
 * Fragment base whose subclasses must supply their own back-button handling.
 */
package io.jalrivik.pos.fragment;

import androidx.fragment.app.Fragment;

public abstract class BackableFragment extends Fragment {

    public abstract void onBackButtonPressed();
}
