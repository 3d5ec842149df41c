// Stand-in for the MagicIndicator library: the mark under the selected title (implementations are Views).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Selection only; scroll and position-data callbacks are absent.
 */
public interface IPagerIndicator {
    void onPageSelected(int position);
}
