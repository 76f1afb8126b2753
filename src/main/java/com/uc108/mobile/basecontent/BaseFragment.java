package com.uc108.mobile.basecontent;

import android.app.Fragment;
import android.content.Context;

/**
 * Base of the hall's fragments: mContext is the hosting BaseActivity while attached.
 */
public class BaseFragment extends Fragment {
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity throws ClassCastException here.
        mContext = (BaseActivity) context;
    }

    public void dismissProgressDialog() {
        // Null before the first attach, and then this does nothing.
        if (mContext != null) {
            mContext.dismissProgressDialog();
        }
    }
}
