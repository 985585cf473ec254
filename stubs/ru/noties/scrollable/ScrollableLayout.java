// Stand-in for ru.noties.scrollable.ScrollableLayout (Scrollable library): stacks its children
// vertically (header, tabs, pager) and scrolls the header out of view, up to its height, on vertical
// drags; the last child fills the height left below the other children once the header is gone.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollableLayout extends FrameLayout {
    private final int touchSlop;
    private View draggableView;
    private CanScrollVerticallyDelegate delegate;
    private OnScrollChangedListener listener;
    private float downX, lastY;
    private boolean onDraggable;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDraggableView(View view) {
        draggableView = view;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.delegate = delegate;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private int maxScroll() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int last = getChildCount() - 1;
        for (int i = 0; i < last; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (i > 0) {
                height -= child.getMeasuredHeight();
            }
        }
        if (last >= 0) {
            getChildAt(last).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, y, child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(y, oldY, maxScroll());
        }
    }

    // Takes over vertical drags while the header can still move: upwards until it is gone, downwards
    // once the inner content cannot scroll up any more (or the drag started on the draggable view).
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            lastY = ev.getY();
            float y = lastY + getScrollY();
            onDraggable = draggableView != null && y >= draggableView.getTop() && y < draggableView.getBottom();
            return false;
        }
        float dy = lastY - ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop
                && Math.abs(dy) > Math.abs(ev.getX() - downX)
                && (dy > 0 ? getScrollY() < maxScroll() : getScrollY() > 0
                        && (onDraggable || delegate == null || !delegate.canScrollVertically(-1)));
    }

    /**
     * Lifting the finger stops the scroll here; the library instead flings the layout on with the
     * release velocity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, Math.round(lastY - ev.getY()));
        }
        lastY = ev.getY();
        return true;
    }
}
