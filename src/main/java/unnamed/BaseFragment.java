/*
 * A base for fragments built on a presenter: the subclass names its layout and its presenter. When
 * the view is created, the base binds ButterKnife views, creates the presenter, runs the optional
 * init hook, then starts the presenter. The host activity is kept from attach and used to start
 * other screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    protected Activity activity;

    public abstract int setLayoutRes();

    public abstract P initPresenter();

    public void init() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before the presenter and init run, and start comes last, so all of them
        // can use bound views and init can prepare state before start.
        ButterKnife.bind(this, view);
        presenter = initPresenter();
        init();
        presenter.start();
    }

    public void launchActivity(Class<? extends Activity> cls) {
        // Uses the activity kept from onAttach as the intent's context.
        startActivity(new Intent(activity, cls));
    }
}
