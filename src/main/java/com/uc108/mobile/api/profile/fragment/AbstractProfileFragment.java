package com.uc108.mobile.api.profile.fragment;

import android.app.Fragment;

/**
 * 个人中心页
 */
public abstract class AbstractProfileFragment extends Fragment {
}
