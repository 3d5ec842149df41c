// Stand-in for the MagicIndicator library: what a MagicIndicator shows and tells about the selected page.
package net.lucode.hackware.magicindicator.abs;

/**
 * Selection only; the library's interface also has scroll and attach callbacks.
 */
public interface IPagerNavigator {
    void onPageSelected(int position);
}
