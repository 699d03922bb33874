// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the type of the line drawn under the titles;
// the app returns none, so this row draws none.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
