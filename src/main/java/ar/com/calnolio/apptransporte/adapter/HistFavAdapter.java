/*
 * List adapter that shows trip history or favourite records. Each row is inflated once and then
 * recycled through a cached holder. In normal mode a row shows either a route with its from and to
 * addresses, or a bare line name for records whose addressFrom is "lines". In edit mode the main
 * content is swapped for a delete icon. Taps are sent to the StateListener as row positions.
 */
package ar.com.calnolio.apptransporte.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.database.TripRecord;
import ar.com.calnolio.apptransporte.ui.StateListener;

import java.util.List;

public class HistFavAdapter extends BaseAdapter{

    private Context context;
    /**
     * Fixed when the adapter is built; switching modes means building a new adapter.
     */
    private boolean editMode;
    /**
     * The caller's list itself is kept, so later changes to it show up after notifyDataSetChanged.
     */
    private List<TripRecord> items;
    /**
     * Receives the row position for entry and delete taps; it must not be null, since every click
     * calls it without a check.
     */
    private StateListener listener;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public HistFavAdapter(Context context, List<TripRecord> records, boolean edit, StateListener listener)
    {
        items = records;
        this.context = context;
        editMode = edit;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public TripRecord getItemAt(int pos)
    {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos)
    {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View item, ViewGroup parent) {

        final ViewHolder holder;
        View fila = item;

        // A new row is inflated only when there is no view to recycle; otherwise the holder stored
        // in its tag is reused, and all visibility states must be reset below.
        if (fila == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            fila = inflater.inflate(R.layout.adapter_hisfav, parent, false);

            holder = new ViewHolder();
            holder.fromText = fila.findViewById(R.id.txtfrom);
            holder.toText = fila.findViewById(R.id.txtto);
            holder.lineText = fila.findViewById(R.id.linea);
            holder.mainLayout = fila.findViewById(R.id.layout);
            holder.deleteButton = fila.findViewById(R.id.del);
            holder.altLayout = fila.findViewById(R.id.xxx);
            holder.lineLayout =fila.findViewById(R.id.line);
            fila.setTag(holder);

        } else {
            holder = (ViewHolder)fila.getTag();
        }

        TripRecord record = items.get(position);

        holder.fromText.setText("Desde: "+record.addressFrom);
        holder.toText.setText("Hasta: "+record.addressTo);
        // Edit mode only swaps the main layout for the delete icon; the from, to and line
        // visibilities keep whatever state the recycled row had.
        if (editMode) {  //edit mode -> true
            holder.mainLayout.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        else { //edit mode -> false
            // addressFrom must be non-null here, or equals throws. A record with addressFrom
            // "lines" is a saved line: addressTo holds the line name, and the address rows are
            // hidden.
            if(record.addressFrom.equals("lines"))
            {
                holder.lineText.setText(record.addressTo);
                holder.lineLayout.setVisibility(View.GONE);
                holder.fromText.setVisibility(View.GONE);
                holder.toText.setVisibility(View.GONE);
            }
            else
            {
                // These views are made visible again because a recycled row may have been a
                // "lines" row that hid them.
                holder.lineLayout.setVisibility(View.VISIBLE);
                holder.fromText.setVisibility(View.VISIBLE);
                holder.toText.setVisibility(View.VISIBLE);
                holder.lineText.setText(record.routeName);
            }
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        }

        //Clicks

        holder.altLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // position is the final parameter captured when the row is bound, so the tap
                // reports that index.
                listener.onEntryClick(position);
            }
        });

        // Listeners are set again on every bind so the captured position matches the current row.
        // The main and alt layouts both report through onEntryClick; delete reports through
        // onDeleteClick.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.e("ASDFASDF","ASDFASDFASDF");
                listener.onEntryClick(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The delete icon is visible only in edit mode, so this callback fires only there.
                listener.onDeleteClick(position);
            }
        });

        return(fila);
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is inflated.
     */
    private class ViewHolder
    {
        TextView fromText;
        TextView toText;
        TextView lineText;
        ImageView deleteButton;
        LinearLayout mainLayout;
        LinearLayout altLayout;
        LinearLayout lineLayout;
    }

}
