package unnamed;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

public abstract class ahq<T> extends BaseMultiTypeDelegate<T> {
}
