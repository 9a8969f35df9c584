/*
 * RecyclerView adapter that shows each GarbageBean's name in an indexlayout row and reports row
 * taps, with the row's position, to the one listener set through setOnitemclicklinsenter. It keeps
 * the caller's list by reference, so getItemCount and binding always read that list's current
 * contents.
 */
package xts.app.refuseclassification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import xts.app.refuseclassification.R;
import xts.app.refuseclassification.bean.GarbageBean;

public class EdtAdapter extends RecyclerView.Adapter<EdtAdapter.ViewHolder> {
    private Context context;
    private List<GarbageBean> list;
    private onitemclicklinsenter onitemclicklinsenter;

    public void setOnitemclicklinsenter(EdtAdapter.onitemclicklinsenter onitemclicklinsenter) {
        this.onitemclicklinsenter = onitemclicklinsenter;
    }

    public EdtAdapter(Context context, List<GarbageBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public EdtAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.indexlayout, parent, false);
        return new EdtAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EdtAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // A new click listener is set on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnitemclicklinsenter must run
                // before any row can be tapped.
                onitemclicklinsenter.onitemclcik(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for row taps; postion is the adapter index the row held when it was bound.
     */
    public interface onitemclicklinsenter {
        void onitemclcik(View view, int postion);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private LinearLayout linearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.id_tv_name);
            linearLayout = itemView.findViewById(R.id.item);
        }
    }
}
