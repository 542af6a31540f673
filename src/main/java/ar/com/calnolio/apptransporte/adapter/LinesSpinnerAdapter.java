/*
 * Spinner adapter that lists the lines of a LineCatalog by name. Count and items come straight
 * from the catalog, and each row reuses a cached name view.
 */
package ar.com.calnolio.apptransporte.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.tucumantransporte.R;

import ar.com.calnolio.apptransporte.lines.Line;
import ar.com.calnolio.apptransporte.lines.LineCatalog;

public class LinesSpinnerAdapter extends BaseAdapter{
    private Context context;
    /**
     * A new catalog is created for each adapter and never replaced, so count and positions always
     * refer to it.
     */
    private LineCatalog lineRepository;

    @Override
    public Object getItem(int position){
        return getLine(position);
    }



    public LinesSpinnerAdapter(Context context){
        this.context=context;
        lineRepository = new LineCatalog();
    }

    @Override
    public int getCount(){
        return lineRepository.lineCount();
    }

    public Line getLine(int pos){
        return lineRepository.getLine(pos);
    }

    @Override
    public long getItemId(int pos){
        // Every position reports id 0, so ids don't tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View item, ViewGroup parent){
        final ViewHolder holder;
        View row= item;

        // Rows are inflated only when nothing is recycled; otherwise the holder is taken from the
        // view's tag.
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row= inflater.inflate(R.layout.adapter_lines_spinner, parent, false);

            holder = new ViewHolder();
            holder.nameView=row.findViewById(R.id.name_line);
            row.setTag(holder);

        }else{
            holder=(ViewHolder)row.getTag();
        }
        // Looked up again for each bind, so a recycled row always shows the line at its current
        // position.
        final Line line=this.getLine(position);

        holder.nameView.setText(line.name);

        return(row);
    }

    private class ViewHolder{
        TextView nameView ;

    }

}
