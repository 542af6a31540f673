/*
 * Supplies a spinner with one row per Stop from a caller-given list, showing each stop's name; a
 * row is inflated only when none is offered for reuse, and its name view is then kept in a holder
 * stored in the row's tag.
 */
package ar.com.calnolio.apptransporte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.lines.Stop;

import java.util.List;

public class LineSpinnerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount and getView read the caller's list as it stands at each call.
     */
    private List<Stop> lines;
    private int[] colors = {0x80F44336, 0x803F51B5, 0x804CAF50, 0x80673AB7, 0x80FF9800, 0x802196F3, 0x80CDDC39};

    public LineSpinnerAdapter(Context context, List<Stop> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return getLine(position);
    }

    public Stop getLine(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports id 0, so ids cannot tell entries apart and position is what
        // identifies one.
        return 0;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        LineViewHolder holder;

        // A null row means nothing to recycle: inflate the layout, look up the name view once and
        // keep it in the tag so later reuses skip findViewById.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.adapter_lines_spinner, parent, false);
            holder = new LineViewHolder();
            holder.nameText = row.findViewById(R.id.name_line);

            row.setTag(holder);
        } else {
            // The cast assumes a recycled row was built by this method, whose tag always holds a
            // LineViewHolder.
            holder = (LineViewHolder) row.getTag();
        }

        Stop line = getLine(position);

        holder.nameText.setText(line.name);

        return row;
    }

    private class LineViewHolder {
        TextView nameText;
    }
}
