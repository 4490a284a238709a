/*
 * Keeps a list of indicators and passes a selected index to each one in attach order.
 */
package unnamed;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the attached indicators which page is selected.
 */
public class NavigatorHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public NavigatorHelper(MagicIndicator indicator) {
        attach(indicator);
    }

    public void attach(MagicIndicator indicator) {
        // contains compares with equals, so attaching the same indicator twice, including the one
        // from the constructor, adds it only once.
        if (!indicators.contains(indicator)) indicators.add(indicator);
    }

    public void select(int index) {
        for (MagicIndicator indicator : indicators) indicator.onPageSelected(index);
    }
}
