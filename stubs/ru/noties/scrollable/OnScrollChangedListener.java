// Stand-in for ru.noties.scrollable.OnScrollChangedListener (Scrollable library).
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
