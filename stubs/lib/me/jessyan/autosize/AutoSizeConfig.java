// Stand-in for me.jessyan.autosize.AutoSizeConfig (AndroidAutoSize, not served): the app-wide
// settings holder; the stand-in adapts no screen densities, it only keeps the settings.
package me.jessyan.autosize;

public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }
}
