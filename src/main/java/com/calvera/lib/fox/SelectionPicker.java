/*
 * Tracks which Searchable ids are selected while items are picked, in a single or multiple mode
 * chosen by the selectionPicker factory. Single mode replaces its one id and reports the selection
 * finished on every pick. Multiple mode toggles ids in an ordered set and asks the item-change
 * listener to refresh the picked position. Both modes start from the given ids and return the
 * current selection through selectedIds.
 */
package com.calvera.lib.fox;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a mechanism to pick a Searchable and applies a specific logic, single or multiple, upon picking a Searchable.
 */
public abstract class SelectionPicker implements OnPickSearchableListener {
    private static final Logger LOG = LoggerFactory.getLogger(SelectionPicker.class.getSimpleName());

    public static SelectionPicker selectionPicker(@NonNull final OnFinishSelectionListener onFinishSelectionListener,
                                                  final boolean multipleSelection,
                                                  @NonNull final long[] selectedIds) {
        // Single mode keeps only the first of selectedIds.
        return multipleSelection ? new MultipleSelectionPicker(onFinishSelectionListener, selectedIds) :
                new SingleSelectionPicker(onFinishSelectionListener, selectedIds);
    }

    @NonNull
    public final OnFinishSelectionListener onFinishSelectionListener;

    private OnItemChangeListener onItemChangeListener;

    public OnItemChangeListener getOnItemChangeListener() {
        return onItemChangeListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    /**
     * The constructor is private, so only the nested subclasses can extend this class; their own
     * private constructors leave the factory as the only way to create them.
     */
    private SelectionPicker(@NonNull final OnFinishSelectionListener onFinishSelectionListener) {
        this.onFinishSelectionListener = onFinishSelectionListener;
    }

    public abstract boolean isSelected(@NonNull final Searchable searchable);
    public abstract long[] selectedIds();

    public static class SingleSelectionPicker extends SelectionPicker {
        /**
         * Zero means nothing is selected: it is the value when no initial id is given, and
         * selectedIds then reports an empty array.
         */
        private long selectedId;

        private SingleSelectionPicker(@NonNull final OnFinishSelectionListener onFinishSelectionListener,
                                      @NonNull final long[] selectedIds) {
            super(onFinishSelectionListener);

            if (selectedIds.length > 0) {
                selectedId = selectedIds[0];
            }
        }

        @Override
        public boolean isSelected(@NonNull final Searchable searchable) {
            return selectedId == searchable.getSearchId();
        }

        @Override
        public void onPickSearchable(final int pos, @NonNull final Searchable searchable) {
            selectedId = searchable.getSearchId();
            // Any pick ends single selection at once.
            onFinishSelectionListener.onFinishSelection();
        }

        @Override
        public long[] selectedIds() {
            return selectedId == 0 ? new long[]{} : new long[]{selectedId};
        }
    }

    public static class MultipleSelectionPicker extends SelectionPicker {
        /**
         * LinkedHashSet drops duplicate ids and keeps first-insertion order, which selectedIds
         * returns.
         */
        private final Set<Long> selectedIds = new LinkedHashSet<>();

        private MultipleSelectionPicker(@NonNull final OnFinishSelectionListener onFinishSelectionListener,
                                        @NonNull final long[] selectedIds) {
            super(onFinishSelectionListener);

            final int n = selectedIds.length;
            for (int i = 0; i < n; ++i) {
                this.selectedIds.add(selectedIds[i]);
            }
        }

        @Override
        public boolean isSelected(@NonNull final Searchable searchable) {
            return selectedIds.contains(searchable.getSearchId());
        }

        @Override
        public void onPickSearchable(final int pos, @NonNull final Searchable searchable) {
            final long id = searchable.getSearchId();
            // toggle the selection state of the picked item
            if (!selectedIds.remove(id)) {
                selectedIds.add(id);
            }

            // A negative pos skips the refresh; otherwise an OnItemChangeListener must already be
            // set, since it is called without a null check. Multiple mode never calls
            // onFinishSelection.
            if (pos >= 0) {
                getOnItemChangeListener().onItemChange(pos);
            }
        }

        @Override
        public long[] selectedIds() {
            // Ids are copied in set order. For example, starting from {5, 9}, picking 5 and then 5
            // again gives {9, 5}.
            final long[] ids = new long[selectedIds.size()];
            int i = 0;
            for (final Long aLong : selectedIds) {
                ids[i++] = aLong;
            }
            return ids;
        }
    }
}
