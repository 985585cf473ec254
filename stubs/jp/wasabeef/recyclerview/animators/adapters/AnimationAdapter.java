// Stand-in for recyclerview-animators' AnimationAdapter as the app uses it: a wrapper that hands
// every call on to the wrapped adapter, view types included, and animates rows as they first appear.
// Maven Central has only 1.1.0, whose AnimationAdapter keeps every row at view type 0, so adapters
// with several row kinds got the wrong holders. Its subclasses (AlphaIn..., ScaleIn..., SlideIn...)
// still come from the 1.1.0 aar.
package jp.wasabeef.recyclerview.animators.adapters;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    private int duration = 300, lastPosition = -1;

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        if (position > lastPosition) {
            for (Animator animator : getAnimators(holder.itemView))
                animator.setDuration(duration).start();
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartPosition(int start) {
        lastPosition = start;
    }

    protected abstract Animator[] getAnimators(View view);
}
