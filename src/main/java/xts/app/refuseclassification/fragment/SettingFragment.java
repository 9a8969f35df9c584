/*
 * Builds the settings screen from setting_layout and wires four rows: two open MsgActivity and
 * ObutMeActivity, one shows a theme-coloured snackbar with a fixed notice, and one asks for
 * confirmation before passing the context to DataCleanManager.cleanInternalCache and confirming
 * with a snackbar.
 */
package xts.app.refuseclassification.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

import xts.app.refuseclassification.R;
import xts.app.refuseclassification.activity.MsgActivity;
import xts.app.refuseclassification.activity.ObutMeActivity;
import xts.app.refuseclassification.until.DataCleanManager;

public class SettingFragment extends BaseFragement {
    private LinearLayout ll_lxour,ll_obutme,ll_adress,ll_clear;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.setting_layout, null);
        ll_lxour = inflate.findViewById(R.id.obutme);
        ll_obutme = inflate.findViewById(R.id.obutme1);
        ll_adress = inflate.findViewById(R.id.obutme2);
        ll_clear = inflate.findViewById(R.id.obutme3);
        ll_lxour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MsgActivity.class));
            }
        });
        ll_obutme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ObutMeActivity.class));
            }
        });
        ll_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message says that other regions are not supported yet; the snackbar view's
                // background is then set to the theme colour.
                Snackbar snackbar = Snackbar.make(ll_adress, "暂未支持其他地区", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.theme));
                snackbar.show();
            }
        });
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The cancel button's handler is empty because AlertDialog already closes itself
              // when any of its buttons is pressed.
              AlertDialog dialog = new AlertDialog.Builder(context).setMessage("是否清除缓存").setTitle("缓存清理").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {

                  }
              }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                      // Runs only after the confirm button is pressed; the confirmation snackbar
                      // is anchored on ll_adress, as the region notice is.
                      DataCleanManager.cleanInternalCache(getContext());
                      Snackbar snackbar = Snackbar.make(ll_adress, "已清除缓存", Snackbar.LENGTH_SHORT);
                      snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.theme));
                      snackbar.show();
                  }
              }).create();
              dialog.show();
            }
        });
        return inflate;
    }
}
