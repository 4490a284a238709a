package unnamed;

/**
 * A page of the main screen's bottom tabs.
 */
public interface TabPage {
    int getTabIcons();

    int getTabIndicators();

    int getTitleResId();
}
