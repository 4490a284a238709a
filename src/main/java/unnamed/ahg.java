package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class ahg<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public ahg(int layoutResId) {
        super(layoutResId);
    }

    public ahg(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
