/*
 * A fragment base that records whether it sits between onResume and onPause, which subclasses can
 * query through isResumedState.
 */
package ru.belrolia.reader4.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public boolean resumed = false;

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public boolean isResumedState() {
        return resumed;
    }
}
