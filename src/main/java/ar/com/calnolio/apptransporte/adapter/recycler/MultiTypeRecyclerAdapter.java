/*
 * Generic RecyclerView adapter that builds its view holders by reflection from the holder classes
 * given to its constructor, where view type i selects the i-th class. The constructor resolves
 * each class's constructor once; createItemViewHolder inflates the layout a subclass names in
 * getLayoutId and invokes the stored constructor, and bindViewHolder hands the holder the shared
 * click listener before asking it to bind its item. Items build up through addItem in a list the
 * adapter owns.
 */
package ar.com.calnolio.apptransporte.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/*
 * Adaptador de RecyclerView genérico con múltiples ViewHolders
 */
public abstract class MultiTypeRecyclerAdapter<T> extends RecyclerView.Adapter {
    private static final String TAG = MultiTypeRecyclerAdapter.class.getSimpleName();
    /**
     * Created empty by the constructor; addItem appends to it and nothing here removes entries.
     */
    private ArrayList<T> items;
    private OnItemClickListener listener;
    /**
     * Index i holds the resolved constructor for the i-th class passed in, the one
     * createItemViewHolder uses for view type i.
     */
    private List<HolderConstructor> holderConstructors;

    @SafeVarargs
    public MultiTypeRecyclerAdapter(Class<? extends ItemViewHolder<T>>... viewHolderClasses) {
        // With no classes there would be no valid view type, so construction fails at once.
        if (viewHolderClasses.length == 0) {
            throw new RuntimeException("At least one ViewHolder class must be specified!");
        }

        // Validación de ViewHolders pasados como argumento
        holderConstructors = new ArrayList<>();
        for (Class<? extends ItemViewHolder<T>> viewHolderClass : viewHolderClasses) {
            HolderConstructor holderConstructor;
            try {
                // getConstructor sees only public constructors, so each holder class needs a
                // public (View) constructor or, as a non-static inner class of this adapter's
                // runtime class, a public one taking that adapter first and then the View.
                holderConstructor = new HolderConstructor(viewHolderClass.getConstructor(View.class), false);
            } catch (NoSuchMethodException e) {
                try {
                    holderConstructor = new HolderConstructor(viewHolderClass.getConstructor(this.getClass(), View.class), true);
                } catch (NoSuchMethodException e1) {
                    // When neither form exists, the first NoSuchMethodException is what gets
                    // wrapped and thrown.
                    throw new RuntimeException(e);
                }
            }
            try {
                // A SecurityException here is only logged; the constructor is still stored and
                // construction carries on.
                holderConstructor.constructor.setAccessible(true);
            } catch (SecurityException e) {
                Log.e(TAG, "Failed to set accessible flag to viewholder constructor");
                e.printStackTrace(System.err);
            }
            holderConstructors.add(holderConstructor);
        }
        items = new ArrayList<>();
    }

    public void addItem(T item) {
        items.add(item);
    }

    public T getItem(int position) {
        // A position at or past the end gives null rather than throwing; a negative position still
        // throws from items.get.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default, which returns 0 for every position, so unless a
        // subclass overrides this every item uses the first holder class.
        return super.getItemViewType(position);
    }

    public int getViewType() {
        // Every holder receives this value in setup, not the type it was created for; -1 unless a
        // subclass overrides it.
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int viewType);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because each holder this adapter sees was made by createItemViewHolder.
        bindViewHolder((ItemViewHolder<T>) holder, position);
    }

    public void bindViewHolder(ItemViewHolder<T> holder, int position) {
        // setup runs on every bind, so a recycled holder always carries the listener current at
        // bind time.
        holder.setup(listener, getViewType());
        holder.bind(getItem(position), position);
    }

    public ItemViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType) {
        // Valid types run from 0 to size-1: with two holder classes, types 0 and 1 pass and 2
        // throws.
        if (viewType < 0 || viewType > holderConstructors.size() - 1) {
            throw new RuntimeException("ViewType can't be greater than the number of ViewHolders defined via constructor!");
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        HolderConstructor holderConstructor = holderConstructors.get(viewType);
        ItemViewHolder<T> holder;
        try {
            // A non-static inner holder needs its enclosing adapter as the first argument, which
            // is why this is passed.
            holder = holderConstructor.nonStaticInner ?
                holderConstructor.constructor.newInstance(this, itemView) : holderConstructor.constructor.newInstance(itemView);
        } catch (Exception e) {
            Log.d(TAG, "holderConstructorPair " + holderConstructor.toString());
            throw new RuntimeException(e);
        }
        return holder;
    }

    /**
     * Layout resource inflated for a view type; it has to match what the holder class at the same
     * index expects to find.
     */
    public abstract int getLayoutId(int type);

    private class HolderConstructor {
        private Constructor<? extends ItemViewHolder<T>> constructor;
        private boolean nonStaticInner;

        HolderConstructor(Constructor<? extends ItemViewHolder<T>> constructor, boolean nonStaticInner) {
            this.constructor = constructor;
            this.nonStaticInner = nonStaticInner;
        }

        @Override
        public String toString() {
            return String.format("%s{%s: %s, %s: %s}", HolderConstructor.class.getSimpleName(),
                "holderConstructor", constructor.getName(),
                "holderConstructorInnerNonStatic", (nonStaticInner ? "true" : "false"));
        }
    }

    /**
     * onClick fires only if a subclass registers the holder as a click listener on some view,
     * since nothing here does.
     */
    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        int viewType;
        OnItemClickListener listener;

        protected ItemViewHolder(View itemView) {
            super(itemView);
        }

        void setup(OnItemClickListener listener, int viewType) {
            this.listener = listener;
            // Holds the view type from getViewType; onClick reports it as the viewType argument.
            this.viewType = viewType;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the adapter is
                // updating, and that value is passed through unchanged.
                listener.onItemClick(view, getAdapterPosition(), viewType);
            }
        }

        public abstract void bind(T item, int position);
    }
}
