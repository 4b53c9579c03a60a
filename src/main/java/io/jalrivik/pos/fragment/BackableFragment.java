package io.jalrivik.pos.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that handles the back button itself (e.g. to pop its own child fragments first).
 */
public abstract class BackableFragment extends Fragment {

    public abstract void onBackButtonPressed();
}
