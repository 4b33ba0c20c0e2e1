// Stand-in for MagicIndicator, which no registry serves: the mark (a View laid over the tabs) that
// follows the pager between the tab views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The pager shows page position, moved by offset (0..1) toward the next; tabs are the title views. */
    void onPageScrolled(List<View> tabs, int position, float offset);
}
