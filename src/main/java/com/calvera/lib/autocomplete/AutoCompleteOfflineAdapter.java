package com.calvera.lib.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter for displaying a list which allows users to introduce text
 * manually, and see the values they've introduced in this list earlier
 * if such values are present.
 * <p></p>
 * This adapter automatically inserts a new empty row at the end of the list.
 * In addition to this, every other row is non empty and presents its value
 * using an {@link AutoCompleteTextView} instance, which allows the caller to
 * enable autocomplete suggestions using historical values, provided as a list of
 * {@link String} instances.
 * <p></p>
 * The adapter is fairly capable of automatically detecting when it needs to be modified
 * in order to maintain its primary function, so the caller of the class only needs to
 * observe the backing list.
 * <p></p>
 * The adapter supports user reordering (drag and drop).
 */
public class AutoCompleteOfflineAdapter extends RecyclerView.Adapter<AutoCompleteOfflineAdapter.ViewHolder> implements RecyclerViewItemReorderCallback.OnRecyclerViewItemMoveListener {

    /**
     * One list backs the dropdown suggestions of every row.
     */
    private List<String> historicalValues;
    /**
     * The caller's own list, changed in place by typing, reordering and removal. The caller
     * observes it.
     */
    @NonNull
    private final ArrayList<String> values;

    /**
     * Taken from the first created text field. Value rows clear their background, and the
     * insertion row gets this one back.
     */
    private Drawable background;
    private ItemTouchHelper itemTouchHelper;

    public AutoCompleteOfflineAdapter(List<String> historicalValues, @NonNull ArrayList<String> values) {
        this.historicalValues = historicalValues;
        this.values = values;
    }

    private ViewHolder createViewHolder(ViewGroup parent) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View result = inflater.inflate(R.layout.autocomplete_list_item_offline_autocomplete,
                parent, false);
        final ViewHolder viewHolder = new AutoCompleteOfflineAdapter.ViewHolder(result);

        AutoCompleteTextView textView = viewHolder.textInput;

        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(
                context, android.R.layout.simple_dropdown_item_1line, this.historicalValues);

        textView.setAdapter(autoCompleteAdapter);
        // The keyboard's next action moves focus on to the following row.
        textView.setImeOptions(EditorInfo.IME_ACTION_NEXT | EditorInfo.IME_FLAG_NAVIGATE_NEXT);

        registerBackground(textView.getBackground());

        // Clears only the auto-complete input flag and keeps the rest of the input type.
        textView.setInputType(textView.getInputType() & (~InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE));

        viewHolder.reorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging starts as soon as the handle is pressed, without a long press.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    getItemTouchHelper().startDrag(viewHolder);
                }

                // Returning false leaves the touch unconsumed.
                return false;
            }
        });

        return viewHolder;
    }

    private ItemTouchHelper getItemTouchHelper() {
        if (itemTouchHelper == null) {
            ItemTouchHelper.Callback reorderCallback = new RecyclerViewItemReorderCallback(this);
            itemTouchHelper = new ItemTouchHelper(reorderCallback);
        }

        return itemTouchHelper;
    }

    private void registerBackground(Drawable background) {
        if (this.background == null) {
            this.background = background;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the insertion row at index values.size().
        return values.size() + 1;
    }

    @NonNull
    public ArrayList<String> getValues() {
        return values;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        getItemTouchHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onRecyclerViewItemMove(int fromPosition, int toPosition) {
        // The insertion row can neither be dragged nor displaced.
        if (toPosition == values.size() || fromPosition == values.size()) {
            // do not permit items to be moved or displaced to this position
            // this is the reserved position for the insertion view
            return false;
        }

        // Adjacent swaps shift the rows in between, matching notifyItemMoved. For example, moving
        // 0 to 2 turns [a, b, c] into [b, c, a].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; ++i) {
                Collections.swap(values, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; --i) {
                Collections.swap(values, i, i - 1);
            }
        }

        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The insertion row binds null, which leaves its field empty.
        final String item = position < values.size() ? values.get(position) : null;

        holder.bind(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {

        public AutoCompleteTextView textInput;
        public View reorder;
        /**
         * Also fires on setText from bind and onFocusChange, so those calls write the shown text
         * back into values.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String enteredText = textInput.getText().toString();
                final int position = getAdapterPosition();
                final ArrayList<String> values = getValues();

                final boolean emptyString = enteredText.length() == 0;

                // The insertion row is always the row at index values.size().
                boolean isInsertionView = position == values.size();

                if (isInsertionView) {
                    if (!emptyString) {
                        // The row that was typed in becomes a value row. The new insertion row
                        // appears after it, so with 2 values, typing in row 2 makes 3 values and
                        // inserts row 3.
                        values.add(enteredText);

                        notifyItemInserted(position + 1);

                        // this row now holds a value, a new insertion row follows it
                        isInsertionView = false;
                    }
                } else {
                    // Every keystroke writes through untrimmed. Trimming happens on focus loss.
                    values.set(position, enteredText);
                }

                updateBackground(isInsertionView);
                reorder.setVisibility(isInsertionView ? View.INVISIBLE : View.VISIBLE);

                // With no values left, only the insertion row remains, and it takes focus with the
                // keyboard forced visible.
                if (values.size() == 0) {
                    if (textInput.requestFocus()) {
                        // Requires the row's context to be an Activity, or this cast throws.
                        Activity activity = (Activity) itemView.getContext();
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        public ViewHolder(View itemView) {
            super(itemView);

            reorder = itemView.findViewById(R.id.reorder);

            textInput = (AutoCompleteTextView) itemView.findViewById(R.id.text_input);
            // Input is limited to 200 characters.
            textInput.setFilters(new InputFilter[]{new TextFieldInputFilter(), new InputFilter.LengthFilter(200)});
            textInput.setOnFocusChangeListener(this);
            textInput.addTextChangedListener(textWatcher);
        }

        private void updateBackground(boolean isAddRow) {
            // only the insertion row displays the input background
            if (isAddRow) {
                textInput.setBackground(background);
            } else {
                textInput.setBackground(null);
            }
        }

        public void bind(String item) {
            // This triggers the text watcher, which refreshes the background and the reorder
            // handle for the row.
            textInput.setText(item);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The insertion row is never removed or trimmed here.
            if (!hasFocus) {
                final int position = getAdapterPosition();

                final ArrayList<String> values = getValues();

                final boolean isInsertionRow = position == values.size();

                if (!isInsertionRow) {
                    // remove the item if it is empty
                    final String newValue = textInput.getText().toString().trim();

                    // A value that is blank after trimming is removed. Otherwise the trimmed text
                    // is set, and the watcher stores it into values.
                    if (newValue.length() == 0) {
                        values.remove(position);

                        notifyItemRemoved(position);
                    } else {
                        // set the value without surrounding whitespace
                        textInput.setText(newValue);
                    }
                }
            }
        }
    }
}
