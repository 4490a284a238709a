package unnamed;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class ahf<T, VH extends BaseViewHolder> extends BaseDelegateMultiAdapter<T, VH> {
    public ahf(List<T> data) {
        super(data);
    }
}
