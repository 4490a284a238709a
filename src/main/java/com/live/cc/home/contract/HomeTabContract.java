package com.live.cc.home.contract;

/**
 * Declares empty view and presenter roles that add no methods.
 */
public interface HomeTabContract {
    interface View {
    }

    interface Presenter {
    }
}
