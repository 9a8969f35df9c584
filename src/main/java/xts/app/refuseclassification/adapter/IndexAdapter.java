/*
 * RecyclerView adapter that puts each GarbageBean's name into an indexlayout row and forwards a
 * tap on the row's item layout, with its position, to the listener given to
 * setOnitemclicklinsenter. The list is stored as passed in rather than copied, so item count and
 * bound names follow whatever that list holds at bind time.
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

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ViewHolder> {
    private Context context;
    private List<GarbageBean> list;
    private onitemclicklinsenter onitemclicklinsenter;

    public void setOnitemclicklinsenter(IndexAdapter.onitemclicklinsenter onitemclicklinsenter) {
        this.onitemclicklinsenter = onitemclicklinsenter;
    }

    public IndexAdapter(Context context, List<GarbageBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public IndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.indexlayout, parent, false);
        return new IndexAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexAdapter.ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // Rebinding replaces the row's click listener, so the position reported is the one from
        // the latest bind of that row.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check here: a tap before setOnitemclicklinsenter is called throws a
                // NullPointerException.
                onitemclicklinsenter.onitemclcik(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the tapped row view and its adapter position as captured at bind time.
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
