/*
 * Turns two separate signals, view creation and the pager's setUserVisibleHint, into one dispatch,
 * so subclasses get visibility callbacks only while a view exists. onViewCreated covers a hint
 * that was already true before the view was built. setUserVisibleHint covers later page switches
 * and ignores calls while no view exists. onDestroyView resets both flags and unbinds the views,
 * so a recreated view goes through the first-visible step again.
 */
package lorsalin.chat.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayRes() and binds its views; onFirstVisibleToUser runs once a new view is first
 * shown to the user (until it returns true), then onVisibleToUser / onInvisibleToUser follow.
 */
public abstract class LazyLoadingFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * True only between onViewCreated and onDestroyView; it gates every visibility callback to
     * subclasses.
     */
    private boolean viewCreated;
    /**
     * Stays true for as long as onFirstVisibleToUser returns false, so a first load that reports
     * failure is tried again the next time the page is shown.
     */
    private boolean firstVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after ButterKnife binding, so bound fields can already be used inside init.
        init(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Catches a hint set before the view existed, which setUserVisibleHint skipped because
        // viewCreated was still false.
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            // Sent on every hide while a view exists, even if the first-visible step has not yet
            // succeeded.
            onInvisibleToUser();
        }
    }

    private void dispatchVisible() {
        if (firstVisible) {
            // Example: a return of false keeps firstVisible true, so the next show calls
            // onFirstVisibleToUser again. A return of true sends every later show to
            // onVisibleToUser.
            firstVisible = !onFirstVisibleToUser();
        } else {
            onVisibleToUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        firstVisible = true;
        // unbinder is assigned in onCreateView, which runs before any onDestroyView for the same
        // view.
        unbinder.unbind();
    }

    protected abstract int getLayRes();

    protected abstract void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract boolean onFirstVisibleToUser();

    protected abstract void onVisibleToUser();

    protected abstract void onInvisibleToUser();
}
