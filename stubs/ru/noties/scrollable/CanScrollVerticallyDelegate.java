// Stand-in for ru.noties.scrollable.CanScrollVerticallyDelegate (Scrollable library).
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
