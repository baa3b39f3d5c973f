/*
 * Binds a list of BookModel into item_book rows for a RecyclerView. The list is held as passed in,
 * so the owner's later changes show only after it calls a notify method. Each bind sets a fresh
 * click listener that hands the row's model and its current adapter position to the
 * OnItemClickListener given at construction.
 */
package com.soldavex.booksapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.models.BookModel;

import islamicbooks.tafsiribnkathir.english.R;

import java.util.List;

/**
 * Rows of the home list. A book row shows its number, names, meaning, Makki/Madani and verses;
 * a link row (id "0") shows only its label.
 */
public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.ViewHolder> {

    /**
     * Gets the model that was bound to the row and the row's adapter position at the time of the
     * click.
     */
    public interface OnItemClickListener {
        void onItemClick(BookModel bookModel, int position);
    }

    private final List<BookModel> list;
    private final OnItemClickListener listener;

    public BooksAdapter(List<BookModel> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookModel book = list.get(position);
        // The id "0" marks a link row. Its number and info are set to empty text rather than
        // skipped, because a recycled holder may still show the texts of a book. For a book, type
        // "Madani" with verses "200" gives "Madani - 200 verses".
        boolean isLink = book.book_id.equals("0");
        holder.number.setText(isLink ? "" : book.book_id);
        holder.title.setText(book.book_name);
        holder.arabicName.setText(book.book_arabic_name);
        holder.meaning.setText(book.book_meaning);
        holder.info.setText(isLink ? "" : book.book_type + " - " + book.book_verses + " verses");
        // book is the model captured at bind time. getAdapterPosition() is read at click time and
        // is -1 (NO_POSITION) if the row was removed before the click was handled. With a null
        // listener, clicks are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(book, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five TextViews once when the view is created, so binding does no findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView title;
        final TextView arabicName;
        final TextView meaning;
        final TextView info;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.book_number);
            title = view.findViewById(R.id.book_title);
            arabicName = view.findViewById(R.id.book_arabic_name);
            meaning = view.findViewById(R.id.book_meaning);
            info = view.findViewById(R.id.book_info);
        }
    }
}
