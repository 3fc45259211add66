/*
 * Drag-only ItemTouchHelper callback that permits vertical drags and disables both swiping and
 * long-press dragging, so a drag has to be started explicitly. Each move step reports the source
 * and target adapter positions to the listener, and the listener's boolean result is ignored.
 */
package com.calvera.lib.autocomplete;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link androidx.recyclerview.widget.ItemTouchHelper.Callback ItemTouchHelper.Callback}
 * implementation for the "reorder" use case.
 */
public class RecyclerViewItemReorderCallback extends ItemTouchHelper.Callback {

    private final OnRecyclerViewItemMoveListener onRecyclerViewItemMoveListener;

    public RecyclerViewItemReorderCallback(OnRecyclerViewItemMoveListener onRecyclerViewItemMoveListener) {
        this.onRecyclerViewItemMoveListener = onRecyclerViewItemMoveListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is off, so onSwiped is never triggered.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder) {
        // Allows drag up and down only; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder source, @NonNull final RecyclerView.ViewHolder target) {
        // Called when ItemTouchHelper wants to move the dragged item from its old position
        // to the new position.
        final int sourcePosition = source.getAdapterPosition();
        // Both positions are passed on as-is, even if one is RecyclerView.NO_POSITION during a
        // pending update.
        final int targetPosition = target.getAdapterPosition();
        // Notify the listener of the move.
        onRecyclerViewItemMoveListener.onRecyclerViewItemMove(sourcePosition, targetPosition);
        // Returning false reports the move as not performed, so onMoved is not called; any
        // reordering of the data is the listener's job.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Nothing
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags never start from a long press and must be started with ItemTouchHelper.startDrag.
        return false;
    }

    public interface OnRecyclerViewItemMoveListener {
        boolean onRecyclerViewItemMove(int fromPosition, int toPosition);
    }
}
