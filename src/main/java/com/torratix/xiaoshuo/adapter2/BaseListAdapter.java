/*
 * Base RecyclerView adapter that keeps its rows in a list and hands view creation and binding to
 * ItemHolder delegates. onCreateViewHolder asks the subclass for a delegate per view type, has it
 * inflate its view and wraps both in an ItemViewHolder; onBindViewHolder gets the delegate back,
 * binds the item and attaches click and long-click handlers. Every mutator except clear calls
 * notifyDataSetChanged so all visible rows rebind.
 */
package com.torratix.xiaoshuo.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.xiaoshuo.adapter.ItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link RecyclerView.Adapter} implementation that binds items into views through
 * {@link ItemHolder} delegates.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BaseListAdapter";

    /**
     * Backing list owned by the adapter; addAll and replaceAll copy the caller's elements into it
     * rather than keeping the caller's list.
     */
    protected final List<T> items;

    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener longClickListener;

    public BaseListAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The delegate must create its view before ItemViewHolder is built, because that
        // constructor calls init, which looks up child views.
        final ItemHolder<T> holder = createDelegate(viewType);
        final View view = holder.createView(parent);
        return new ItemViewHolder<>(view, holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemHolder holder;
        // Holders built by onCreateViewHolder are always ItemViewHolder; any other holder type is
        // rejected with an exception.
        if (viewHolder instanceof ItemViewHolder) {
            holder = ((ItemViewHolder) viewHolder).item;
        } else {
            throw new IllegalArgumentException("The ViewHolder item must extend BaseViewHolder");
        }

        holder.bind(getItem(position), position);

        // The position is captured at bind time; because mutators notify a full data change, rows
        // rebind and get fresh positions after each change.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performClick(position,holder,view);
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                return performLongClick(position,view);
            }
        });
    }
    /**
     * Order per click: the external listener runs first, then the delegate's recycle, then the
     * subclass hook onItemClicked.
     */
    final void performClick(int position,ItemHolder holder,View v){
        if(itemClickListener!=null){
            itemClickListener.onItemClick(v,position);
        }
        holder.recycle();
        onItemClicked(v,position);
    }
    /**
     * Only the external listener decides whether the long click is consumed; the subclass hook
     * runs either way and its result is not used.
     */
    private boolean performLongClick(int position,View v){
        boolean consumed = false;
        if(longClickListener!=null){
            consumed = longClickListener.onItemLongClick(v,position);
        }
        onItemLongClicked(v,position);
        return consumed;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
    public interface OnItemLongClickListener{
        boolean onItemLongClick(View v, int position);
    }
    protected void onItemClicked(View v, int position){

    }
    protected void onItemLongClicked(View v, int position){

    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.longClickListener =  listener;
    }

    /**
     * Returns the item holder for the given view type.
     *
     * @param viewType the view type of the item
     */
    protected abstract ItemHolder<T> createDelegate(int viewType);

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * The index must lie between 0 and the current size, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void insert(int index, T item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes the first item equal to the argument by equals; nothing changes if there is none,
     * though a redraw is still requested.
     */
    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAll(List<T> itemsToRemove) {
        items.removeAll(itemsToRemove);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Read-only view of the live list: later adapter changes show through it, and writing through
     * it throws UnsupportedOperationException.
     */
    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public int getSize() {
        return items.size();
    }

    public void replaceAll(List<T> itemsToDisplay) {
        items.clear();
        items.addAll(itemsToDisplay);
        notifyDataSetChanged();
    }
    public void clear(){
        items.clear();
    }
}
