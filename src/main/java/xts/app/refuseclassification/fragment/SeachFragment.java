/*
 * Shows a garbage lookup screen with two modes: an index mode, where a category ViewPager and a
 * list of items from the local database steer each other, and a search mode, where the typed text
 * goes to manager.getlaji and results come back through a main-looper Handler into a second list.
 * onCreateView loads the data and builds the views and popup, and it must run before onResume,
 * which wires every listener. doTag records which of the pager or the item list was touched last,
 * so only that one drives the other. Tapping an item in either list fills a centred popup card and
 * dims the window until it closes.
 */
package xts.app.refuseclassification.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import xts.app.refuseclassification.R;
import xts.app.refuseclassification.activity.MainActivity;
import xts.app.refuseclassification.adapter.EdtAdapter;
import xts.app.refuseclassification.adapter.IndexAdapter;
import xts.app.refuseclassification.adapter.TopSmoothScroller;
import xts.app.refuseclassification.adapter.ViewpageAdapter;
import xts.app.refuseclassification.bean.Garbage;
import xts.app.refuseclassification.bean.GarbageBean;

public class SeachFragment extends BaseFragement {
    private static final String TAG = "SeachFragment";
    private EditText edt_seach;
    private RecyclerView recyclerView_edt;
    private TextView tv_cancel;
    private onviewdeisslistener listener;
    private View view;
    private RecyclerView recyclerView_index;
    private IndexAdapter adapter;
    private LinearLayoutManager mmanager;
    private ViewPager vp_index;
    /**
     * Categories from the database, one ViewPager page each, in database order.
     */
    private List<Garbage> list;
    /**
     * Items of every category joined in the order of list, so each category's items form one
     * unbroken run; onScrolled and onPageSelected rely on this.
     */
    private List<GarbageBean> list_bean;
    /**
     * Search results shown by edtAdapter; the handler refills this same instance because the
     * adapter keeps a reference to it.
     */
    private List<GarbageBean> list_gone = new ArrayList<>();
    private PopupWindow popupWindow;
    private TextView tv_popu_name;
    private TextView tv_popu_type;
    private ImageView iv_popu_icon;
    private ViewpageAdapter viewpageAdapter;
    private EdtAdapter edtAdapter;
    /**
     * Id of the view last touched, recycle_index or vp_index; while it is -1 neither sync
     * direction runs.
     */
    private int doTag = -1;
    private Handler handler;
    private LinearLayout ll_index;
    private MainActivity mainActivity;
    private CardView cardview;
    private RelativeLayout relativeLayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before the adapters so that the adapters hold the same instances that are filled
        // further down.
        list = new ArrayList<>();
        list_bean = new ArrayList<>();
        mainActivity = (MainActivity) getActivity();
        // Inflated with no parent, so the layout root's layout_ attributes are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.seachlayout, null);
        adapter = new IndexAdapter(context, list_bean);
        viewpageAdapter = new ViewpageAdapter(context, list);
        Drawable drawable = getResources().getDrawable(R.drawable.seachf);//控件前的搜索图标美化
        ll_index = view.findViewById(R.id.ll_index);
        edt_seach = view.findViewById(R.id.edt_seach);
        recyclerView_edt = view.findViewById(R.id.edt_recycle);
        vp_index = view.findViewById(R.id.vp_layout);
        tv_cancel = view.findViewById(R.id.tv_cancle);
        recyclerView_index = view.findViewById(R.id.recycle_index);//初始化索引布局
        recyclerView_edt.setLayoutManager(new LinearLayoutManager(getContext()));
        edtAdapter = new EdtAdapter(context, list_gone);
        recyclerView_edt.setAdapter(edtAdapter);
        mmanager = new LinearLayoutManager(getContext());
        recyclerView_index.setLayoutManager(mmanager);
        recyclerView_index.setAdapter(adapter);
        vp_index.setAdapter(viewpageAdapter);
        // Keeps up to three pages built on each side of the current one, so nearby category pages
        // are not rebuilt on every swipe.
        vp_index.setOffscreenPageLimit(3);
        // setCompoundDrawables draws a drawable at its own bounds, so the icon needs a 50 by 50
        // pixel box set first or it is not drawn.
        drawable.setBounds(0, 0, 50, 50);
        edt_seach.setCompoundDrawables(drawable, null, null, null);
        list.addAll(dbHelperManager.seachGarbage());
        // For each category in turn its items are appended, which gives list_bean its grouped
        // order, e.g. categories A then B give all of A's items followed by all of B's.
        for (int i = 0; i < list.size(); i++) {
            list_bean.addAll(dbHelperManager.seachfortype(list.get(i).getId()));
        }
        adapter.notifyDataSetChanged();
        viewpageAdapter.notifyDataSetChanged();
        vp_index.setPageMargin(20);
        // Must run here, because onResume attaches listeners to popupWindow and cardview, which
        // are created in initpopuwindow.
        initpopuwindow();
        // Runs on the main looper so replies from manager.getlaji can touch views. what 1 carries
        // a GarbageBean list in obj. what 2 carries a text under the "msg" key, shown as a toast.
        // The keyboard is hidden for every message. The context field is used because a reply can
        // come after the fragment is detached, when getContext() is null.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Cleared and refilled rather than replaced, so edtAdapter sees the new
                        // rows after notifyDataSetChanged.
                        list_gone.clear();
                        List<GarbageBean> list = (List<GarbageBean>) msg.obj;
                        list_gone.addAll(list);
                        edtAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        Toast.makeText(context, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        };
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onResume() {
        super.onResume();
        // Only from API 23 on does the item list drive the pager; below that neither listener is
        // added, so doTag can only be -1 or the pager's id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Cleared first because onResume runs again each time the fragment resumes, and
            // listeners would otherwise pile up.
            recyclerView_index.clearOnScrollListeners();
            recyclerView_index.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //得到recycleview 当前位于屏幕最前端的item索引
                    int firstItemPosition = mmanager.findFirstVisibleItemPosition();
                    // Scrolls caused by the pager's own smooth scroll stop here, since doTag then
                    // holds the pager's id; without this the two views would keep moving each
                    // other.
                    if (doTag != recyclerView_index.getId()) return;
                    // If the first visible item has type "3" while the current page's category id
                    // is "1", the loop finds the category whose id is "3" and selects its page;
                    // onPageSelected then returns early because doTag is the recycler's id.
                    if (!(list.get(vp_index.getCurrentItem()).getId().equals(list_bean.get(firstItemPosition).getType()))) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(list_bean.get(firstItemPosition).getType())) {
                                vp_index.setCurrentItem(i);
                            }
                        }
                    }
                }
            });
            recyclerView_index.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false so the touch still reaches the RecyclerView and it scrolls as
                    // usual.
                    doTag = recyclerView_index.getId();
                    return false;
                }
            });

        }
        // Cleared for the same reason as the scroll listeners, so resuming does not stack page
        // listeners.
        vp_index.clearOnPageChangeListeners();
        vp_index.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position of the page's first item in list_bean is taken as the total number of
                // "、"-separated entries in the common text of all earlier categories, e.g. earlier
                // entries "a、b、c" and "d、e" give 3 + 2 = 5; this matches only while those counts
                // equal each category's item count.
                int sum = 0;
                for (int i = 0; i < position; i++) {
                    int filter_space = list.get(i).getCommon().split("、").length;
                    sum = sum + filter_space;
                }
                // The offset is worked out first, but the list scrolls only when the pager was
                // touched last, so page changes made by onScrolled end here.
                if (doTag != vp_index.getId()) return;
                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getActivity());
                topSmoothScroller.setTargetPosition(sum);
                // mmanager moves recycle_index smoothly to item sum rather than jumping there.
                mmanager.startSmoothScroll(topSmoothScroller);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Card touches are all consumed, and any move dismisses the popup.
        cardview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "onTouch: " + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        popupWindow.dismiss();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return true;
            }
        });
        adapter.setOnitemclicklinsenter(new IndexAdapter.onitemclicklinsenter() {
            @SuppressLint("ResourceType")
            @Override
            public void onitemclcik(View view, int position) {
                Log.d(TAG, "onitemclcik: " + position);
                // The popup is shown centred first and the window behind it is dimmed to 60%; the
                // dismiss listener puts it back to full brightness.
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.6f);
                tv_popu_name.setText(list_bean.get(position).getName());
                // Local index items use codes "1" to "4" for recyclable, hazardous, wet and dry
                // waste; any other code leaves the colour, icon and label from the previous item.
                switch (list_bean.get(position).getType()) {
                    case "1"://可回收
                        relativeLayout.setBackgroundColor(Color.parseColor("#0A72C3"));
                        iv_popu_icon.setImageResource(R.drawable.khs_seelct);
                        tv_popu_type.setText("可回收垃圾");
                        break;
                    case "2"://有害
                        relativeLayout.setBackgroundColor(Color.parseColor("#FD4B33"));
                        iv_popu_icon.setImageResource(R.drawable.yh_select);
                        tv_popu_type.setText("有害垃圾");
                        break;
                    case "3"://湿
                        relativeLayout.setBackgroundColor(Color.parseColor("#AC5841"));
                        iv_popu_icon.setImageResource(R.drawable.shi_select);
                        tv_popu_type.setText("湿垃圾");
                        break;
                    case "4"://干
                        relativeLayout.setBackgroundColor(Color.parseColor("#42413C"));
                        iv_popu_icon.setImageResource(R.drawable.gan_selecty);
                        tv_popu_type.setText("干垃圾");
                        break;
                }
            }
        });

        edt_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup, and the text goes as typed,
                // empty or not; results and messages come back to handler.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String seach =  edt_seach.getText().toString();
                    Log.d(TAG, "onEditorAction: " +  edt_seach.getText().toString());
                    manager.getlaji(seach, handler);
                }
                // Returns true for every action, so the EditText does no default handling of any
                // editor action.
                return true;
            }
        });
        vp_index.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doTag = vp_index.getId();
                return false;
            }
        });
        edtAdapter.setOnitemclicklinsenter(new EdtAdapter.onitemclicklinsenter() {
            @Override
            public void onitemclcik(View view, int position) {
                // The keyboard is hidden using the tapped row's window token before the popup
                // opens over the results.
                InputMethodManager imeManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.6f);
                tv_popu_name.setText(list_gone.get(position).getName());
                // Search results use codes "0" to "3" for the same four categories, one lower than
                // the local index items handled above.
                switch (list_gone.get(position).getType()) {
                    case "0"://可回收
                        relativeLayout.setBackgroundColor(Color.parseColor("#0A72C3"));
                        iv_popu_icon.setImageResource(R.drawable.khs_seelct);
                        tv_popu_type.setText("可回收垃圾");
                        break;
                    case "1"://有害
                        relativeLayout.setBackgroundColor(Color.parseColor("#FD4B33"));
                        iv_popu_icon.setImageResource(R.drawable.yh_select);
                        tv_popu_type.setText("有害垃圾");
                        break;
                    case "2"://湿
                        relativeLayout.setBackgroundColor(Color.parseColor("#AC5841"));
                        iv_popu_icon.setImageResource(R.drawable.shi_select);
                        tv_popu_type.setText("湿垃圾");
                        break;
                    case "3"://干
                        relativeLayout.setBackgroundColor(Color.parseColor("#42413C"));
                        iv_popu_icon.setImageResource(R.drawable.gan_selecty);
                        tv_popu_type.setText("干垃圾");
                        break;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        edt_seach.setOnTouchListener(new View.OnTouchListener() {
            // One counter per listener, and onResume makes a new listener each time; it goes up on
            // every press and is never reset, so from the first press on each release enters
            // search mode.
            int edt_Count = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        edt_Count++;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Search mode shows the cursor and the cancel text, swaps the index area
                        // for the results list and hides mainActivity.rg.
                        if (edt_Count != 0) {
                            edt_seach.setCursorVisible(true);// 再次点击显示光标
                            tv_cancel.setVisibility(View.VISIBLE);
                            ll_index.setVisibility(View.GONE);
                            recyclerView_edt.setVisibility(View.VISIBLE);
                            mainActivity.rg.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returns false so the EditText still takes focus and opens the keyboard.
                return false;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses what a tap on the search box does and hides the keyboard; list_gone
                // keeps the last results, only hidden.
                edt_seach.setText("");
                edt_seach.setCursorVisible(false);
                tv_cancel.setVisibility(View.GONE);
                ll_index.setVisibility(View.VISIBLE);
                recyclerView_edt.setVisibility(View.GONE);
                hideKeyboard(getActivity());
                mainActivity.rg.setVisibility(View.VISIBLE);

            }
        });
    }

    //隐藏软键盘
    public void hideKeyboard(Activity activity) {
        // Uses the decor view's window token, so the keyboard closes whichever view in the
        // activity has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private void initpopuwindow() {
        popupWindow = new PopupWindow();
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View inflate = LayoutInflater.from(context).inflate(R.layout.cardpopu, null);
        cardview = inflate.findViewById(R.id.card);
        relativeLayout = inflate.findViewById(R.id.parent);
        // Focusable, so the popup receives key events and the back key closes it.
        popupWindow.setFocusable(true);
        tv_popu_name = inflate.findViewById(R.id.tv_name);
        tv_popu_type = inflate.findViewById(R.id.tv_type);
        iv_popu_icon = inflate.findViewById(R.id.iv_icon);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sized from the screen, e.g. 1920 by 1080 pixels gives a popup 1152 high and 972 wide.
        popupWindow.setHeight((int) (dm.heightPixels * 0.6));
        popupWindow.setWidth((int) (dm.widthPixels * 0.9));
        popupWindow.setAnimationStyle(R.style.popuanim);
        popupWindow.setContentView(inflate);
    }

    /**
     * Single-method callback that receives a boolean through dismiss.
     */
    public interface onviewdeisslistener {
        void dismiss(boolean isdis);
    }


    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; setAttributes must be called for the new
        // value to take effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

}
