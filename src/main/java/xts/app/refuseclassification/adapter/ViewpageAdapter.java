/*
 * PagerAdapter that builds one card page per Garbage entry. instantiateItem inflates viewpageitem,
 * colors the card and picks its icon from the entry's id, fills in the name and explanation, and
 * turns the require text into a row of small white labels. The inflated view itself is returned as
 * the page key, which isViewFromObject compares by identity and destroyItem removes from the
 * container. Each page takes 95% of the pager's width.
 */
package xts.app.refuseclassification.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import xts.app.refuseclassification.R;
import xts.app.refuseclassification.bean.Garbage;

import static android.content.ContentValues.TAG;

public class ViewpageAdapter extends PagerAdapter {
    private Context context;
    private List<Garbage> list;

    public ViewpageAdapter(Context context, List<Garbage> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.viewpageitem, container, false);
        CardView cardView = view.findViewById(R.id.parent);
        TextView tv_type = view.findViewById(R.id.tv_type);
        LinearLayout ll_text = view.findViewById(R.id.ll_text);
        ImageView icon = view.findViewById(R.id.icon);
        TextView tv_explain = view.findViewById(R.id.tv_explain);
        String type = list.get(position).getId();
        // Ids "1" to "4" each select a card color and icon; any other id falls to default and
        // keeps whatever the layout defines.
        switch (type) {
            case "1":
                cardView.setCardBackgroundColor(Color.parseColor("#0A72C3"));
                icon.setImageResource(R.drawable.khs);
                break;
            case "2":
                cardView.setCardBackgroundColor(Color.parseColor("#FD4B33"));
                icon.setImageResource(R.drawable.yh);
                break;
            case "3":
                cardView.setCardBackgroundColor(Color.parseColor("#AC5841"));
                icon.setImageResource(R.drawable.shi);
                break;
            case "4":
                cardView.setCardBackgroundColor(Color.parseColor("#42413C"));
                icon.setImageResource(R.drawable.gan);
                break;
            default:
                break;
        }
        String require = list.get(position).getRequire();
        tv_type.setText(list.get(position).getName());
        tv_explain.setText(list.get(position).getExplain());
        // Splits only on the full-width semicolon, so "A；B；C" gives three labels while an ASCII
        // ";" stays inside one label; an empty require still yields one empty label.
        String[] str = require.split("；");
        for (int i = 0; i < str.length; i++) {
            Log.d(TAG, "instantiateItem: " + str[i]);
            ll_text.addView(addtext(str[i], context));
        }
        // PagerAdapter leaves adding the page view to instantiateItem; without this line the page
        // would never appear.
        container.addView(view);
        return view;
    }

    private TextView addtext(String text, Context context) {
        // Built in code with WRAP_CONTENT LinearLayout params to match ll_text, 5 px side padding
        // and 10 sp white text, keeping the labels small on the card.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setPadding(5, 0, 5, 0);
        textView.setText(text);
        textView.setTextSize(10);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    public float getPageWidth(int position) { //初始化宽度
        // Giving each page 0.95 of the pager width leaves the next card's edge visible.
        return (0.95f);
    }
}
