/*
 * Fills a list with one row per Stop, showing its group in one text view and its name in another;
 * a row is inflated only when none is offered for reuse, and its views are then kept in a holder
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

public class RouteListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so getCount and getView read the caller's list as it stands at each call.
     */
    private List<Stop> routes;

    public RouteListAdapter(Context context, List<Stop> routes) {
        this.context = context;
        this.routes = routes;
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return getRoute(position);
    }

    public Stop getRoute(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports id 0, so ids cannot tell routes apart and position is what
        // identifies one.
        return 0;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        RouteViewHolder holder;

        // Only a new row pays for inflation and the two findViewById lookups; the holder in the
        // tag serves every later reuse of that row.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.adapter_list_ramales, parent, false);
            holder = new RouteViewHolder();
            holder.lineText = row.findViewById(R.id.linea);
            holder.ramalText = row.findViewById(R.id.ramal);

            row.setTag(holder);
        } else {
            // The cast assumes a recycled row was built by this method, whose tag always holds a
            // RouteViewHolder.
            holder = (RouteViewHolder) row.getTag();
        }

        Stop route = routes.get(position);

        holder.lineText.setText(route.group);
        holder.ramalText.setText(route.name);

        return row;
    }

    private class RouteViewHolder {
        TextView lineText;
        TextView ramalText;
    }
}
