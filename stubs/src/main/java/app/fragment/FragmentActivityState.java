package app.fragment;

import androidx.fragment.app.FragmentController;

/** Stand-in for the package-private state of AndroidX Fragment's FragmentActivity (its fragment controller), which no served package holds publicly; only the members the first commit's dead cases call. */
public class FragmentActivityState {
    public FragmentController fragments;
}
