package ru.belrolia.reader4.fragment;

/**
 * Adds nothing; inherits the resumed-state tracking from BaseFragment.
 */
public class CommentsListFragment extends BaseFragment {
}
