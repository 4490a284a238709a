package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base presenter: holds the view, its context and the page of paged lists.
 */
public class BasePresenter<V> {
    protected V view;
    protected Context context;
    protected int page = 1;

    public BasePresenter(V view) {
        this.view = view;
        context = view instanceof Fragment ? ((Fragment) view).getActivity() : (Context) view;
    }

    public void start() {
    }
}
