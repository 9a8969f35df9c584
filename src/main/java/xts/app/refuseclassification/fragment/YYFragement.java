/*
 * Fragment that only shows the yylayout layout, inflated from the context stored by BaseFragement.
 */
package xts.app.refuseclassification.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xts.app.refuseclassification.R;

public class YYFragement extends BaseFragement {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent given, the root's layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(R.layout.yylayout, null);
    }
}
